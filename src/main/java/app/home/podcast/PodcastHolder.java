package app.home.podcast;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PodcastCardBinding;
import app.callbacks.PodcastCallback;

import b.d.a.i;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastHolder extends RecyclerView.c0 {
    public final PodcastCardBinding binding;
    public final PodcastCallback podcastListener;
    public final i glide;

    public PodcastHolder(PodcastCardBinding binding, PodcastCallback podcastListener, i glide) {
        // super must run first, so a null binding fails on binding.k_3 before its check. glide is
        // kept for every bind of this row.
        super(binding.k_3);

        Intrinsics.e(binding, "binding");
        Intrinsics.e(podcastListener, "podcastListener");
        Intrinsics.e(glide, "glide");

        this.binding = binding;
        this.podcastListener = podcastListener;
        this.glide = glide;
    }
}
