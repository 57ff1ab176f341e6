/*
 * Binds a ProximityViewModel to a list screen with a progress bar, an empty-state group, a
 * swipe-to-refresh layout and a toolbar. Four observed LiveData fields, the view model and
 * invalidateAll mark bits in mDirtyFlags. executeBindings takes and clears those bits, reads the
 * current values, renews observer registrations and updates only the views whose inputs changed. A
 * swipe reaches notifyRefresh through the RefreshListener built in the constructor; it sets the
 * screen state to Refreshing and launches a fetch coroutine.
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
import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listeners.RefreshListener;
import app.history.list.FetchPodcastProximityCoroutine;
import app.history.list.ProximityViewModel;
import app.state.LoadingState;
import app.core.ui.binding.adapters.ViewBindings;
import app.util.CoroutineUtils;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

/**
 * Binds a ProximityViewModel to the proximity screen. Bits 0x1 to 0x8 mark the observed
 * isLoadingInitial, podcastsMediator, isEmpty and isLoading (local ids 0 to 3); 0x10 marks the view
 * model and 0x20 a full invalidation. Bits 0x40 to 0x200 live only in the local copy inside
 * executeBindings as branch records.
 */
public class ProximityFragmentBinding extends PodcastListBinding2 implements RefreshListener.RefreshCallback {
    /**
     * Gives the top strip and the three error views binding slots 6 to 9, so mapBindings passes
     * them to the superclass even though they carry no expressions.
     */
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    /**
     * Refresh listener that forwards swipes to notifyRefresh; it is installed only in a
     * full-invalidation pass.
     */
    public final SwipeRefreshLayout.OnRefreshListener mboundView6;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x20. The
     * field is read and written under the object lock.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewProximityTop, 6);
        sViewsWithIds.put(R.id.imageProximityError, 7);
        sViewsWithIds.put(R.id.textProximityError, 8);
        sViewsWithIds.put(R.id.textProximityErrorSubLabel, 9);
    }

    public ProximityFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 10-slot array; slots 6 to 9 are located through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ProximityFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching ids 0 to 3 used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 4, (Group) bindings[5], (AppCompatImageView) bindings[7], (CustomProgressBar) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (CustomToolbar) bindings[1], (View) bindings[6]);
        Group group = emptyGroup;
        // Clears the layout's binding tags once mapBindings has found the views.
        group.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        mboundView0 = constraintLayout;
        constraintLayout.setTag((Object) null);
        CustomProgressBar customProgressBar = progressBar;
        customProgressBar.setTag((Object) null);
        RecyclerView recyclerView5 = recyclerView;
        recyclerView5.setTag((Object) null);
        SwipeRefreshLayout swipeRefreshLayout = swipeRefresh;
        swipeRefreshLayout.setTag((Object) null);
        CustomToolbar customToolbar = toolbar;
        customToolbar.setTag((Object) null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        mboundView6 = new RefreshListener(this, 1);
        // Sets the mask to 0x20, so the first pass also installs the refresh listener and window
        // insets.
        invalidateAll();
    }

    @Override
    public final void notifyRefresh(int callbackId) {
        // Sets screenState to Refreshing, then launches FetchPodcastProximityCoroutine in the view
        // model's coroutineScope. The callback id is unused, and without a bound view model the
        // swipe does nothing here.
        ProximityViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LoadingState loading = LoadingState.Refreshing.INSTANCE;
            viewModel.screenState.setValue(loading);
            BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchPodcastProximityCoroutine(viewModel));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass of executeBindings is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 0x20 is in every input mask executeBindings tests, so
            // this one bit reruns every group.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings. Each case ORs its
        // own bit, from 0x1 to 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoadingInitial((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelPodcastsMediator((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeViewModelIsEmpty((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsLoadingInitial(LiveData<Boolean> viewModelIsLoadingInitial, int viewModelFieldId) {
        // Only fieldId 0, a change of the whole value, counts; other ids return false, so no
        // rebind is requested. The other handlers use the same guard.
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelPodcastsMediator(MediatorLiveData viewModelPodcastsMediator, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelIsEmpty(LiveData<Boolean> viewModelIsEmpty, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelIsLoading(LiveData<Boolean> viewModelIsLoading, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void setViewModel(ProximityViewModel viewModel) {
        // The reference is stored before bit 0x10 is set and the rebind requested. The next pass
        // therefore reads and re-registers every LiveData of the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the mask under the lock means changes arriving during the pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ProximityViewModel viewModel = this.viewModel;
        boolean loaded;
        boolean hideProgress;
        List podcasts;
        boolean loading;
        boolean podcastsEmpty;
        // Bits 0x3f are the union of all six input bits.
        if ((0x3fL & dirtyFlags) != 0L) {
            // 0x35 collects the empty-group inputs: isLoadingInitial, isEmpty, the view model and
            // invalidation.
            long emptyGroupFlags = dirtyFlags & 0x35L;
            if (emptyGroupFlags != 0L) {
                LiveData<Boolean> isLoadingInitialData;
                if (viewModel != null) {
                    isLoadingInitialData = viewModel.isLoadingInitial;
                } else {
                    isLoadingInitialData = null;
                }
                updateLiveDataRegistration(0, isLoadingInitialData);
                // A missing LiveData or a null value counts as loaded. 0x200 records loaded
                // true and 0x100 false.
                loaded = !ViewDataBinding.safeUnbox(isLoadingInitialData != null ? isLoadingInitialData.getValue() : null);
                if (emptyGroupFlags != 0L) {
                    if (loaded) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    // The progress bar flag equals loaded.
                    hideProgress = ViewDataBinding.safeUnbox(loaded);
                } else {
                    hideProgress = false;
                }
            } else {
                loaded = false;
                hideProgress = false;
            }
            // Bits 0x32 select podcastsMediator, the view model and invalidation.
            if ((dirtyFlags & 0x32L) != 0L) {
                LiveData podcastsData;
                if (viewModel != null) {
                    podcastsData = viewModel.podcastsMediator;
                } else {
                    podcastsData = null;
                }
                updateLiveDataRegistration(1, podcastsData);
                if (podcastsData != null) {
                    podcasts = (List) podcastsData.getValue();
                } else {
                    podcasts = null;
                }
                // A null list counts as not empty; both the list and this flag go to the recycler
                // view.
                if (podcasts != null) {
                    podcastsEmpty = podcasts.isEmpty();
                } else {
                    podcastsEmpty = false;
                }
            } else {
                podcasts = null;
                podcastsEmpty = false;
            }
            // Bits 0x38 select isLoading, the view model and invalidation. A missing LiveData or a
            // null value gives false, and the result drives the swipe spinner.
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<Boolean> isLoadingData;
                if (viewModel != null) {
                    isLoadingData = viewModel.isLoading;
                } else {
                    isLoadingData = null;
                }
                updateLiveDataRegistration(3, isLoadingData);
                loading = ViewDataBinding.safeUnbox(isLoadingData != null ? isLoadingData.getValue() : null);
            } else {
                loading = false;
            }
        } else {
            loaded = false;
            hideProgress = false;
            loading = false;
            podcastsEmpty = false;
            podcasts = null;
        }
        boolean empty;
        // isEmpty is read and observed only once loaded (0x200).
        if ((0x200L & dirtyFlags) != 0L) {
            LiveData<Boolean> isEmptyData;
            if (viewModel != null) {
                isEmptyData = viewModel.isEmpty;
            } else {
                isEmptyData = null;
            }
            // When 0x200 is unset, no registration call for id 2 is made in this pass.
            updateLiveDataRegistration(2, isEmptyData);
            empty = ViewDataBinding.safeUnbox(isEmptyData != null ? isEmptyData.getValue() : null);
        } else {
            empty = false;
        }
        long groupFlags = dirtyFlags & 0x35L;
        int visibility;
        if (groupFlags != 0L) {
            // The empty group shows only once loaded with isEmpty true. 8 is View.GONE and 0 is
            // View.VISIBLE; 0x80 records empty and 0x40 not empty.
            if (!loaded) {
                empty = false;
            }
            if (groupFlags != 0L) {
                dirtyFlags |= empty ? 128L : 64L;
            }
            // Example: isLoadingInitial false with isEmpty true gives loaded true, empty true and
            // visibility 0. isLoadingInitial true skips isEmpty, which leaves empty false and
            // visibility 8.
            if (!empty) {
                visibility = 8;
            } else {
                visibility = 0;
            }
        } else {
            visibility = 0;
        }
        if ((dirtyFlags & 0x35L) != 0L) {
            emptyGroup.setVisibility(visibility);
        }
        if ((0x31L & dirtyFlags) != 0L) {
            // Passes loaded as the progress bar's flag. Only isLoadingInitial, the view model or
            // invalidation (0x31) rerun this step.
            CoroutineUtils.setVisible(progressBar, hideProgress);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            // The recycler receives the list, possibly null, with podcastsEmpty as its flag.
            CoroutineUtils.setItems(recyclerView, podcasts);
            CoroutineUtils.setVisible(recyclerView, podcastsEmpty);
        }
        if ((0x20L & dirtyFlags) != 0L) {
            // The refresh listener, refresh enabling and window insets are set only on full
            // invalidation (0x20).
            swipeRefresh.setOnRefreshListener(mboundView6);
            ViewBindings.setRefreshEnabled(swipeRefresh, true);
            CoroutineUtils.applyWindowInsets(toolbar, false, true, false, false);
        }
        if ((0x38L & dirtyFlags) != 0L) {
            swipeRefresh.setRefreshing(loading);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            // The view model, or null, becomes the toolbar listener whenever it is replaced or
            // everything is invalidated.
            toolbar.setToolbarListener(viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((ProximityViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
