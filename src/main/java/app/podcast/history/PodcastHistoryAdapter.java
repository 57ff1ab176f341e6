/*
 * Shows PodcastHistory records in a RecyclerView with the same row layout and binding type as the
 * favorites list. onItem replaces the backing list and redraws; onBindViewHolder converts each
 * record into a PodcastContent the shared binding can display. podcastListener has no setter, so
 * it must be assigned directly before the first row is created, or onCreateViewHolder throws.
 */
package app.podcast.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PodcastCallback;
import app.callbacks.ValueCallback;
import app.ui.binding.PodcastItemBinding;

import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.lanrilor.data.model.home.podcast.PodcastHistory;
import com.vinci.radio.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastHistoryAdapter extends RecyclerView.Adapter implements ValueCallback {

    public final RequestManager glide;
    /**
     * Owned by the adapter; onItem copies elements in, so later changes to the caller's list do
     * not appear here.
     */
    public final ArrayList<PodcastHistory> podcastHistories;
    public PodcastCallback podcastListener;

    public PodcastHistoryAdapter(RequestManager glide) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        this.glide = glide;
        this.podcastHistories = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return podcastHistories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PodcastHistoryViewHolder holder = (PodcastHistoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        PodcastHistory podcastContent = podcastHistories.get(position);
        Intrinsics.checkNotNullExpressionValue(podcastContent, "podcastList[position]");
        // Only the last index is selected: with 5 records getLastIndex returns 4, so only position
        // 4 binds true.
        boolean selected = position == CollectionsKt.getLastIndex(podcastHistories);
        Intrinsics.checkNotNullParameter(podcastContent, "podcastHistory");
        holder.binding.setHandler(holder.podcastListener);
        // Each bind allocates a new PodcastContent from the record; fullImageUrl fills the fifth
        // and ninth arguments, fullSoundUrl the sixth and eighth, and the last argument is the
        // constant 0 whatever the record holds.
        holder.binding.setPodcast(
                new PodcastContent(
                        podcastContent.id,
                        podcastContent.title,
                        podcastContent.description,
                        podcastContent.duration,
                        podcastContent.fullImageUrl,
                        podcastContent.fullSoundUrl,
                        podcastContent.author,
                        podcastContent.fullSoundUrl,
                        podcastContent.fullImageUrl,
                        podcastContent.isFavoriteOn,
                        0
                )
        );
        holder.binding.setSelected(selected);
        holder.binding.setViewModel(holder.glide);
        holder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Read once and stored in the holder, so reassigning podcastListener later reaches only
        // rows inflated afterwards.
        PodcastCallback podcastListener = this.podcastListener;
        if (podcastListener != null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            PodcastItemBinding binding = (PodcastItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_history_podcast, parent, false, null);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
            return new PodcastHistoryViewHolder(binding, podcastListener, glide);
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
        List<? extends PodcastHistory> data = (List) o;
        // The bindings hand over null before their view model is set: no rows.
        if (data == null) data = java.util.Collections.emptyList();
        Intrinsics.checkNotNullParameter(data, "data");
        podcastHistories.clear();
        podcastHistories.addAll(data);
        // Redraws every row on each update, even when the new list matches the old one.
        notifyDataSetChanged();
    }

}
