package app.home.podcast.favorites;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.PodcastCallback;
import app.callbacks.ValueCallback;
import app.ui.binding.PodcastItemBinding;

import b.d.a.i;

import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.vinci.radio.R;

import d.t.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of PodcastContent rows that onItem replaces wholesale. setPodcastListener must be
 * called before the first holder is created.
 */
public final class PodcastContentAdapter extends RecyclerView.g implements ValueCallback {

    public final i glide;
    public final ArrayList<PodcastContent> podcastContents;
    public PodcastCallback podcastListener;

    public PodcastContentAdapter(i glide) {
        d.w.c.i.e(glide, "glide");
        this.glide = glide;
        this.podcastContents = new ArrayList<>();
    }

    /**
     * Row count equals the current list size, which stays zero until onItem delivers data.
     */
    @Override
    public int b() {
        return podcastContents.size();
    }

    @Override
    public void e(RecyclerView.c0 viewHolder, int position) {
        PodcastViewHolder holder = (PodcastViewHolder) viewHolder;
        d.w.c.i.e(holder, "holder");
        PodcastContent podcastContent = podcastContents.get(position);
        d.w.c.i.d(podcastContent, "podcastList[position]");
        boolean selected = position == j.u(podcastContents);
        d.w.c.i.e(podcastContent, "podcastContent");
        // The handler comes from the listener captured when the holder was created, not from the
        // adapter's current listener.
        holder.binding.setHandler(holder.podcastListener);
        holder.binding.setPodcast(podcastContent);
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
            return new PodcastViewHolder(binding, podcastListener, glide);
        } else {
            // With no listener set, holder creation always fails, because throw null raises a
            // NullPointerException.
            d.w.c.i.l("podcastListener");
            throw null;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItem(Object o) {
        List<? extends PodcastContent> data = (List) o;
        d.w.c.i.e(data, "data");
        // Contents are replaced, not merged, so an empty list clears every row.
        podcastContents.clear();
        podcastContents.addAll(data);
        a_4.b();
    }

    public final void setPodcastListener(PodcastCallback podcastCallback) {
        d.w.c.i.e(podcastCallback, "<set-?>");
        podcastListener = podcastCallback;
    }
}
