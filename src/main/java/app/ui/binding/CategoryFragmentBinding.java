/*
 * Binds a CategoriesViewModel to the category screen by turning changes into dirty bits and
 * updating only the views whose inputs changed. The five observed LiveData fields, setViewModel
 * and invalidateAll each OR a bit into mDirtyFlags under the object lock, and then a rebind is
 * scheduled. executeBindings takes and clears that mask, reads the current LiveData values, renews
 * the observer registrations and applies the results. Text typed into the search field flows back
 * through mCallback41 into searchQuery. A swipe gesture reaches notifyRefresh through the
 * RefreshListener built in the constructor.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.listeners.RefreshListener;
import app.podcast.category.CategoriesViewModel;
import app.podcast.category.FetchCategoriesCoroutine;
import app.state.LoadingState;
import app.core.ui.binding.adapters.ViewBindings;
import app.util.CoroutineUtils;
import com.lanrilor.ui.shared.view.CustomEditText;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class CategoryFragmentBinding extends SearchBinding implements RefreshListener.RefreshCallback {
    /**
     * Maps the ids of the top strip and of the error image and text to binding slots 8 to 10. This
     * lets mapBindings hand those views, which carry no expressions, to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    // Two-way binding: pushes the edited search text back into the view model.
    public InverseBindingListener mCallback41 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change in searchField and is attached once, by the 0x40 pass of
            // executeBindings. Writing searchQuery sets dirty bit 0x4, and the next rebind writes
            // the same text back through TextViewBindingAdapter.setText. That call leaves the
            // field alone when its content is unchanged, so the round trip does not loop.
            boolean isLiveDataSet = false;
            String queryValue = TextViewBindingAdapter.getTextString(searchField);
            CategoriesViewModel viewModel = CategoryFragmentBinding.this.viewModel;
            // With no view model bound, or a null searchQuery, nothing is written and the typed
            // text stays only in the view. setValue needs the main thread, which is where
            // TextWatcher callbacks run.
            if (viewModel != null) {
                isLiveDataSet = true;
            }
            if (isLiveDataSet) {
                MutableLiveData<String> searchQueryValue = viewModel.searchQuery;
                boolean isLiveDataSet1 = false;
                if (searchQueryValue != null) {
                    isLiveDataSet1 = true;
                }
                if (isLiveDataSet1) {
                    searchQueryValue.setValue(queryValue);
                }
            }
        }
    };
    public final ConstraintLayout mboundView0;
    /**
     * Refresh listener that forwards swipes to notifyRefresh; it is installed on swipeRefresh in
     * the full-invalidation pass.
     */
    public final SwipeRefreshLayout.OnRefreshListener mboundView7;
    /**
     * Starts with every bit set and is replaced by 0x40 when the constructor calls invalidateAll.
     * Bits 0x1 to 0x10 mark isListEmpty, showLoadingState, searchQuery, showErrorState and
     * filteredCategories, matching local ids 0 to 4. Bit 0x20 marks the view model and 0x40 a full
     * invalidation. Higher bits exist only in the local copy inside executeBindings. The field is
     * read and written under the object lock.
     */
    public long mDirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.viewCategoryTop, 8);
        sViewsWithIds.put(R.id.imageCategoryError, 9);
        sViewsWithIds.put(R.id.textCategoryError, 10);
    }

    public CategoryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 11-slot array; slots 8 to 10 are located through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CategoryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, which matches ids 0 to 4 used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 5, (CustomEditText) bindings[3], (Group) bindings[7], (AppCompatImageView) bindings[9], (CustomProgressBar) bindings[6], (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[2], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[10], (CustomToolbar) bindings[1], (View) bindings[8]);

        CustomEditText customEditText = searchField;
        // Clears the layout's binding tags from each bound view once mapBindings has located it.
        customEditText.setTag((Object) null);
        Group group = emptyGroup;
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
        AppCompatTextView appCompatTextView = titleText;
        appCompatTextView.setTag((Object) null);
        CustomToolbar customToolbar = toolbar;
        customToolbar.setTag((Object) null);
        // Storing the binding under R.id.dataBinding lets it be found again from the root view.
        root.setTag(R.id.dataBinding, this);
        // notifyRefresh does not read its id argument, so the 1 given here does not change what a
        // refresh does.
        mboundView7 = new RefreshListener(this, 1);
        // Sets the mask to 0x40, so the first pass runs every group, including the one-time
        // listener setup.
        invalidateAll();
    }

    @Override
    public final void notifyRefresh(int callbackId) {
        // Sets viewState to Refreshing, then launches FetchCategoriesCoroutine on the view model's
        // coroutineScope with the default start mode. Without a bound view model the swipe does
        // nothing here.
        CategoriesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            LoadingState loading = LoadingState.Refreshing.INSTANCE;
            viewModel.viewState.setValue(loading);
            BuildersKt.launch(viewModel.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchCategoriesCoroutine(viewModel));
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
            // Assigns rather than ORs. Bit 0x40 is part of every mask that executeBindings tests
            // against input bits, so this one bit reruns every group.
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the id given to updateLiveDataRegistration in executeBindings. Each
        // case sets the matching bit, from 0x1 to 0x10.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsListEmpty((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelShowLoadingState((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelSearchQuery((MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelShowErrorState((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelFilteredCategories((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsListEmpty(LiveData<Boolean> viewModelIsListEmpty, int viewModelFieldId) {
        // Only fieldId 0, a change of the whole value, dirties the binding; other ids return false
        // and request no rebind. Each handler below uses the same guard.
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelShowLoadingState(LiveData<Boolean> viewModelShowLoadingState, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSearchQuery(MutableLiveData<String> viewModelSearchQuery, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelShowErrorState(LiveData<Boolean> viewModelShowErrorState, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelFilteredCategories(MutableLiveData viewModelFilteredCategories, int viewModelFieldId) {
        if (viewModelFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    @Override
    public void setViewModel(CategoriesViewModel viewModel) {
        // The reference is stored before bit 0x20 is set and the rebind requested. The next pass
        // therefore reads and re-registers every LiveData of the new model and hands it to the
        // toolbar.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the mask under the lock means a change that arrives while
            // bindings run sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CategoriesViewModel viewModel = this.viewModel;
        boolean hideTitle = false;
        boolean notLoading;
        boolean hideProgress;
        LiveData searchQueryData;
        String searchQuery;
        boolean showError;
        List categories;
        boolean categoriesEmpty;
        boolean hasCategories;
        // Input values are read only when at least one of the seven input bits (0x7f) is set.
        if ((0x7fL & dirtyFlags) != 0L) {
            long loadingFlags = dirtyFlags & 0x67L;
            if (loadingFlags != 0L) {
                LiveData<Boolean> loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.showLoadingState;
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(1, loadingData);
                // A missing LiveData or a null value unboxes to false, so notLoading stays true
                // until showLoadingState holds true. Bit 0x400 records notLoading true and 0x200
                // records false; later masks test these records.
                notLoading = !ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
                if (loadingFlags != 0L) {
                    if (notLoading) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The progress bar flag equals notLoading. It is computed only when a bit feeding
                // the progress bar (0x62) is set.
                if ((dirtyFlags & 0x62L) != 0L) {
                    hideProgress = ViewDataBinding.safeUnbox(notLoading);
                } else {
                    hideProgress = false;
                }
            } else {
                notLoading = false;
                hideProgress = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                if (viewModel != null) {
                    searchQueryData = viewModel.searchQuery;
                } else {
                    searchQueryData = null;
                }
                // Registering under id 2 keeps searchQuery observed, so any change to it sets bit
                // 0x4.
                updateLiveDataRegistration(2, searchQueryData);
                if (searchQueryData != null) {
                    searchQuery = (String) searchQueryData.getValue();
                } else {
                    searchQuery = null;
                }
            } else {
                searchQueryData = null;
                searchQuery = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData<Boolean> errorData;
                if (viewModel != null) {
                    errorData = viewModel.showErrorState;
                } else {
                    errorData = null;
                }
                updateLiveDataRegistration(3, errorData);
                // A missing LiveData or a null value gives false; this value is passed to
                // swipeRefresh.setRefreshing at the end of the pass.
                showError = ViewDataBinding.safeUnbox(errorData != null ? errorData.getValue() : null);
            } else {
                showError = false;
            }
            long categoriesFlags = dirtyFlags & 0x74L;
            if (categoriesFlags != 0L) {
                LiveData categoriesData;
                if (viewModel != null) {
                    categoriesData = viewModel.filteredCategories;
                } else {
                    categoriesData = null;
                }
                updateLiveDataRegistration(4, categoriesData);
                if (categoriesData != null) {
                    categories = (List) categoriesData.getValue();
                } else {
                    categories = null;
                }
                // A null list counts as not empty, so hasCategories is true until a real empty
                // list arrives. Bit 0x1000 records an empty list and 0x800 a non-empty one. Bit
                // 0x100 records hasCategories true and 0x80 records false.
                if (categories != null) {
                    categoriesEmpty = categories.isEmpty();
                } else {
                    categoriesEmpty = false;
                }
                if (categoriesFlags != 0L) {
                    dirtyFlags |= categoriesEmpty ? 4096L : 2048L;
                }
                hasCategories = !categoriesEmpty;
                if ((dirtyFlags & 0x74L) != 0L) {
                    dirtyFlags |= hasCategories ? 256L : 128L;
                }
            } else {
                categories = null;
                categoriesEmpty = false;
                hasCategories = false;
            }
        } else {
            notLoading = false;
            hideProgress = false;
            searchQueryData = null;
            searchQuery = null;
            showError = false;
            categories = null;
            categoriesEmpty = false;
            hasCategories = false;
        }
        boolean listEmpty;
        int queryIsNull;
        // Bits 0x1480 select this block when the list is empty, notLoading is true, or
        // hasCategories is false.
        if ((dirtyFlags & 0x1480L) != 0L) {
            // isListEmpty is read and observed only while not loading (0x400).
            if ((0x400L & dirtyFlags) != 0L) {
                LiveData<Boolean> listEmptyData;
                if (viewModel != null) {
                    listEmptyData = viewModel.isListEmpty;
                } else {
                    listEmptyData = null;
                }
                updateLiveDataRegistration(0, listEmptyData);
                listEmpty = ViewDataBinding.safeUnbox(listEmptyData != null ? listEmptyData.getValue() : null);
            } else {
                listEmpty = false;
            }
            // queryIsNull is computed here only when the category list is empty; 0x1080 are the
            // two records of that case.
            if ((dirtyFlags & 0x1080L) != 0L) {
                if (viewModel != null) {
                    searchQueryData = viewModel.searchQuery;
                }
                updateLiveDataRegistration(2, searchQueryData);
                if (searchQueryData != null) {
                    searchQuery = (String) searchQueryData.getValue();
                }
                if (searchQuery == null) {
                    queryIsNull = 1;
                } else {
                    queryIsNull = 0;
                }
                // Bit 0x10000 records a null query and 0x8000 a non-null one.
                if ((dirtyFlags & 0x41000L) != 0L) {
                    if (queryIsNull != 0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                queryIsNull = 0;
            }
        } else {
            listEmpty = false;
            queryIsNull = 0;
        }
        long titleFlags = dirtyFlags & 0x74L;
        int hasCategoriesOrNoQuery;
        if (titleFlags != 0L) {
            // Worked values: a non-empty list gives 1, an empty list with a null query gives 1,
            // and an empty list with query "rock" gives 0. Bit 0x4000 records 1 and 0x2000 records
            // 0.
            if (hasCategories) {
                hasCategoriesOrNoQuery = 1;
            } else {
                hasCategoriesOrNoQuery = queryIsNull;
            }
            if (titleFlags != 0L) {
                if (hasCategoriesOrNoQuery != 0) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        } else {
            hasCategoriesOrNoQuery = 0;
        }
        long groupFlags = dirtyFlags & 0x67L;
        if (groupFlags != 0L) {
            // listEmpty counts only while not loading. Bit 0x40000 records it true and 0x20000
            // records it false.
            if (!notLoading) {
                listEmpty = false;
            }
            if (groupFlags != 0L) {
                if (listEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            listEmpty = false;
        }
        boolean queryEmpty;
        // Bits 0x42000 select this block when hasCategoriesOrNoQuery is 0 or listEmpty is true.
        // The query is fetched again because earlier blocks may have skipped it.
        if ((dirtyFlags & 0x42000L) != 0L) {
            if (viewModel != null) {
                searchQueryData = viewModel.searchQuery;
            }
            updateLiveDataRegistration(2, searchQueryData);
            if (searchQueryData != null) {
                searchQuery = (String) searchQueryData.getValue();
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (searchQuery == null) {
                    queryIsNull = 1;
                } else {
                    queryIsNull = 0;
                }
                if ((dirtyFlags & 0x41000L) != 0L) {
                    if (queryIsNull != 0) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            }
            // Only in the 0x2000 case does this queryEmpty feed the title flag below.
            if ((dirtyFlags & 0x2000L) != 0L && searchQuery != null) {
                queryEmpty = searchQuery.isEmpty();
            } else {
                queryEmpty = false;
            }
        } else {
            queryEmpty = false;
        }
        long searchFlags = dirtyFlags & 0x74L;
        if (searchFlags != 0L) {
            // Example: an empty list with query "" gives hasCategoriesOrNoQuery 0 and queryEmpty
            // true, so hideTitle is true. With query "rock", queryEmpty is false and so is
            // hideTitle.
            hideTitle = hasCategoriesOrNoQuery != 0 ? true : queryEmpty;
        }
        // From here on, queryEmpty means the query is null or empty, but only when 0x41000 is set
        // (an empty category list or listEmpty true). Otherwise it is forced to false.
        if ((dirtyFlags & 0x8000L) != 0L && searchQuery != null) {
            queryEmpty = searchQuery.isEmpty();
        }
        if ((dirtyFlags & 0x41000L) != 0L) {
            if (queryIsNull != 0) {
                queryEmpty = true;
            }
        } else {
            queryEmpty = false;
        }
        // The search field flag is queryEmpty only for an empty category list. It is false
        // otherwise, including when the list is null.
        boolean hideSearchField = searchFlags != 0L && categoriesEmpty ? queryEmpty : false;
        long visibilityFlags = dirtyFlags & 0x67L;
        int emptyGroupVisibility;
        if (visibilityFlags != 0L) {
            // The empty group shows only when not loading, isListEmpty is true and the query is
            // null or empty; 8 is View.GONE and 0 is View.VISIBLE. Example: isListEmpty true with
            // query "" gives 0, and with query "jazz" gives 8. Bit 0x100000 records queryEmpty
            // true and 0x80000 records false.
            if (!listEmpty) {
                queryEmpty = false;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= queryEmpty ? 1048576L : 524288L;
            }
            if (!queryEmpty) {
                emptyGroupVisibility = 8;
            } else {
                emptyGroupVisibility = 0;
            }
        } else {
            emptyGroupVisibility = 0;
        }
        if ((0x64L & dirtyFlags) != 0L) {
            // Pushes the view model's query into the field on a query change, a new view model or
            // a full invalidation.
            TextViewBindingAdapter.setText(searchField, searchQuery);
        }
        if ((dirtyFlags & 0x74L) != 0L) {
            CoroutineUtils.setVisible(searchField, hideSearchField);
            CoroutineUtils.setVisible(titleText, hideTitle);
        }
        if ((0x40L & dirtyFlags) != 0L) {
            // Listener setup runs only on full invalidation (0x40). The text watcher, refresh
            // listener, refresh enabling and window insets are therefore applied once per
            // invalidateAll, not on each data change.
            TextViewBindingAdapter.setTextWatcher(searchField, null, null, null, mCallback41);
            swipeRefresh.setOnRefreshListener(mboundView7);
            ViewBindings.setRefreshEnabled(swipeRefresh, true);
            CoroutineUtils.applyWindowInsets(toolbar, false, true, false, false);
        }
        if ((dirtyFlags & 0x67L) != 0L) {
            emptyGroup.setVisibility(emptyGroupVisibility);
        }
        if ((0x62L & dirtyFlags) != 0L) {
            CoroutineUtils.setVisible(progressBar, hideProgress);
        }
        if ((0x70L & dirtyFlags) != 0L) {
            // The recycler receives the list, possibly null, with categoriesEmpty as its flag.
            CoroutineUtils.setItems(recyclerView, categories);
            CoroutineUtils.setVisible(recyclerView, categoriesEmpty);
        }
        if ((0x68L & dirtyFlags) != 0L) {
            swipeRefresh.setRefreshing(showError);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The bound view model, or null when none is set, becomes the toolbar listener.
            toolbar.setToolbarListener(viewModel);
        }
    }

        @Override
        public boolean setVariable(int variableId, Object variable) {
                // Only the viewModel variable is accepted; any other id returns false, telling the
                // caller it was not set.
                if (BR.viewModel == variableId) {
                        setViewModel((CategoriesViewModel) variable);
                } else {
                        return false;
                }
                return true;
        }
}
