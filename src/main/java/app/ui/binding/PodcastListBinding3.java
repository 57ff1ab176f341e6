/*
 * Abstract data-binding base for a podcast list: it keeps the recycler view from the subclass
 * constructor and a public podcasts list, which the subclass receives through setPodcasts and
 * applies as it implements.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.data.model.home.podcast.PodcastContent;

import java.util.List;

public abstract class PodcastListBinding3 extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public List<PodcastContent> podcasts;
    public static final int NO_ID = 0;

    public PodcastListBinding3(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPodcasts(List<PodcastContent> podcastContents);
}
