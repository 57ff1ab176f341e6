/*
 * Binds three LiveData values of a PodcastViewModel to a podcast list screen:
 * recentCategoriesEmpty, recentCategories and favoritesLoadingInitial. onFieldChange turns each
 * LiveData change into a dirty bit, and setItems marks the view-model bit. executeBindings takes
 * the bits under the lock, re-registers each LiveData it reads and updates the error group,
 * content group, progress bar and list. Two click listeners created in the constructor send both
 * clickable views through notifyClick, which asks the view model to navigate to a category screen.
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
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PodcastSource;
import app.podcast.viewmodel.PodcastViewModel;
import app.state.UiEvent;
import app.ui.listeners.ClickListener;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

/**
 * Dirty bits: 1 = recentCategoriesEmpty, 2 = podcasts, 4 = favoritesLoadingInitial, 8 = view
 * model, 16 = full. Masks combine them: 25 = 1|8|16, 26 = 2|8|16, 28 = 4|8|16, 29 = 1|4|8|16.
 * Bits 32 to 256 only record branches taken.
 */
public class PodcastNativeBinding extends ListScreenBinding2 implements ClickListener.ClickCallback {

    /**
     * Views without bindings and their slots in the 10-entry array from mapBindings: title at 7,
     * error image at 8, error text at 9.
     */
    public static final SparseIntArray podcastIdMap;
    public final Group errorGroup;
    public final Group contentGroup;
    public final ConstraintLayout podcastContainer;
    /**
     * Starts at -1 so every bit counts as dirty until invalidateAll narrows it to 16.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener playCallback;
    public final View.OnClickListener retryCallback;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        podcastIdMap = sparseArray;
        sparseArray.put(R.id.textPodcastNativeTitle, 7);
        podcastIdMap.put(R.id.imagePodcastNativeError, 8);
        podcastIdMap.put(R.id.textPodcastNativeError, 9);
    }

    public PodcastNativeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, podcastIdMap));
    }

    private PodcastNativeBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // The 3 is the number of observed local fields. It matches the LiveData slots 0, 1 and 2
        // that executeBindings registers.
        super(bindingComponent, root, 3, (AppCompatImageView) objArr[8], (AppCompatImageView) objArr[3], (CustomProgressBar) objArr[1], (RecyclerView) objArr[4], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[7]);
        this.imageView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.podcastContainer = constraintLayout;
        constraintLayout.setTag(null);
        Group group = (Group) objArr[5];
        this.errorGroup = group;
        group.setTag(null);
        Group group2 = (Group) objArr[6];
        this.contentGroup = group2;
        group2.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The int given to each ClickListener comes back as sourceId in notifyClick: 2 for
        // retryCallback and 1 for playCallback.
        this.retryCallback = new ClickListener(this, 2);
        this.playCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because every mask tested in executeBindings (31, 25, 26,
            // 28, 29, 16) contains it, so a full pass recomputes every view.
            this.dirtyFlags = 16;
        }
        requestRebind();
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
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is
        // recentCategoriesEmpty, 1 is recentCategories and 2 is favoritesLoadingInitial. Returning
        // true asks the base class to schedule a rebind.
        if (localFieldId == 0) {
            return onChangeItemsRecentCategoriesEmpty((LiveData) obj, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeItemsPodcasts((MutableLiveData) obj, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeItemsFavoritesLoadingInitial((LiveData) obj, fieldId);
    }

    private boolean onChangeItemsRecentCategoriesEmpty(LiveData<Boolean> LiveData, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id leaves the flags unchanged and returns false,
        // so no rebind follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemsPodcasts(MutableLiveData podcasts, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemsFavoritesLoadingInitial(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public void setItems(PodcastViewModel items) {
        this.items = items;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        int i;
        LiveData<Boolean> recentCategoriesEmpty;
        Boolean bool;
        boolean flag;
        boolean error;
        boolean errorValue;
        List list;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PodcastViewModel podcastViewModel = this.items;
        // 31 is the union of the five input bits. When none is set, nothing is read and every
        // local falls back to null or false.
        if ((j & 31) != 0) {
            if ((j & 25) != 0) {
                recentCategoriesEmpty = podcastViewModel != null ? podcastViewModel.recentCategoriesEmpty : null;
                // Registering again on each pass keeps slot 0 observing the current view model's
                // LiveData, so replacing the view model through setItems moves the observer to the
                // new instance.
                updateLiveDataRegistration(0, recentCategoriesEmpty);
                bool = recentCategoriesEmpty != null ? recentCategoriesEmpty.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value reads as not empty.
                flag = ViewDataBinding.safeUnbox(bool);
            } else {
                recentCategoriesEmpty = null;
                bool = null;
                flag = false;
            }
            if ((j & 26) != 0) {
                LiveData podcasts = podcastViewModel != null ? podcastViewModel.recentCategories : null;
                updateLiveDataRegistration(1, podcasts);
                list = podcasts != null ? (List) podcasts.getValue() : null;
            } else {
                list = null;
            }
            if ((j & 29) != 0) {
                LiveData<Boolean> favoritesLoadingInitial = podcastViewModel != null ? podcastViewModel.favoritesLoadingInitial : null;
                updateLiveDataRegistration(2, favoritesLoadingInitial);
                // error is true when the loading flag is false or null. Example: getValue()
                // returning true gives error false, while null or false gives error true.
                error = !ViewDataBinding.safeUnbox(favoritesLoadingInitial != null ? favoritesLoadingInitial.getValue() : null);
                if ((j & 29) != 0) {
                    if (error) {
                        // Bit 256 records that the error check below still needs the empty flag,
                        // and 128 that it does not. These bits only steer the re-read block and
                        // are never stored back.
                        j = j | 256;
                    } else {
                        j = j | 128;
                    }
                }
                if ((j & 28) != 0) {
                    // Mask 28 is 4|8|16. Here errorValue simply equals error, so the progress bar
                    // is shown exactly when favoritesLoadingInitial is false or null.
                    errorValue = ViewDataBinding.safeUnbox(error);
                } else {
                    errorValue = false;
                }
            } else {
                error = false;
                errorValue = false;
            }
        } else {
            recentCategoriesEmpty = null;
            bool = null;
            list = null;
            flag = false;
            error = false;
            errorValue = false;
        }
        // The recent-categories value is also needed when the favorites flag is unset
        if ((256 & j) != 0) {
            if (podcastViewModel != null) {
                recentCategoriesEmpty = podcastViewModel.recentCategoriesEmpty;
            }
            i = 0;
            updateLiveDataRegistration(0, recentCategoriesEmpty);
            // If the LiveData is null, this falls back to the earlier bool. That value is itself
            // null, and so unboxes to false, when the first block skipped the read.
            flag = ViewDataBinding.safeUnbox(recentCategoriesEmpty != null ? recentCategoriesEmpty.getValue() : bool);
        } else {
            i = 0;
        }
        if ((j & 29) != 0) {
            // showError is error && flag, and i carries View visibility. Example: loading false
            // and empty true give showError true, so i stays 0 (VISIBLE); loading true gives i = 8
            // (GONE).
            boolean showError = error ? flag : false;
            if ((j & 29) != 0) {
                // Bits 64 and 32 only record which branch was taken and have no effect afterwards.
                j = showError ? j | 64 : j | 32;
            }
            if (!showError) {
                i = 8;
            }
        }
        if ((j & 16) != 0) {
            // Listeners are attached only on a full pass, since both callbacks are final fields
            // created once in the constructor.
            app.util.CoroutineUtils.setOnClick(this.imageView, this.retryCallback);
            app.util.CoroutineUtils.setOnClick(this.emptyText, this.playCallback);
        }
        if ((j & 29) != 0) {
            this.errorGroup.setVisibility(i);
        }
        if ((j & 25) != 0) {
            // contentGroup follows recentCategoriesEmpty directly, including a value re-read in
            // the block above.
            app.util.CoroutineUtils.setVisible(this.contentGroup, flag);
        }
        if ((j & 28) != 0) {
            app.util.CoroutineUtils.setVisible(this.progressBar, errorValue);
        }
        if ((j & 26) != 0) {
            // A null list, from a missing view model or an unset LiveData, is passed to setItems
            // as is.
            app.util.CoroutineUtils.setItems(this.recyclerView, list);
        }
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        // Sources 1 and 2 both send UiEvent.CategoryFragment2 with the key "podcasts_natif". Any
        // other id does nothing, and so does any click made while no view model has been set.
        if (sourceId != 1) {
            if (sourceId == 2) {
                PodcastViewModel podcastViewModel = this.items;
                if (podcastViewModel != null) {
                    PodcastSource source = PodcastSource.NATIVE;
                    podcastViewModel.navigate(new UiEvent.CategoryFragment2("podcasts_natif"));
                }
            }
        } else {
            PodcastViewModel podcastViewModel2 = this.items;
            if (podcastViewModel2 != null) {
                PodcastSource source = PodcastSource.NATIVE;
                podcastViewModel2.navigate(new UiEvent.CategoryFragment2("podcasts_natif"));
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. The value is cast to PodcastViewModel, so another type
        // throws ClassCastException.
        if (BR.viewModel == variableId) {
            setItems((PodcastViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
