/*
 * Pushes a list of podcast-history items into a RecyclerView. The constructor maps two views: the
 * root ConstraintLayout at index 0 and the list at index 1. setPodcastHistory stores the list,
 * marks bit 1 dirty and requests a rebind. executeBindings snapshots the flags and hands the
 * current list to CoroutineUtils.setItems. setVariable routes only BR.contents to
 * setPodcastHistory.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.data.model.home.podcast.PodcastHistory;
import com.vinci.radio.R;

import java.util.List;

import app.util.CoroutineUtils;
import com.vinci.radio.BR;

public class PodcastHistoryBinding2 extends PodcastHistoryListBinding {

    public long dirtyFlags;


    public final ConstraintLayout rootLayout;


    public PodcastHistoryBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // A null id map means no view is looked up by id; both slots of the two-element array come
        // from the layout itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // Takes the views mapped once from the layout, indexed by binding position
    private PodcastHistoryBinding2(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]);


        this.dirtyFlags = -1L;

        ConstraintLayout objectConstraintLayout = (ConstraintLayout)bindings[0];

        this.rootLayout = objectConstraintLayout;

        this.rootLayout.setTag(null);

        this.list.setTag(null);

        root.setTag(R.id.dataBinding,this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags=0;
        List<PodcastHistory> podcastHistoryValue = null;

        synchronized (this) {
            flags = dirtyFlags;

            dirtyFlags = 0;

        }

        // Read after the lock is released, so the list in use is whatever the field holds at this
        // moment, possibly null if no list was set.
        podcastHistoryValue = this.podcastHistory;


        // Mask 3 covers bit 1 from the setter and bit 2 from invalidateAll; for example, right
        // after construction flags is 2, and 2 & 3 = 2, so setItems runs even before any list is
        // set.
        if ((flags & 3L) != 0) {
            CoroutineUtils.setItems(this.list, podcastHistoryValue);

        }
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return ( ( dirtyFlags != 0 ) );

        }


    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Uses bit 2, distinct from the setter's bit 1, yet both trigger the same update.
            this.dirtyFlags = 2L;

        }

        this.requestRebind();

    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object changedObject, final int fieldId) {
        return false;

    }

    @Override
    public void setPodcastHistory(List<PodcastHistory> podcastHistory) {
        this.podcastHistory = podcastHistory;

        synchronized (this) {

            // OR keeps a pending bit 2 from invalidateAll instead of overwriting it.
            this.dirtyFlags = (dirtyFlags | 1L);

        }

        this.notifyPropertyChanged(5);

        this.requestRebind();

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.contents == variableId) {
            // Unchecked cast: a value that is not a List makes this line throw ClassCastException.
            setPodcastHistory((List<PodcastHistory>) variable);
        } else {
            return false;
        }
        return true;
    }
}
