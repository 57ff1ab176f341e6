/*
 * Abstract base that keeps a RecyclerView for podcast history and the history list variable,
 * leaving setPodcastHistory and any dirty tracking it needs to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.data.model.home.podcast.PodcastHistory;

import java.util.List;

public abstract class PodcastHistoryListBinding extends ViewDataBinding {
    public final RecyclerView list;
    /**
     * Public and written by the subclass setter; assigning it directly schedules no rebind.
     */
    public List<PodcastHistory> podcastHistory;

    public static final int VERSION = 0;

    public PodcastHistoryListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }

    public abstract void setPodcastHistory(List<PodcastHistory> podcastHistory);
}
