/*
 * Drives the info screen from an InfoViewModel by observing five of its LiveData values through
 * registration slots 0 to 4; each change sets one dirty bit that selects which views
 * executeBindings() refreshes. Bits 1, 2, 4, 8 and 16 come from those slots, 32 from
 * setViewModel() (the RequestManager), 64 from setListViewModel() and 128 from invalidateAll(). A
 * new listViewModel re-registers every slot and rebuilds the mapped play-state LiveData. The back
 * button and swipe-to-refresh report back to the view model through notifyClick() and
 * notifyRefresh(), and notifyRefresh() starts a new fetch.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseMediaViewModel;
import app.home.traffic.FetchInfoListAction;
import app.home.traffic.InfoViewModel;
import app.home.traffic.LoadedStateFilter;
import app.state.LoadingState;
import app.ui.listeners.ClickListener;
import app.ui.listeners.RefreshListener;
import app.core.ui.binding.adapters.ViewBindings;
import app.util.CoroutineUtils;
import com.bumptech.glide.RequestManager;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.List;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class InfoFragmentBindingImpl extends InfoFragmentBinding implements ClickListener.ClickCallback, RefreshListener.RefreshCallback {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    /**
     * Created once with id 1, and its clicks arrive in notifyClick().
     */
    public final View.OnClickListener backClickListener;
    public final ConstraintLayout root;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Created once with id 2, and its swipes arrive in notifyRefresh().
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;
    public long dirtyFlags = -1L;
    /**
     * Keeps the Transformations.map() result between passes. A change on slot 4 alone reuses it
     * instead of building and registering a new one.
     */
    private LiveData mappedPlayState;

    static {
        // Only slot 7 is found by id. Slots 0 to 6 come from binding tags.
        viewIndices.put(R.id.viewInfoFragmentTop, 7);
    }

    public InfoFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, viewIndices));
    }

    private InfoFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The local field count of 5 matches ids 0 to 4, which are passed to
        // updateLiveDataRegistration() in executeBindings() and dispatched in onFieldChange().
        super(bindingComponent, view, 5, (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (RecyclerView) bindings[6], (AppCompatTextView) bindings[3], (CustomToolbar) bindings[1], (View) bindings[7]);

        backButton.setTag(null);
        refreshButton.setTag(null);

        root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        refreshLayout = (SwipeRefreshLayout) bindings[5];
        refreshLayout.setTag(null);
        recyclerView.setTag(null);
        titleView.setTag(null);
        toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // Both listeners must exist before invalidateAll(), because the first pass installs them
        // on the back button and the refresh layout.
        backClickListener = new ClickListener(this, 1);
        refreshListener = new RefreshListener(this, 2);
        // Bit 128 is in every mask in executeBindings(), so the first pass computes and applies every value.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RequestManager playerState = this.viewModel;
        InfoViewModel viewModel = this.listViewModel;
        String titleText;
        boolean titleMissing;
        List groups;
        boolean switchState;
        int headerBackgroundInt;
        boolean refreshing;
        boolean refreshEnabled;
        // Any bit from 1 to 128 enters this block. A pass with no bits falls to the else branch,
        // where every value defaults to null, false or 0.
        if ((dirtyFlags & 0xff) != 0) {
            // 0xc1 is the initial bind, a new listViewModel or a locationName change.
            long titleDirty = dirtyFlags & 0xc1;
            if (titleDirty != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.locationName;
                } else {
                    liveData = null;
                }
                // Registering slot 0 on each such pass points it at the current view model's
                // LiveData. A null source drops the observer the slot held.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    titleText = (String) liveData.getValue();
                } else {
                    titleText = null;
                }
                // A null locationName value, or no view model at all, makes titleMissing true, so
                // the default header title is used.
                titleMissing = titleText == null;
                if (titleDirty != 0) {
                    dirtyFlags |= titleMissing ? 512 : 256;
                }
            } else {
                titleText = null;
                titleMissing = false;
            }
            // 0xc2 is the initial bind, a new listViewModel or an infoGroups change.
            if ((dirtyFlags & 0xc2) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.infoGroups;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    groups = (List) liveData.getValue();
                } else {
                    groups = null;
                }
            } else {
                groups = null;
            }
            // 0xc4 is the initial bind, a new listViewModel or a loadingFlag change. A null value
            // unboxes to false.
            if ((dirtyFlags & 0xc4) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.loadingFlag;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                switchState = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                switchState = false;
            }
            // 0xe8 adds bit 32 to the initial bind, new listViewModel and headerBackground bits,
            // because the icon load below also uses the RequestManager. A null value unboxes to 0.
            if ((dirtyFlags & 0xe8) != 0) {
                LiveData liveData;
                if (viewModel != null) {
                    liveData = viewModel.headerBackground;
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                headerBackgroundInt = ViewDataBinding.safeUnbox(liveData != null ? (Integer) liveData.getValue() : null);
            } else {
                headerBackgroundInt = 0;
            }
            // 0xd0 is the initial bind, a new listViewModel, or a playState change. A new mapped
            // LiveData is built only on the initial bind or a new listViewModel; slot 4 holds it.
            if ((dirtyFlags & 0xd0) != 0) {
                LiveData liveData;
                if ((dirtyFlags & 0xc0) != 0) {
                    if (viewModel != null) {
                        mappedPlayState = Transformations.map(viewModel.playState, new LoadedStateFilter<>());
                        // Throws if map() returned null, so slot 4 is never registered with a null
                        // while a view model is set.
                        Intrinsics.checkExpressionValueIsNotNull(mappedPlayState, "Transformations.map(this) { transform(it) }");
                    } else {
                        mappedPlayState = null;
                    }
                }
                liveData = mappedPlayState;
                updateLiveDataRegistration(4, liveData);
                // Example: a mapped value of true gives refreshing true and refreshEnabled false,
                // so the layout shows its spinner and the swipe gesture is off. A null value gives
                // refreshing false and refreshEnabled true.
                refreshing = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
                refreshEnabled = ViewDataBinding.safeUnbox(!refreshing);
            } else {
                refreshing = false;
                refreshEnabled = false;
            }
        } else {
            titleText = null;
            titleMissing = false;
            headerBackgroundInt = 0;
            groups = null;
            switchState = false;
            refreshing = false;
            refreshEnabled = false;
        }
        // Outside the title mask, titleText is reset to null, and the setText below is then
        // skipped.
        long titleBindingDirty = 0xc1 & dirtyFlags;
        if (titleBindingDirty != 0) {
            // Fall back to the default header title when no location name is set
            if (titleMissing) {
                // Example: if locationName holds null, the view shows home_info_header_title; a
                // non-null value is shown as it is.
                titleText = this.titleView.getResources().getString(R.string.home_info_header_title);
            }
        } else {
            titleText = null;
        }
        // One-time setup on the initial bind. setRefreshEnabled(true) here is followed in the same
        // pass by setEnabled(refreshEnabled), so the play-state value decides the final enabled
        // state.
        if ((dirtyFlags & 128) != 0) {
            CoroutineUtils.setOnClick(this.backButton, this.backClickListener);
            this.refreshLayout.setOnRefreshListener(this.refreshListener);
            ViewBindings.setRefreshEnabled(this.refreshLayout, true);
            CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
        // 232 is 0xe8. The header value and the RequestManager go to loadIcon() with
        // bg_info_red_header as the fallback drawable.
        if ((dirtyFlags & 232) != 0) {
            ViewBindings.loadIcon(this.refreshButton, headerBackgroundInt, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.refreshButton.getContext(), R.drawable.bg_info_red_header), playerState);
        }
        // 208 is 0xd0, the same mask that computed refreshing and refreshEnabled.
        if ((dirtyFlags & 208) != 0) {
            this.refreshLayout.setEnabled(refreshEnabled);
            this.refreshLayout.setRefreshing(refreshing);
        }
        // 194 is 0xc2, and a null list is passed through to setItems().
        if ((dirtyFlags & 194) != 0) {
            CoroutineUtils.setItems(this.recyclerView, groups);
        }
        if (titleBindingDirty != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // 192 is the initial bind or a new listViewModel, so the toolbar listener is replaced only
        // when the view model object changes.
        if ((dirtyFlags & 192) != 0) {
            this.toolbar.setToolbarListener(viewModel);
        }
        // 196 is 0xc4, the same mask that read loadingFlag.
        if ((dirtyFlags & 196) != 0) {
            this.toolbar.setSwitchState(switchState);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id matches the slot given to updateLiveDataRegistration() in
        // executeBindings(). Each case sets the dirty bit of that source.
        switch (localFieldId) {
            case 0:
                return onChangeListViewModelLocationName((MutableLiveData) object, fieldId);
            case 1:
                return onChangeListViewModelMergedGroups((MediatorLiveData) object, fieldId);
            case 2:
                return onChangeListViewModelLoadingFlag((MediatorLiveData) object, fieldId);
            case 3:
                return onChangeListViewModelHeaderBackground((MutableLiveData) object, fieldId);
            case 4:
                return onChangeListViewModelPlayState((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeListViewModelLocationName(MutableLiveData listViewModelLocationName, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData reports. Any other id leaves the flags
        // alone and returns false, so no rebind is requested; the four handlers below follow the
        // same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeListViewModelMergedGroups(MediatorLiveData listViewModelMergedGroups, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeListViewModelLoadingFlag(MediatorLiveData listViewModelLoadingFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeListViewModelHeaderBackground(MutableLiveData listViewModelHeaderBackground, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeListViewModelPlayState(LiveData listViewModelPlayState, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops pending bits, and 128 alone selects every block in
            // executeBindings().
            this.dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(RequestManager playerState) {
        this.viewModel = playerState;
        synchronized (this) {
            // Bit 32 reaches only the header icon block, the one place the RequestManager is used.
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public void setListViewModel(InfoViewModel listViewModel) {
        this.listViewModel = listViewModel;
        synchronized (this) {
            // Bit 64 is in every value mask. The next pass therefore re-reads all five sources,
            // rebuilds the mapped play state and re-registers each slot against the new object.
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void notifyRefresh(int position) {
        // The position from RefreshListener is not used, and without a view model the swipe calls
        // nothing.
        InfoViewModel viewModel = this.listViewModel;
        if (viewModel != null) {
            // Setting Refreshing changes playState. While slot 4 is observed, the mapped value
            // follows it, setting bit 16 so the refresh layout is updated on the next pass.
            viewModel.playState.setValue(LoadingState.Refreshing.INSTANCE);
            // Starts FetchInfoListAction in the view model's coroutine scope with the default
            // start mode. The call returns without waiting for the fetch.
            BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SuspendBlocks.of(new FetchInfoListAction(viewModel), FetchInfoListAction::invoke));
        }
    }

    @Override
    public final void notifyClick(int position, View view) {
        InfoViewModel listViewModel = this.listViewModel;
        if (listViewModel != null) {
            Objects.requireNonNull(listViewModel);
            // Clicks from the back-button listener, the only ClickListener here, call showRetry();
            // position and view are ignored.
            listViewModel.showRetry();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.glide maps to setViewModel(), which takes the RequestManager, and BR.viewModel maps
        // to setListViewModel(). Any other id returns false.
        if (BR.glide == variableId) {
            setViewModel((RequestManager) variable);
        } else if (BR.viewModel == variableId) {
            setListViewModel((InfoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
