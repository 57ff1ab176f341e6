package app.media.library;

import b.d.a.n.s.k;
import b.d.a.r.g;

import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultArtOptions {

    public static final g defaultArtOptions;

    static {
        // A single shared options instance, built once when the class loads, that refers to the
        // default_art drawable.
        b.d.a.r.a impl = ((g) new g().l(R.drawable.default_art)).h(k.c_3);
        Intrinsics.d(impl, "<clinit>");

        defaultArtOptions = (g) impl;
    }
}
