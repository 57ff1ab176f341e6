/*
 * Binds a FavoritesViewModel to a favorites screen by observing the view model's favoritePodcasts
 * LiveData and handing its list to the RecyclerView. It shows the header group when the list is
 * non-empty and gives the toolbar the view model as its listener. Dirty bits are 0x1 for a
 * LiveData change, 0x2 for a new view model and 0x4 for a full invalidate. A LiveData update
 * reaches onFieldChange, sets bit 0x1 and leads to a rebind that reads the latest value.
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
import androidx.recyclerview.widget.RecyclerView;

import app.home.podcast.favorites.FavoritesViewModel;
import com.lanrilor.data.model.home.podcast.PodcastContent;
import com.lanrilor.ui.shared.view.CustomToolbar;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

public class FavoritesPodcastBinding extends PlaylistListBinding {
    /**
     * Ids map to slots 4 to 6, and slots 0 to 3 are the tagged root, toolbar, RecyclerView and
     * header group, so mapBindings is asked for 7.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;

    static {
        final SparseIntArray viewsWithIds = new SparseIntArray();
        (VIEWS_WITH_IDS = viewsWithIds).put(R.id.viewFavoritesTop, 4);
        FavoritesPodcastBinding.VIEWS_WITH_IDS.put(R.id.imageFavoritesPodcastError, 5);
        FavoritesPodcastBinding.VIEWS_WITH_IDS.put(R.id.textFavoritesPodcastError, 6);
    }

    public FavoritesPodcastBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, FavoritesPodcastBinding.VIEWS_WITH_IDS));
    }

    private FavoritesPodcastBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // localFieldCount is 1 because one observable is tracked: the LiveData in local field 0.
        super(dataBindingComponent, view, 1, (Group)bindings[3], (AppCompatImageView)bindings[5], (RecyclerView)bindings[2], (AppCompatTextView)bindings[6], (CustomToolbar)bindings[1], (View)bindings[4]);
        this.mDirtyFlags = -1L;
        this.headerGroup.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.toolbar.setTag((Object)null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4, which is inside every mask in executeBindings, so the first pass
            // updates every view.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0 is registered, so any other index is ignored.
        if (n != 0) {
            return false;
        }
        return this.onChangeFavoritePodcasts((LiveData<List<PodcastContent>>)o, n2);
    }

    private boolean onChangeFavoritePodcasts(final LiveData<List<PodcastContent>> o, final int n) {
        // Property id 0 means the LiveData's value as a whole changed, and only that marks the
        // list dirty.
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FavoritesViewModel favoritesViewModel = this.viewModel;

        List<PodcastContent> favoritePodcasts = null;
        boolean notEmpty = false;
        boolean empty = false;
        // 0x7 covers all three bits, so a new view model, a LiveData update or a full invalidate
        // each re-read the list.
        long n = flags & 7L;
        if (n != 0L) {
            LiveData<List<PodcastContent>> liveData = null;
            if (favoritesViewModel != null) {
                liveData = favoritesViewModel.favoritePodcasts;
            }
            // Moves the observer to the current view model's LiveData and drops the old one. With
            // a null view model, liveData is null and field 0 observes nothing.
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                favoritePodcasts = liveData.getValue();
            }
            // A null list leaves empty false, so notEmpty is true and the header shows. For
            // example, three podcasts give empty false and notEmpty true, while an empty list
            // gives empty true and notEmpty false.
            if (favoritePodcasts != null) {
                empty = favoritePodcasts.isEmpty();
            }
            notEmpty = !empty;
        }
        if (n != 0L) {
            app.util.CoroutineUtils.setVisible(this.headerGroup, notEmpty);
            app.util.CoroutineUtils.setItems(this.recyclerView, favoritePodcasts);
            app.util.CoroutineUtils.setVisible(this.recyclerView, empty);
        }
        // 0x6 leaves out the LiveData bit, since a list update does not change which view model
        // listens to the toolbar.
        if ((flags & 0x6L) != 0L) {
            this.toolbar.setToolbarListener(favoritesViewModel);
        }
        if ((flags & 0x4L) != 0L) {
            // Insets are applied only on a full invalidate because they depend on no variable.
            app.util.CoroutineUtils.applyWindowInsets(this.toolbar, false, true, false, false);
        }
    }


    //----------------------------------------------------------------------
    // Setter
    //----------------------------------------------------------------------


    @Override
    public void setViewModel(final FavoritesViewModel o) {
        // The field is set before the bit, so the next pass reads the new view model and
        // re-registers its LiveData.
        this.viewModel = o;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.viewModel returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((FavoritesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
