package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.podcast.history.HistoryViewModel;
import com.lanrilor.data.model.home.podcast.PodcastHistory;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

/**
 * Local field 0 is viewModel.history, hence the count 1 passed to super. Slots 4 to 6 come from
 * VIEWS_WITH_IDS and slots 0 to 3 from tagged views.
 */
public class HistoryPodcastBinding extends ToolbarListBinding {
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        VIEWS_WITH_IDS.put(R.id.viewHistoryTop, 4);
        VIEWS_WITH_IDS.put(R.id.imageHistoryPodcastError, 5);
        VIEWS_WITH_IDS.put(R.id.textHistoryPodcastError, 6);
    }

    public HistoryPodcastBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEWS_WITH_IDS));
    }

    private HistoryPodcastBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (Group) bindings[3], (AppCompatImageView) bindings[5], (RecyclerView) bindings[2], (AppCompatTextView) bindings[6], (CustomToolbar) bindings[1], (View) bindings[4]);
        // All bits stay set until invalidateAll narrows them to 0x4.
        this.mDirtyFlags = -1L;
        this.headerGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.list.setTag(null);
        this.toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Checks whether any binding expressions are stale. If any are, {@link #executePendingBindings()} should be called to
     * execute pending updates immediately
     *
     * @return true if there are pending bindings
     **/
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Invalidates everything in the binding so that the next attempt to update any imported, computed, or variable
     * expressions in the layout will update the value regardless of its previous value. This is useful, for instance, if
     * the value is an array and an element of the array has changed instead of the array itself
     **/
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Marks the history bindings dirty when the observed history LiveData (local field 0) changes.
     *
     * @param position    index of the observed local field
     * @param variable    the observed LiveData
     * @param subPosition id of the changed property, 0 for the whole value
     * @return true if the bindings were marked dirty
     **/
    @Override
    public boolean onFieldChange(int position, Object variable, int subPosition) {
        switch (position) {
            default:
                return false;
            case 0:
                return onChangeHistory((LiveData<List<PodcastHistory>>) variable, subPosition);
        }
    }

    private boolean onChangeHistory(LiveData<List<PodcastHistory>> history, final int subPosition) {
        if (subPosition != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Dirty flags: 0x1 = viewModel.history, 0x2 = viewModel, 0x4 = invalidate all
     **/
    @Override
    public void executeBindings() {
        long flags;
        List<PodcastHistory> history = null;
        boolean listHistoryVisibility = false;
        boolean z = false;
        LiveData<List<PodcastHistory>> liveData = null;

        synchronized (this) {
            // The flags are read and cleared under the lock. A setter racing with this pass either
            // lands in the snapshot or keeps its bit for the next one.
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HistoryViewModel viewModel = this.viewModel;

        boolean callToAction2 = (flags & 0x7L) != 0;
        if (callToAction2) {
            if (viewModel != null) {
                liveData = viewModel.history;
            }
            // Moves the observer to the current viewModel's LiveData. A null viewModel clears slot
            // 0 and leaves history null.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                history = liveData.getValue();
            }
            boolean notNull = history != null;
            // A null history counts as non-empty. Null gives z false and listHistoryVisibility
            // true; an empty list gives the reverse.
            if (notNull) {
                z = history.isEmpty();
            }
            listHistoryVisibility = !z;
        }

        if (callToAction2) {
            app.util.CoroutineUtils.setVisible(this.headerGroup, listHistoryVisibility);
            app.util.CoroutineUtils.setItems(this.list, history);
            app.util.CoroutineUtils.setVisible(this.list, z);
        }

        // 0x6 covers viewModel or full invalidate, so a new viewModel, or null, always reaches the
        // toolbar.
        if ((flags & 0x6L) != 0) {
            this.toolbar.setToolbarListener(viewModel);
        }

        boolean z2 = (flags & 0x4L) != 0;
        // Runs only after invalidateAll.
        if (z2) {
            app.util.CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
    }

    @Override
    public void setViewModel(HistoryViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set after the field write, so the next pass reads the new viewModel.
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HistoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
