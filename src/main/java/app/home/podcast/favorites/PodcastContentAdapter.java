/*
 * Feeds a RecyclerView with PodcastContent rows. onItem replaces the whole backing list and
 * redraws, onCreateViewHolder inflates item_history_podcast rows that carry the listener and the
 * RequestManager, and onBindViewHolder pushes each row's data into its binding. setPodcastListener
 * must be called before the first row is created, or creation throws.
 */
package app.home.podcast.favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PodcastCallback;
import app.callbacks.ValueCallback;
import app.ui.binding.PodcastItemBinding;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastContentAdapter extends RecyclerView.Adapter implements ValueCallback {

    public final RequestManager glide;
    /**
     * Owned by the adapter; onItem copies the incoming elements into it, so later changes to the
     * caller's list do not show up here.
     */
    public final ArrayList<PodcastContent> podcastContents;
    /**
     * Stays null until setPodcastListener is called.
     */
    public PodcastCallback podcastListener;

    public PodcastContentAdapter(RequestManager glide) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.glide = glide;
        this.podcastContents = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return podcastContents.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PodcastViewHolder holder = (PodcastViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PodcastContent podcastContent = podcastContents.get(position);
        Intrinsics.checkNotNullExpressionValue(podcastContent, "podcastList[position]");
        // Only the last row is selected: with 3 items getLastIndex returns 2, so position 2 binds
        // true and positions 0 and 1 bind false.
        boolean selected = position == CollectionsKt.getLastIndex(podcastContents);
        Intrinsics.checkNotNullParameter(podcastContent, "podcastContent");
        holder.binding.setHandler(holder.podcastListener);
        holder.binding.setPodcast(podcastContent);
        holder.binding.setSelected(selected);
        holder.binding.setViewModel(holder.glide);
        // Applies the bindings now, so a recycled row shows its new data in this layout pass.
        holder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        PodcastCallback podcastListener = this.podcastListener;
        // The listener is read once here and stored in each holder, so a listener set later
        // reaches only rows inflated afterwards.
        if (podcastListener != null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            PodcastItemBinding binding = (PodcastItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_podcast, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new PodcastViewHolder(binding, podcastListener, glide);
        } else {
            // Throws Kotlin's UninitializedPropertyAccessException naming podcastListener; the
            // throw null below is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("podcastListener");
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItem(Object o) {
        List<? extends PodcastContent> data = (List) o;
        // The bindings hand over null before their view model is set: no rows.
        if (data == null) data = java.util.Collections.emptyList();
        Intrinsics.checkNotNullParameter(data, "data");
        podcastContents.clear();
        podcastContents.addAll(data);
        // Redraws every row on each update, even when the new list matches the old one.
        notifyDataSetChanged();
    }

    public final void setPodcastListener(PodcastCallback podcastCallback) {
        Intrinsics.checkNotNullParameter(podcastCallback, "<set-?>");
        podcastListener = podcastCallback;
    }
}
