/*
 * Binds a podcast proximity screen to a PodcastViewModel. A pager is fed from mergedPodcasts, and
 * the list group, empty group and progress bar take their visibility from proximityGroupsEmpty and
 * proximityLoadingInitial. Live-data changes and setViewModel set bits in pendingBindingFlags and
 * request a rebind. executeBindings takes the bits under the lock, re-registers the affected live
 * data and updates only the views whose masks match. Both click listeners call back into
 * notifyClick, which sends a navigation event to the current view model.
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
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseMediaViewModel;
import app.state.UiEvent;
import app.ui.listeners.ClickListener;
import app.podcast.viewmodel.PodcastViewModel;

import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

public class PodcastProximityBinding extends PodcastHistoryBinding implements ClickListener.ClickCallback {
    /**
     * Gives the three views listed here, which have no binding expressions, slots 7 to 9 of the
     * bindings array; slots 0 to 6 come from binding tags.
     */
    public static final SparseIntArray viewIdIndexes;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;
    public long pendingBindingFlags;
    public final ConstraintLayout rootLayout;

    static {
        SparseIntArray indexes = new SparseIntArray();
        viewIdIndexes = indexes;
        indexes.put(R.id.textPodcastProximityTitle, 7);
        viewIdIndexes.put(R.id.imagePodcastProximityError, 8);
        viewIdIndexes.put(R.id.textPodcastProximityError, 9);
    }

    public PodcastProximityBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots, made up of the root, six tagged views and the three views in viewIdIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdIndexes));
    }

    private PodcastProximityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed slots match the live-data ids 0 to 3 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 4, (Group) bindings[6], (Group) bindings[5], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (ViewPager2) bindings[3], (CustomProgressBar) bindings[4], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[1], (CustomTextView) bindings[7]);
        // invalidateAll at the end of the constructor replaces this with 32 before the first
        // rebind.
        this.pendingBindingFlags = -1;
        this.emptyGroup.setTag(null);
        this.listGroup.setTag(null);
        this.backImage.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.pager.setTag(null);
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Ids 1 and 2 come back as sourceId in notifyClick; executeBindings attaches id 1 to
        // titleText and id 2 to backImage.
        this.firstClickListener = new ClickListener(this, 1);
        this.secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override // app.ui.binding.PodcastHistoryBinding
    public void setViewModel(PodcastViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.pendingBindingFlags |= 16;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override // app.ui.listeners.ClickListener.ClickCallback
    public final void notifyClick(int sourceId, View v) {
        BaseMediaViewModel vm;
        boolean hasViewModel = true;
        switch (sourceId) {
            case 1:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    vm.navigate(UiEvent.PlainEvent13.INSTANCE);
                    return;
                }
                return;
            case 2:
                vm = this.viewModel;
                if (vm == null) {
                    hasViewModel = false;
                }
                if (hasViewModel) {
                    vm.navigate(UiEvent.PlainEvent13.INSTANCE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Bits 1..8 mark the observed live data as stale, 16 the view model, 32 a full rebind;
    // the higher bits only record which branch of a visibility choice was taken.
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags in one locked step keeps bits that arrive during the pass
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.pendingBindingFlags;
            this.pendingBindingFlags = 0;
        }
        PodcastViewModel viewModel = this.viewModel;
        List viewModelMergedPodcasts;
        boolean groupsEmpty;
        boolean notEmptyFlag;
        boolean progressVisible;
        boolean emptyGroupVisible;
        boolean emptyFlag;
        if ((dirtyFlags & 63) != 0) {
            // 49 = 32 + 16 + 1, so mergedPodcasts is re-read on a full rebind, on a new view model
            // or on its own change, and the list goes to setPagerItems at the end; a null live
            // data or value passes null.
            if ((dirtyFlags & 49) != 0) {
                LiveData mergedPodcasts = null;
                if (viewModel != null) {
                    mergedPodcasts = viewModel.mergedPodcasts;
                }
                updateLiveDataRegistration(0, mergedPodcasts);
                if (mergedPodcasts != null) {
                    viewModelMergedPodcasts = (List) mergedPodcasts.getValue();
                } else {
                    viewModelMergedPodcasts = null;
                }
            } else {
                viewModelMergedPodcasts = null;
            }
            // 54 = 32 + 16 + 4 + 2: proximityGroupsEmpty (slot 1) and proximityLoadingInitial
            // (slot 2) together decide the pager and list-group visibility, so a change to either
            // re-reads both.
            long groupFlags = dirtyFlags & 54;
            if (groupFlags != 0) {
                LiveData<Boolean> proximityGroupsEmpty;
                LiveData<Boolean> proximityLoadingInitial;
                if (viewModel != null) {
                    proximityGroupsEmpty = viewModel.proximityGroupsEmpty;
                    proximityLoadingInitial = viewModel.proximityLoadingInitial;
                } else {
                    proximityLoadingInitial = null;
                    proximityGroupsEmpty = null;
                }
                updateLiveDataRegistration(1, proximityGroupsEmpty);
                updateLiveDataRegistration(2, proximityLoadingInitial);
                Boolean currentEmpty = proximityGroupsEmpty != null ? proximityGroupsEmpty.getValue() : null;
                Boolean currentLoadingInitial = proximityLoadingInitial != null ? proximityLoadingInitial.getValue() : null;
                groupsEmpty = ViewDataBinding.safeUnbox(currentEmpty);
                emptyFlag = ViewDataBinding.safeUnbox(currentLoadingInitial);
                if (groupFlags != 0) {
                    dirtyFlags |= groupsEmpty ? 128L : 64L;
                }
                notEmptyFlag = !emptyFlag;
                if ((dirtyFlags & 54) != 0) {
                    dirtyFlags |= notEmptyFlag ? 8192L : 4096L;
                }
                // 52 = 32 + 16 + 4: progressVisible depends only on proximityLoadingInitial and is
                // true when that value is false or unset.
                if ((dirtyFlags & 52) != 0) {
                    progressVisible = ViewDataBinding.safeUnbox(notEmptyFlag);
                } else {
                    progressVisible = false;
                }
            } else {
                notEmptyFlag = false;
                groupsEmpty = false;
                emptyFlag = false;
                progressVisible = false;
            }
            // 56 = 32 + 16 + 8. Slot 3 registers proximityGroupsEmpty a second time, so one change
            // to it sets both bit 2 and bit 8, and the empty group follows that value directly.
            if ((dirtyFlags & 56) != 0) {
                LiveData<Boolean> proximityGroupsEmpty;
                if (viewModel != null) {
                    proximityGroupsEmpty = viewModel.proximityGroupsEmpty;
                } else {
                    proximityGroupsEmpty = null;
                }
                updateLiveDataRegistration(3, proximityGroupsEmpty);
                emptyGroupVisible = ViewDataBinding.safeUnbox(proximityGroupsEmpty != null ? proximityGroupsEmpty.getValue() : null);
            } else {
                emptyGroupVisible = false;
            }
        } else {
            emptyGroupVisible = false;
            viewModelMergedPodcasts = null;
            notEmptyFlag = false;
            groupsEmpty = false;
            emptyFlag = false;
            progressVisible = false;
        }
        long visibilityFlags = dirtyFlags & 54;
        int pagerVisibility;
        int listGroupVisibility;
        // emptyFlag becomes loadingInitial OR groupsEmpty, and groupsEmpty becomes groupsEmpty AND
        // NOT loadingInitial. Loading false with groups empty gives the pager INVISIBLE (4) and
        // the list group VISIBLE (0); loading true gives the pager INVISIBLE and the list group
        // GONE (8); both false gives the pager VISIBLE and the list group GONE.
        if (visibilityFlags != 0) {
            if (groupsEmpty) {
                emptyFlag = true;
            }
            if (!notEmptyFlag) {
                groupsEmpty = false;
            }
            if (visibilityFlags != 0) {
                dirtyFlags |= emptyFlag ? 512L : 256L;
            }
            if ((dirtyFlags & 54) != 0) {
                dirtyFlags |= groupsEmpty ? 2048L : 1024L;
            }
            pagerVisibility = emptyFlag ? 4 : 0;
            if (!groupsEmpty) {
                listGroupVisibility = 8;
            } else {
                listGroupVisibility = 0;
            }
        } else {
            // These zeros are applied only under mask 54, so when bits 2, 4, 16 and 32 are all
            // clear the views keep their current visibility.
            pagerVisibility = 0;
            listGroupVisibility = 0;
        }
        if ((dirtyFlags & 56) != 0) {
            app.util.CoroutineUtils.setVisible(this.emptyGroup, emptyGroupVisible);
        }
        if ((dirtyFlags & 54) != 0) {
            this.listGroup.setVisibility(listGroupVisibility);
            this.pager.setVisibility(pagerVisibility);
        }
        // Bit 32 comes only from invalidateAll, so the two listeners are attached after
        // construction and again after any later invalidateAll.
        if ((dirtyFlags & 32) != 0) {
            app.util.CoroutineUtils.setOnClick(this.backImage, this.secondClickListener);
            app.util.CoroutineUtils.setOnClick(this.titleText, this.firstClickListener);
        }
        if ((dirtyFlags & 49) != 0) {
            app.util.CoroutineUtils.setPagerItems(this.pager, viewModelMergedPodcasts);
        }
        if ((dirtyFlags & 52) != 0) {
            app.util.CoroutineUtils.setVisible(this.progressBar, progressVisible);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMergedPodcasts((MediatorLiveData) observable, fieldId);
            case 1:
                return onChangeProximityGroupsEmpty((LiveData) observable, fieldId);
            case 2:
                return onChangeProximityLoadingInitial((LiveData) observable, fieldId);
            case 3:
                return onChangeEmptyGroupVisibility((LiveData) observable, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyGroupVisibility(LiveData liveData, int fieldId) {
        // LiveData observers report fieldId 0; any other id leaves the flags alone and returns
        // false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 8;
        }
        return true;
    }

    private boolean onChangeProximityLoadingInitial(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 4;
        }
        return true;
    }

    private boolean onChangeProximityGroupsEmpty(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 2;
        }
        return true;
    }

    private boolean onChangeMergedPodcasts(MediatorLiveData mergedPodcasts, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingBindingFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingBindingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone matches every mask in executeBindings, so assigning it refreshes every
            // view and attaches both listeners.
            this.pendingBindingFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and a value that is not a PodcastViewModel makes the cast
        // throw; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
