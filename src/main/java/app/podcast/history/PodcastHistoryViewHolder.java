/*
 * Keeps one row's binding alongside the listener and the RequestManager that
 * PodcastHistoryAdapter.onBindViewHolder passes into it; all three are final and must be non-null.
 */
package app.podcast.history;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PodcastCallback;
import app.ui.binding.PodcastItemBinding;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastHistoryViewHolder extends RecyclerView.ViewHolder {
    public final PodcastItemBinding binding;
    public final PodcastCallback podcastListener;
    public final RequestManager glide;

    public PodcastHistoryViewHolder(PodcastItemBinding binding, PodcastCallback podcastListener, RequestManager glide) {
        // Java runs super first, so a null binding throws from getRoot() before the named check
        // below can report it.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(podcastListener, "podcastListener");
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.binding = binding;
        this.podcastListener = podcastListener;
        this.glide = glide;
    }
}
