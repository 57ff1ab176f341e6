package app.home.webradio;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WebRadioItemBaseBinding;
import app.callbacks.WebRadioCallback;

import b.d.a.i;

import kotlin.jvm.internal.Intrinsics;

public final class WebRadioHolder extends RecyclerView.c0 {
    public final WebRadioItemBaseBinding binding;
    public final WebRadioCallback webRadioListener;
    public final i glide;

    public WebRadioHolder(WebRadioItemBaseBinding binding, WebRadioCallback webRadioListener, i glide) {
        // super must come first, so a null binding fails on binding.k_3 before the check below.
        // The listener and glide stay fixed for this row.
        super(binding.k_3);

        Intrinsics.e(binding, "binding");
        Intrinsics.e(webRadioListener, "webRadioListener");
        Intrinsics.e(glide, "glide");

        this.binding = binding;
        this.webRadioListener = webRadioListener;
        this.glide = glide;
    }
}
