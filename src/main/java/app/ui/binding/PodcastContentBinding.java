/*
 * Holds a single RecyclerView and one bindable value, a list of PodcastContent, which concrete
 * subclasses set through setContents.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.data.model.home.podcast.PodcastContent;

import java.util.List;

public abstract class PodcastContentBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    /**
     * Null until a subclass assigns it; an empty list and null are distinct values here.
     */
    public List<PodcastContent> contents;

    public PodcastContentBinding(final Object bindingComponent, final View root, final int localFieldCount, final RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;

    }

    public abstract void setContents(List<PodcastContent> contents);

    public static final int sIncludeIndex;

    static {
        sIncludeIndex = 0;

    }

}
