package app.home.podcast.favorites;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PodcastCallback;
import app.ui.binding.PodcastItemBinding;

import b.d.a.i;

/**
 * Keeps the listener and glide given at creation, so a later change to the adapter's listener does
 * not reach existing holders.
 */
public final class PodcastViewHolder extends RecyclerView.c0 {
    public final PodcastItemBinding binding;
    public final PodcastCallback podcastListener;
    public final i glide;

    public PodcastViewHolder(PodcastItemBinding binding, PodcastCallback podcastListener, i glide) {
        super(binding.k_3);
        d.w.c.i.e(binding, "binding");
        d.w.c.i.e(podcastListener, "podcastListener");
        d.w.c.i.e(glide, "glide");
        this.binding = binding;
        this.podcastListener = podcastListener;
        this.glide = glide;
    }
}
