/*
 * Binds a category-details screen to a DetailsCategoryViewModel. executeBindings reads six of the
 * view model's LiveData fields and registers each under a local id 0 to 5. It writes their values
 * into the toolbar title, header image, subtitle text, list, progress bar, refresh spinner and a
 * group's visibility. A change to one of those LiveData arrives in onFieldChange, which sets that
 * id's bit (0x1 to 0x20) in mDirtyFlags. setItem sets 0x40, setPresenter 0x80 and invalidateAll
 * 0x100, and every check in executeBindings is a mask of these bits. Pull-to-refresh comes back
 * through notifyRefresh, which puts the view model into its refreshing state and launches a new
 * fetch coroutine.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.home.category.details.DetailsCategoryViewModel;
import app.home.category.details.FetchPodcastCoroutine;
import app.state.LoadingState;
import app.ui.listeners.RefreshListener;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.category.CategoriesContent;
import com.vinci.radio.R;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.vinci.radio.BR;

public class CategoryDetailsBinding extends ListScreenBinding implements RefreshListener.RefreshCallback {

    /**
     * Four views are found by ID rather than by binding tag; they go into slots 8 to 11 of the
     * twelve-slot array from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewDetailsCategoryTop, 8);
        sViewsWithIds.put(R.id.imageDetailsCategoryItem, 9);
        sViewsWithIds.put(R.id.imageDetailsCategoryError, 10);
        sViewsWithIds.put(R.id.textDetailsCategoryError, 11);
    }

    // views
    public final ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    /**
     * Created with source id 1, but notifyRefresh ignores the id and handles every refresh the
     * same way.
     */
    public final SwipeRefreshLayout.OnRefreshListener refreshListener;

    public CategoryDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count: slots 0 to 7 are filled from binding tags and slots 8 to 11
        // through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private CategoryDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed up is the number of local observable ids, matching the six cases in
        // onFieldChange and the ids given to updateLiveDataRegistration.
        super(bindingComponent, root, 6
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (androidx.cardview.widget.CardView) bindings[9]
                , (com.lanrilor.ui.shared.view.CustomProgressBar) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.lanrilor.ui.shared.view.CustomToolbar) bindings[1]
                , (android.view.View) bindings[8]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.group.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.swipeRefresh.setTag(null);
        this.emptyText.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        refreshListener = new RefreshListener(this, 1);
        // The all-ones initializer of mDirtyFlags runs before this body and is replaced here by
        // only 0x100. The first pass therefore reads every LiveData, attaches the refresh listener
        // and applies the toolbar insets.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Bit 0x40 appears only in mask 0x1c2, so a new RequestManager reloads only the header image.
     */
    @Override
    public void setItem(RequestManager Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Bit 0x80 is part of every view mask. A new view model therefore rereads and re-registers its
     * LiveData and rebinds every view except the one-time setup that only 0x100 triggers.
     */
    @Override
    public void setPresenter(DetailsCategoryViewModel Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    /**
     * Each case number is the local id passed to updateLiveDataRegistration in executeBindings;
     * the handler sets the matching bit. Ids outside 0 to 5 return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterIsInitialState((LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangePresenterCategoryContent((MutableLiveData) object, fieldId);
            case 2:
                return onChangePresenterQueryText((MutableLiveData) object, fieldId);
            case 3:
                return onChangePresenterFavoritesTrigger((MediatorLiveData) object, fieldId);
            case 4:
                return onChangePresenterIsLoading((LiveData<java.lang.Boolean>) object, fieldId);
            case 5:
                return onChangePresenterIsListEmpty((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenterIsInitialState(LiveData<java.lang.Boolean> PresenterIsInitialState, int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags alone and returns
        // false. The five handlers below follow the same rule with their own bit.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterCategoryContent(MutableLiveData PresenterCategoryContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterQueryText(MutableLiveData PresenterQueryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterFavoritesTrigger(MediatorLiveData PresenterFavoritesTrigger, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsLoading(LiveData<java.lang.Boolean> PresenterIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterIsListEmpty(LiveData<java.lang.Boolean> PresenterIsListEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and cleared under the lock, so a LiveData change arriving during
        // this pass sets new bits for a later pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RequestManager item = this.item;
        app.home.category.details.DetailsCategoryViewModel presenter = this.presenter;
        boolean notInitialState;
        boolean notInitialStateUnboxed;
        java.lang.String presenterCategoryContentGetValueImageUrl;
        java.lang.String presenterCategoryContentGetValueBackgroundDescription;
        java.lang.String PresenterQueryTextGetValue;
        List presenterFavoritesTriggerGetValue;
        boolean presenterFavoritesTriggerGetValueIsEmpty;
        boolean jBooleanUnboxPresenterIsLoadingGetInt4;

        // 0x1ff covers all nine input bits. With none of them set, every value below defaults to
        // null or false and no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x1a1 covers isInitialState, isListEmpty, presenter and full rebind. The group's
            // visibility depends on both LiveData, so a change in either one rereads
            // isInitialState.
            if ((dirtyFlags & 0x1a1L) != 0) {
                LiveData<java.lang.Boolean> PresenterIsInitialState = null;
                if (presenter != null) {
                    // read presenter.isInitialState
                    PresenterIsInitialState = presenter.isInitialState;
                }
                // Registering under id 0 makes a later value change arrive as onFieldChange case
                // 0, which sets 0x1.
                updateLiveDataRegistration(0, PresenterIsInitialState);

                // read !presenter.isInitialState.getValue()
                notInitialState = !ViewDataBinding.safeUnbox(PresenterIsInitialState != null ? PresenterIsInitialState.getValue() : null);
                // Bit 0x400 marks that the screen is past its initial state; only then is
                // isListEmpty read further down. Example: isInitialState holding false, or null
                // (which safeUnbox turns into false), gives notInitialState true and sets 0x400.
                if ((dirtyFlags & 0x1a1L) != 0) {
                    if (notInitialState) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The progress bar uses mask 0x181. An isListEmpty change alone (0x20) therefore
                // leaves this false, and the bar is not touched.
                if ((dirtyFlags & 0x181L) != 0) {
                    notInitialStateUnboxed = ViewDataBinding.safeUnbox(notInitialState);
                } else {
                    notInitialStateUnboxed = false;
                }
            } else {
                notInitialState = false;
                notInitialStateUnboxed = false;
            }

            // Mask 0x1c2 includes 0x40 because the header image load needs both the URL and the
            // RequestManager; the LiveData is registered under id 1.
            if ((dirtyFlags & 0x1c2L) != 0) {
                LiveData PresenterCategoryContent = null;
                if (presenter != null) {
                    // read presenter.categoryContent
                    PresenterCategoryContent = presenter.categoryContent;
                }
                updateLiveDataRegistration(1, PresenterCategoryContent);

                // A null LiveData or value yields a null image URL and a null subtitle. The
                // subtitle is taken only under 0x182, so a RequestManager-only pass skips it and
                // the empty text keeps its value.
                CategoriesContent presenterCategoryContentGetValue = null;
                if (PresenterCategoryContent != null) {
                    // read presenter.categoryContent.getValue()
                    presenterCategoryContentGetValue = (CategoriesContent) PresenterCategoryContent.getValue();
                }

                // read presenter.categoryContent.getValue().imageUrl
                presenterCategoryContentGetValueImageUrl = presenterCategoryContentGetValue != null ? presenterCategoryContentGetValue.fullImageUrl : null;
                // read presenter.categoryContent.getValue().backgroundDescription
                presenterCategoryContentGetValueBackgroundDescription = (dirtyFlags & 0x182L) != 0 && presenterCategoryContentGetValue != null ? presenterCategoryContentGetValue.subTitle : null;
            } else {
                presenterCategoryContentGetValueImageUrl = null;
                presenterCategoryContentGetValueBackgroundDescription = null;
            }

            // The query text feeds the toolbar's centre title; it is registered under id 2, and a
            // missing presenter or LiveData gives null.
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData PresenterQueryText = null;
                if (presenter != null) {
                    // read presenter.queryText
                    PresenterQueryText = presenter.queryText;
                }
                updateLiveDataRegistration(2, PresenterQueryText);

                if (PresenterQueryText != null) {
                    // read presenter.queryText.getValue()
                    PresenterQueryTextGetValue = (java.lang.String) PresenterQueryText.getValue();
                } else {
                    PresenterQueryTextGetValue = null;
                }
            } else {
                PresenterQueryTextGetValue = null;
            }

            // favoritesTrigger holds the list given to the RecyclerView and is registered under id
            // 3.
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData PresenterFavoritesTrigger = null;
                if (presenter != null) {
                    // read presenter.favoritesTrigger
                    PresenterFavoritesTrigger = presenter.favoritesTrigger;
                }
                updateLiveDataRegistration(3, PresenterFavoritesTrigger);

                if (PresenterFavoritesTrigger != null) {
                    // read presenter.favoritesTrigger.getValue()
                    presenterFavoritesTriggerGetValue = (List) PresenterFavoritesTrigger.getValue();
                } else {
                    presenterFavoritesTriggerGetValue = null;
                }

                // A null list gives false here; this value is later passed as the RecyclerView's
                // visibility.
                if (presenterFavoritesTriggerGetValue != null) {
                    // read presenter.favoritesTrigger.getValue().isEmpty()
                    presenterFavoritesTriggerGetValueIsEmpty = presenterFavoritesTriggerGetValue.isEmpty();
                } else {
                    presenterFavoritesTriggerGetValueIsEmpty = false;
                }
            } else {
                presenterFavoritesTriggerGetValue = null;
                presenterFavoritesTriggerGetValueIsEmpty = false;
            }

            // isLoading is registered under id 4. A null LiveData or value unboxes to false, which
            // stops the refresh spinner.
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<java.lang.Boolean> PresenterIsLoading = null;
                if (presenter != null) {
                    // read presenter.isLoading
                    PresenterIsLoading = presenter.isLoading;
                }
                updateLiveDataRegistration(4, PresenterIsLoading);

                // read presenter.isLoading.getValue()
                jBooleanUnboxPresenterIsLoadingGetInt4 = ViewDataBinding.safeUnbox(PresenterIsLoading != null ? PresenterIsLoading.getValue() : null);
            } else {
                jBooleanUnboxPresenterIsLoadingGetInt4 = false;
            }
        } else {
            presenterCategoryContentGetValueImageUrl = null;
            presenterCategoryContentGetValueBackgroundDescription = null;
            PresenterQueryTextGetValue = null;
            presenterFavoritesTriggerGetValue = null;
            jBooleanUnboxPresenterIsLoadingGetInt4 = false;
            notInitialState = false;
            notInitialStateUnboxed = false;
            presenterFavoritesTriggerGetValueIsEmpty = false;
        }

        boolean jBooleanUnboxPresenterIsListEmptyGetInt5;
        // isListEmpty is read and registered under id 5 only when 0x400 was set above, that is,
        // outside the initial state. Otherwise its value is taken as false.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<java.lang.Boolean> PresenterIsListEmpty = null;
            if (presenter != null) {
                // read presenter.isListEmpty
                PresenterIsListEmpty = presenter.isListEmpty;
            }
            updateLiveDataRegistration(5, PresenterIsListEmpty);

            // read presenter.isListEmpty.getValue()
            jBooleanUnboxPresenterIsListEmptyGetInt5 = ViewDataBinding.safeUnbox(PresenterIsListEmpty != null ? PresenterIsListEmpty.getValue() : null);
        } else {
            jBooleanUnboxPresenterIsListEmptyGetInt5 = false;
        }

        int groupVisibility;
        // Example: isInitialState false and isListEmpty true set 0x400, read true and give
        // VISIBLE. With isInitialState true, the list-empty value is forced false and the group is
        // GONE. The VISIBLE default is never applied, because the group is only updated under this
        // same mask.
        if ((dirtyFlags & 0x1a1L) != 0) {
            // the group is only shown outside the initial state
            if (!notInitialState) {
                jBooleanUnboxPresenterIsListEmptyGetInt5 = false;
            }
            if ((dirtyFlags & 0x1a1L) != 0) {
                if (jBooleanUnboxPresenterIsListEmptyGetInt5) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            groupVisibility = jBooleanUnboxPresenterIsListEmptyGetInt5 ? android.view.View.VISIBLE : android.view.View.GONE;
        } else {
            groupVisibility = android.view.View.VISIBLE;
        }

        if ((dirtyFlags & 0x1a1L) != 0) {
            this.group.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x1c2L) != 0) {
            // Loads fullImageUrl into the header image, with the placeholder_podcast drawable and
            // the current RequestManager.
            app.util.CoroutineUtils.loadImage(this.imageView, presenterCategoryContentGetValueImageUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.placeholder_podcast), item);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The progress bar receives notInitialState, so its argument is true whenever
            // isInitialState is not true.
            app.util.CoroutineUtils.setVisible(this.progressBar, notInitialStateUnboxed);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Passes the list, which may be null, to the RecyclerView through setItems, then
            // passes its isEmpty result to setVisible.
            app.util.CoroutineUtils.setItems(this.recyclerView, presenterFavoritesTriggerGetValue);
            app.util.CoroutineUtils.setVisible(this.recyclerView, presenterFavoritesTriggerGetValueIsEmpty);
        }
        // One-time setup per full rebind: the refresh listener, enabled refresh and the toolbar's
        // window insets do not depend on any LiveData.
        if ((dirtyFlags & 0x100L) != 0) {
            this.swipeRefresh.setOnRefreshListener(this.refreshListener);

            app.core.ui.binding.adapters.ViewBindings.setRefreshEnabled(this.swipeRefresh, true);
            app.util.CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The spinner follows isLoading on each pass where 0x10, the presenter or a full
            // rebind is dirty.
            this.swipeRefresh.setRefreshing(jBooleanUnboxPresenterIsLoadingGetInt4);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, presenterCategoryContentGetValueBackgroundDescription);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.toolbar.setCenterTitleText(PresenterQueryTextGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The view model itself becomes the toolbar's listener and is handed over again
            // whenever the presenter changes.
            this.toolbar.setToolbarListener(presenter);
        }
    }

    // Listener Stub Implementations

    @Override
    public final void notifyRefresh(int sourceId) {
        // The presenter is read at refresh time, so a refresh with no view model set does nothing.
        app.home.category.details.DetailsCategoryViewModel presenter = this.presenter;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {
            // switch to the refreshing state and start loading again
            LoadingState.Refreshing state = LoadingState.Refreshing.INSTANCE;
            // setValue notifies active observers before it returns, so they see Refreshing before
            // the fetch coroutine is even launched.
            presenter.loadState.setValue(state);
            // Launches FetchPodcastCoroutine in the view model's scope with no extra context;
            // CoroutineStart.DEFAULT schedules it at once.
            BuildersKt.launch(presenter.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchPodcastCoroutine(presenter));
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * glide is routed to setItem and viewModel to setPresenter. Any other id returns false, and a
     * value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.glide == variableId) {
            setItem((RequestManager) variable);
        } else if (BR.viewModel == variableId) {
            setPresenter((DetailsCategoryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
