package app.home.podcast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PodcastCardBinding;
import app.callbacks.PodcastCallback;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastHolder extends RecyclerView.ViewHolder {
    public final PodcastCardBinding binding;
    public final PodcastCallback podcastListener;
    public final RequestManager glide;

    public PodcastHolder(PodcastCardBinding binding, PodcastCallback podcastListener, RequestManager glide) {
        // super must run first, so a null binding fails on binding.getRoot() before its check. glide is
        // kept for every bind of this row.
        super(binding.getRoot());

        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(podcastListener, "podcastListener");
        Intrinsics.checkNotNullParameter(glide, "glide");

        this.binding = binding;
        this.podcastListener = podcastListener;
        this.glide = glide;
    }
}
