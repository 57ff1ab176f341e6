/*
 * Binds the podcast history screen to a PodcastViewModel by observing one LiveData list. Setting
 * the view model or a change in that list sets dirty bits and requests a rebind. executeBindings
 * then takes and clears the bits, moves the observer to the current LiveData and refreshes the
 * groups and the pager together. The back image and the progress bar get their click listeners
 * once per full rebind, and clicks return through notifyClick.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import app.podcast.viewmodel.PodcastViewModel;
import app.state.UiEvent;
import app.ui.listeners.ClickListener;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

/**
 * Shows podcast history pages from PodcastViewModel.historyGroups and toggles the empty and list
 * groups. Both click targets send UiEvent.OpenHistory.
 */
public class PodcastHistoryBindingImpl extends PodcastFavoritesBaseBinding implements ClickListener.ClickCallback {

    /**
     * Three views without binding expressions get slots 6, 7 and 8 of the nine-slot array.
     */
    public static final SparseIntArray sViewIds;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener mEmptyCallback;
    public final View.OnClickListener mRetryCallback;
    /**
     * Pending bits: 1 historyGroups changed (local field 0), 2 view model set, 4 full rebind.
     */
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.textPodcastHistoryTitle, 6);
        sViewIds.put(R.id.imagePodcastHistoryError, 7);
        sViewIds.put(R.id.textPodcastHistoryError, 8);
    }

    public PodcastHistoryBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, sViewIds));
    }

    private PodcastHistoryBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 1 observed field: the historyGroups LiveData at local id 0.
        super(component, view, 1, (Group) bindings[5], (Group) bindings[4], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[2], (ViewPager2) bindings[3], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[1], (CustomTextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.emptyGroup.setTag(null);
        this.listGroup.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        this.progressBar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // executeBindings attaches id 2 to backImage and id 1 to progressBar.
        this.mEmptyCallback = new ClickListener(this, 2);
        this.mRetryCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only local field 0 with fieldId 0 marks bit 1; anything else is ignored and returns
        // false.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean hasGroups;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean isEmpty = false;
        List nullablePodcastGroups = null;
        PodcastViewModel nullableViewModel = this.mViewModel;
        // 7 is any bit, so a list change, a new view model or a full rebind each re-read the list
        // and re-register the observer.
        if ((dirtyFlags & 7) != 0) {
            LiveData liveData;
            if (nullableViewModel != null) {
                liveData = nullableViewModel.historyGroups;
            } else {
                liveData = null;
            }
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                nullablePodcastGroups = (List) liveData.getValue();
            }
            // A null list leaves isEmpty false, so hasGroups becomes true. Trace: null gives
            // (false, true), an empty list gives (true, false), and one or more groups give
            // (false, true).
            if (nullablePodcastGroups != null) {
                isEmpty = nullablePodcastGroups.isEmpty();
            }
            hasGroups = !isEmpty;
        } else {
            hasGroups = false;
        }
        if ((dirtyFlags & 7) != 0) {
            app.util.CoroutineUtils.setVisible(this.emptyGroup, isEmpty);
            app.util.CoroutineUtils.setVisible(this.listGroup, hasGroups);
            // The pager receives the list as it is, null included.
            app.util.CoroutineUtils.setPagerItems(this.pager, nullablePodcastGroups);
        }
        // Bit 4 comes only from invalidateAll, so the listeners are attached once and not on every
        // list change.
        if ((dirtyFlags & 4) != 0) {
            app.util.CoroutineUtils.setOnClick(this.backImage, this.mEmptyCallback);
            app.util.CoroutineUtils.setOnClick(this.progressBar, this.mRetryCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (!(this.mDirtyFlags == 0)) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 is enough because both masks in executeBindings include it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void notifyClick(int i, View view) {
        // Ids 1 and 2 both open the history when a view model is set. Any other id is ignored.
        if (i != 1) {
            if (i != 2) {
                return;
            }
            PodcastViewModel presenter = this.mViewModel;
            if (!(presenter != null)) {
                return;
            }
            presenter.navigate(UiEvent.OpenHistory.INSTANCE);
            return;
        }
        PodcastViewModel presenter2 = this.mViewModel;
        if ((presenter2 != null)) {
            presenter2.navigate(UiEvent.OpenHistory.INSTANCE);
        }
    }

    @Override
    public void setViewModel(PodcastViewModel podcastViewModel) {
        // Bit 2 makes the next pass read historyGroups from the new view model and re-register the
        // observer.
        this.mViewModel = podcastViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
