package app.home.webradio;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WebRadioItemBaseBinding;
import app.callbacks.WebRadioCallback;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class WebRadioHolder extends RecyclerView.ViewHolder {
    public final WebRadioItemBaseBinding binding;
    public final WebRadioCallback webRadioListener;
    public final RequestManager glide;

    public WebRadioHolder(WebRadioItemBaseBinding binding, WebRadioCallback webRadioListener, RequestManager glide) {
        // super must come first, so a null binding fails on binding.getRoot() before the check below.
        // The listener and glide stay fixed for this row.
        super(binding.getRoot());

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(webRadioListener, "webRadioListener");
        Intrinsics.checkNotNullParameter(glide, "glide");

        this.binding = binding;
        this.webRadioListener = webRadioListener;
        this.glide = glide;
    }
}
