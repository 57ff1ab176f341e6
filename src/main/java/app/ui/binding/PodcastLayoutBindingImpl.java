/*
 * Concrete binding for the podcast screen: it wires the toolbar, a SwipeRefreshLayout and five
 * included section bindings, passes the PodcastViewModel down to each section, and drives the
 * refresh indicator from six Boolean LiveData on the view model. Changes from sections or LiveData
 * set bits in mDirtyFlags, and requestRebind schedules executeBindings. That pass reads only the
 * LiveData that the dirty bits and the short-circuit logic require, then lets the sections bind. A
 * pull gesture reaches notifyRefresh through RefreshListener, which sets two states to Refreshing
 * and starts fetches on the view model.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.podcast.viewmodel.FetchCategoriesCoroutine;
import app.podcast.viewmodel.FetchCategoriesReplayRoutine;
import app.podcast.viewmodel.PodcastViewModel;
import app.state.LoadingState;
import app.ui.listeners.RefreshListener;

import app.core.ui.binding.adapters.ViewBindings;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class PodcastLayoutBindingImpl extends PodcastLayoutBinding implements RefreshListener.RefreshCallback {

    /**
     * Ten slots in total: slot 3, the inner ConstraintLayout, hosts the five include tags at slots
     * 4 to 8, each paired with its layout resource, so mapBindings creates a child binding for
     * each.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray idToViewMap;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3,
            new String[] {"layout_podcast_categories", "layout_categories_native", "layout_podcast_proximity", "layout_podcast_favorites", "layout_podcast_history"},
            new int[] {4, 5, 6, 7, 8},
            new int[] {R.layout.layout_podcast_categories,
                R.layout.layout_categories_native,
                R.layout.layout_podcast_proximity,
                R.layout.layout_podcast_favorites,
                R.layout.layout_podcast_history});
        // Only viewPodcastTop is found by id, at slot 9; the other slots come from the binding
        // tags in the layout.
        idToViewMap = new SparseIntArray();
        idToViewMap.put(R.id.viewPodcastTop, 9);
    };

    public final SwipeRefreshLayout refreshLayout;
    public final ConstraintLayout rootLayout2;
    /**
     * Created once in the constructor with this binding as its callback; executeBindings attaches
     * it on the initial pass.
     */
    public final SwipeRefreshLayout.OnRefreshListener mboundView4__refreshListener;

    /**
     * mapBindings fills 10 slots: 0 root, 1 toolbar, 2 refresh layout, 3 inner layout, 4 to 8 the
     * sections, 9 the top view.
     */
    public PodcastLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, idToViewMap));
    }
    private PodcastLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields, ids 0 to 10, shared by onFieldChange and
        // updateLiveDataRegistration. Slots 7, 8 and 6 hold the favorites, history and proximity
        // includes, matching the order in sIncludes.
        super(bindingComponent, root, 11
            , (ConstraintLayout) bindings[3]
            , (PodcastListBinding) bindings[4]
            , (ListScreenBinding2) bindings[5]
            , (HomePagerBinding) bindings[7]
            , (PodcastFavoritesBaseBinding) bindings[8]
            , (PodcastHistoryBinding) bindings[6]
            , (CustomToolbar) bindings[1]
            , (View) bindings[9]
            );
        // included layouts report their changes to this binding
        if (this.categoriesLayout != null) {
            setContainedBinding(this.categoriesLayout);
        }
        if (this.nativeCategoriesLayout != null) {
            setContainedBinding(this.nativeCategoriesLayout);
        }
        if (this.proximityLayout != null) {
            setContainedBinding(this.proximityLayout);
        }
        if (this.favoritesLayout != null) {
            setContainedBinding(this.favoritesLayout);
        }
        if (this.historyLayout != null) {
            setContainedBinding(this.historyLayout);
        }
        // Clears the binding tags that mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.refreshLayout = (SwipeRefreshLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Must exist before invalidateAll, because the initial pass that call schedules hands this
        // listener to refreshLayout.
        mboundView4__refreshListener = new RefreshListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the initial-binding bit 0x1000 alone; every mask
                // in executeBindings() includes that bit, so all views get set.
                mDirtyFlags = 0x1000l;
        }
        // Each section is invalidated too, so one call forces a full rebind of the whole tree;
        // requestRebind then schedules the pass.
        categoriesLayout.invalidateAll();
        nativeCategoriesLayout.invalidateAll();
        historyLayout.invalidateAll();
        proximityLayout.invalidateAll();
        favoritesLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True as soon as this binding or any one section has work; sections are checked in the
        // same order that invalidateAll uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (categoriesLayout.hasPendingBindings()) {
            return true;
        }
        if (nativeCategoriesLayout.hasPendingBindings()) {
            return true;
        }
        if (historyLayout.hasPendingBindings()) {
            return true;
        }
        if (proximityLayout.hasPendingBindings()) {
            return true;
        }
        if (favoritesLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded to each section so the LiveData they observe follows the same lifecycle as
        // this binding's own LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        categoriesLayout.setLifecycleOwner(lifecycleOwner);
        nativeCategoriesLayout.setLifecycleOwner(lifecycleOwner);
        historyLayout.setLifecycleOwner(lifecycleOwner);
        proximityLayout.setLifecycleOwner(lifecycleOwner);
        favoritesLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(PodcastViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 makes the next pass re-read the LiveData and hand the new model to the
            // sections, since 0x1c84, 0x1a30 and the 0x1800 test all contain it.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId N sets bit 1 << N; for example id 7, nearbyLoading, sets 0x80. A true
        // result tells the framework to schedule a rebind, and unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeFavoritesLayout((PodcastFavoritesBaseBinding) object, fieldId);
            case 1 :
                return onChangeNativeCategoriesLayout((ListScreenBinding2) object, fieldId);
            case 2 :
                return onChangeViewModelProximityLoading((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeCategoriesLayout((PodcastListBinding) object, fieldId);
            case 4 :
                return onChangeViewModelFavoritesLoadingInitial((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelProximityLoadingInitial((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeProximityLayout((HomePagerBinding) object, fieldId);
            case 7 :
                return onChangeViewModelNearbyLoading((LiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeHistoryLayout((PodcastHistoryBinding) object, fieldId);
            case 9 :
                return onChangeViewModelNearbyLoadingInitial((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelFavoritesLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Like every handler below, it reacts only to fieldId 0 (BR._all) and ignores any other field
     * id.
     */
    private boolean onChangeCategoriesLayout(PodcastListBinding CategoriesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 lies outside every mask tested in executeBindings, as do 0x2, 0x100,
                    // 0x40 and 0x1, so a section change only leads to the executeBindingsOn calls
                    // at the end.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNativeCategoriesLayout(ListScreenBinding2 NativeCategoriesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProximityLoading(LiveData<Boolean> ViewModelProximityLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is in the loading mask 0x1c84 only, so this change re-runs just the
                    // refreshing calculation.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHistoryLayout(PodcastHistoryBinding HistoryLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavoritesLoadingInitial(LiveData<Boolean> ViewModelFavoritesLoadingInitial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 is in the enabled mask 0x1a30 only, so only the enabled calculation
                    // is redone.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProximityLoadingInitial(LiveData<Boolean> ViewModelProximityLoadingInitial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 also belongs to 0x1a30.
                    mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProximityLayout(HomePagerBinding ProximityLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearbyLoading(LiveData<Boolean> ViewModelNearbyLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x80 belongs to 0x1c84.
                    mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoritesLayout(PodcastFavoritesBaseBinding FavoritesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNearbyLoadingInitial(LiveData<Boolean> ViewModelNearbyLoadingInitial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x200 belongs to 0x1a30.
                    mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavoritesLoading(LiveData<Boolean> ViewModelFavoritesLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x400 belongs to 0x1c84.
                    mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }

    // The layout refreshes while any section loads; pull to refresh is enabled only when no section is empty.
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes that arrive during the pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PodcastViewModel viewModel = this.viewModel;
        boolean nearbyLoading;
        boolean nearbyNotEmpty;
        // 0x1eb4 is the union of the loading mask 0x1c84 (0x4, 0x80, 0x400, view model, initial)
        // and the enabled mask 0x1a30 (0x10, 0x20, 0x200, view model, initial).
        if ((dirtyFlags & 0x1eb4L) != 0L) {
            long loadingFlags = dirtyFlags & 0x1c84L;
            if (loadingFlags != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.nearbyLoading;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                // safeUnbox turns a null LiveData or a null value into false.
                nearbyLoading = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (loadingFlags != 0L) {
                    if (nearbyLoading) {
                        // Bits from 0x2000 upward are local to this pass: 0x4000 and 0x2000 record
                        // nearbyLoading true or false, so favoritesLoading is read only when
                        // nearby is not loading, as in a short-circuit OR.
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                nearbyLoading = false;
            }
            long emptyFlags = dirtyFlags & 0x1a30L;
            if (emptyFlags != 0L) {
                LiveData<Boolean> data;
                if (viewModel != null) {
                    data = viewModel.nearbyLoadingInitial;
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                // The not-empty values are negated ...LoadingInitial values; with a null view
                // model each one unboxes to false, so all three become true and the layout ends up
                // enabled.
                nearbyNotEmpty = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                if (emptyFlags != 0L) {
                    if (nearbyNotEmpty) {
                        // 0x100000 means nearby is not empty, so favoritesLoadingInitial is read
                        // only then, as in a short-circuit AND; 0x80000 records the opposite.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                nearbyNotEmpty = false;
            }
        } else {
            nearbyLoading = false;
            nearbyNotEmpty = false;
        }
        boolean favoritesNotEmpty;
        if ((0x100000L & dirtyFlags) != 0L) {
            LiveData<Boolean> data;
            if (viewModel != null) {
                data = viewModel.favoritesLoadingInitial;
            } else {
                data = null;
            }
            updateLiveDataRegistration(4, data);
            favoritesNotEmpty = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        } else {
            favoritesNotEmpty = false;
        }
        boolean favoritesLoading;
        if ((0x2000L & dirtyFlags) != 0L) {
            LiveData<Boolean> data;
            if (viewModel != null) {
                data = viewModel.favoritesLoading;
            } else {
                data = null;
            }
            updateLiveDataRegistration(10, data);
            favoritesLoading = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        } else {
            favoritesLoading = false;
        }
        // Combines nearby and favorites loading with OR; 0x20000, meaning neither is loading, is
        // the one case that goes on to read proximityLoading.
        long loadingFlags = dirtyFlags & 0x1c84L;
        if (loadingFlags != 0L) {
            if (nearbyLoading) {
                favoritesLoading = true;
            }
            if (loadingFlags != 0L) {
                if (favoritesLoading) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            favoritesLoading = false;
        }
        long emptyFlags = dirtyFlags & 0x1a30L;
        if (emptyFlags != 0L) {
            // AND of nearby and favorites not-empty; 0x10000 gates the read of
            // proximityLoadingInitial.
            if (!nearbyNotEmpty) {
                favoritesNotEmpty = false;
            }
            if (emptyFlags != 0L) {
                if (favoritesNotEmpty) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            favoritesNotEmpty = false;
        }
        boolean proximityLoading;
        if ((dirtyFlags & 0x20000L) != 0L) {
            LiveData<Boolean> data;
            if (viewModel != null) {
                data = viewModel.proximityLoading;
            } else {
                data = null;
            }
            updateLiveDataRegistration(2, data);
            proximityLoading = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        } else {
            proximityLoading = false;
        }
        boolean proximityNotEmpty;
        if ((dirtyFlags & 0x10000L) != 0L) {
            LiveData<Boolean> data;
            if (viewModel != null) {
                data = viewModel.proximityLoadingInitial;
            } else {
                data = null;
            }
            updateLiveDataRegistration(5, data);
            proximityNotEmpty = !ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
        } else {
            proximityNotEmpty = false;
        }
        long enabledFlags = dirtyFlags & 0x1a30L;
        // The final enabled value is the AND of all three; for example, nearby and favorites not
        // empty but proximityLoadingInitial true gives false.
        if (enabledFlags == 0L || !favoritesNotEmpty) {
            proximityNotEmpty = false;
        }
        // The final refreshing value is the OR of all three; if nearbyLoading is true, neither
        // favoritesLoading nor proximityLoading is read or registered in this pass.
        long refreshingFlags = 0x1c84L & dirtyFlags;
        if (refreshingFlags != 0L) {
            if (favoritesLoading) {
                proximityLoading = true;
            }
        } else {
            proximityLoading = false;
        }
        // Runs when the view model changes or on the initial pass; nativeCategoriesLayout receives
        // the same model through setItems.
        if ((dirtyFlags & 0x1800l) != 0) {
            this.categoriesLayout.setViewModel(viewModel);
            this.nativeCategoriesLayout.setItems(viewModel);
            this.proximityLayout.setViewModel(viewModel);
            this.favoritesLayout.setViewModel(viewModel);
            this.historyLayout.setViewModel(viewModel);
        }
        if (enabledFlags != 0L) {
            this.refreshLayout.setEnabled(proximityNotEmpty);
        }
        // Initial pass only: attaches the pull listener, calls ViewBindings.setRefreshEnabled with
        // true and applies window insets to the toolbar through CoroutineUtils.
        if ((dirtyFlags & 0x1000l) != 0) {
            this.refreshLayout.setOnRefreshListener(mboundView4__refreshListener);
            ViewBindings.setRefreshEnabled(this.refreshLayout, true);
            app.util.CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
        if (refreshingFlags != 0L) {
            this.refreshLayout.setRefreshing(proximityLoading);
        }
        // Sections run their own pending bindings after receiving the model above, so they bind
        // against the current one.
        executeBindingsOn(categoriesLayout);
        executeBindingsOn(nativeCategoriesLayout);
        executeBindingsOn(historyLayout);
        executeBindingsOn(proximityLayout);
        executeBindingsOn(favoritesLayout);
    }

    /**
     * Pull-to-refresh callback from RefreshListener; the id argument is not read. With no view
     * model nothing happens; otherwise nearbyState and proximityState both get the same Refreshing
     * instance, two category coroutines and fetchPodcastProximity start, and showLoading runs
     * last.
     */
    @Override
    public final void notifyRefresh(int callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        PodcastViewModel viewModel = this.viewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            LoadingState loading = LoadingState.Refreshing.INSTANCE;
            viewModel.nearbyState.setValue(loading);
            // Both launches use CoroutineStart.DEFAULT on the view model's scope, so they are
            // scheduled right away and launch returns without waiting for them.
            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCategoriesCoroutine(viewModel));
            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCategoriesReplayRoutine(viewModel));
            viewModel.proximityState.setValue(loading);
            viewModel.fetchPodcastProximity();
            viewModel.showLoading();
        }
    }

    // bits 0-10: included layouts and view model LiveData, bit 11: view model, bit 12: initial binding
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged, and a value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
