/*
 * Holds one shared Glide RequestOptions, built once at class load, which shows the default_art
 * drawable when an image request's source is null and keeps the unmodified fetched data in Glide's
 * disk cache.
 */
package app.media.library;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultArtOptions {

    public static final RequestOptions defaultArtOptions;

    static {
        BaseRequestOptions impl = ((RequestOptions) new RequestOptions().fallback(R.drawable.default_art)).diskCacheStrategy(DiskCacheStrategy.DATA);
        Intrinsics.checkNotNullExpressionValue(impl, "<clinit>");

        defaultArtOptions = (RequestOptions) impl;
    }
}
