package app.podcast.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PodcastCallback;
import app.callbacks.ValueCallback;
import app.ui.binding.PodcastItemBinding;

import b.d.a.i;

import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.lanrilor.data.model.home.podcast.PodcastHistory;
import com.vinci.radio.R;

import d.t.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds PodcastHistory items but binds them through the PodcastContent row layout. podcastListener
 * is a public field and must be assigned before the first holder is created.
 */
public final class PodcastHistoryAdapter extends RecyclerView.g implements ValueCallback {

    public final i glide;
    public final ArrayList<PodcastHistory> podcastHistories;
    public PodcastCallback podcastListener;

    public PodcastHistoryAdapter(i glide) {
        d.w.c.i.e(glide, "glide");
        this.glide = glide;
        this.podcastHistories = new ArrayList<>();
    }

    /**
     * Row count is the history list size, which stays zero until onItem delivers data.
     */
    @Override
    public int b() {
        return podcastHistories.size();
    }

    @Override
    public void e(RecyclerView.c0 viewHolder, int position) {
        PodcastHistoryViewHolder holder = (PodcastHistoryViewHolder) viewHolder;
        d.w.c.i.e(holder, "holder");
        PodcastHistory podcastContent = podcastHistories.get(position);
        d.w.c.i.d(podcastContent, "podcastList[position]");
        boolean selected = position == j.u(podcastHistories);
        d.w.c.i.e(podcastContent, "podcastHistory");
        // The handler is the listener captured at holder creation. The binding takes
        // PodcastContent, so every bind allocates a fresh copy built from this history entry.
        holder.binding.setHandler(holder.podcastListener);
        // the mask 1024 leaves the last constructor parameter at its default value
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
                        0,
                        1024,
                        null
                )
        );
        holder.binding.setSelected(selected);
        holder.binding.setViewModel(holder.glide);
        holder.binding.i();
    }

    @Override
    public RecyclerView.c0 f(ViewGroup parent, int viewType) {
        d.w.c.i.e(parent, "parent");
        PodcastCallback podcastListener = this.podcastListener;
        if (podcastListener != null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            PodcastItemBinding binding = (PodcastItemBinding) ViewDataBinding.k(inflater, R.layout.item_history_podcast, parent, false, null);
            d.w.c.i.d(binding, "inflate(inflater, parent, false)");
            return new PodcastHistoryViewHolder(binding, podcastListener, glide);
        } else {
            // With no listener assigned, holder creation always fails, because throw null raises a
            // NullPointerException.
            d.w.c.i.l("podcastListener");
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItem(Object o) {
        List<? extends PodcastHistory> data = (List) o;
        d.w.c.i.e(data, "data");
        // Contents are replaced, not merged, so an empty list clears every row.
        podcastHistories.clear();
        podcastHistories.addAll(data);
        a_4.b();
    }

}
