/*
 * Binds the podcast favourites page to a PodcastViewModel. The podcastGroups LiveData decides
 * which of two groups is visible and fills the pager, and two views get click listeners that
 * navigate to the favourites screen. In dirtyFlags, 0x1 is the LiveData slot, 0x2 a new view model
 * and 0x4 a full invalidate. Setters and onFieldChange set bits and request a rebind, and
 * executeBindings reads and clears them under the lock. The ClickListener objects made in the
 * constructor carry ids 1 and 2, which notifyClick handles.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.base.BaseMediaViewModel;
import app.podcast.viewmodel.PodcastViewModel;
import app.state.UiEvent;
import app.ui.listeners.ClickListener;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;

import java.util.List;
import com.vinci.radio.BR;

public class PodcastFavoritesBinding extends HomePagerBinding implements ClickListener.ClickCallback {

    /**
     * Maps three layout ids to slots 6, 7 and 8 of the nine-view array; slots 0 to 5 come from
     * layout tags.
     */
    @Nullable
    public static final SparseIntArray sViewIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;
    /**
     * Created once with id 2 and attached to imageView in executeBindings, while clickListener1,
     * with id 1, goes to titleText.
     */
    @NonNull
    public final View.OnClickListener clickListener2;
    @NonNull
    public final View.OnClickListener clickListener1;

    public PodcastFavoritesBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {

        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root, 9,
                        null,
                        sViewIds
                )
        );
    }

    private PodcastFavoritesBinding(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final Object[] bindings) {

        // Slot 0, the root ConstraintLayout, is kept by this class instead of the superclass; 1 is
        // the local LiveData count, used for podcastGroups.
        super(
                bindingComponent,
                root,
                1,
                (Group) bindings[5],
                (Group) bindings[4],
                (AppCompatImageView) bindings[7],
                (AppCompatImageView) bindings[2],
                (ViewPager2) bindings[3],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[1],
                (CustomTextView) bindings[6]
        );

        this.dirtyFlags = -1L;
        this.groupFirst.setTag(null);
        this.groupSecond.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.pager.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The listeners are created before invalidateAll so that the first executeBindings, which
        // runs with bit 0x4, can attach them.
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener1 = new ClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        (sViewIds = new SparseIntArray()).put(R.id.textPodcastFavoritesTitle, 6);
        PodcastFavoritesBinding.sViewIds.put(R.id.imagePodcastFavoritesError, 7);
        PodcastFavoritesBinding.sViewIds.put(R.id.textPodcastFavoritesError, 8);
    }

    /**
     * Ids 1 and 2 both send ShowPodcastFavorites to the view model, and only when one is set; any
     * other id returns without effect. The "1"/"0" string only records whether the view model was
     * non-null.
     */
    @Override
    public final void notifyClick(final int index, final View view) {
        String s;
        final BaseMediaViewModel viewModel;
        if (index != 1) {
            if (index != 2) {
                return;
            }

            viewModel = this.viewModel;
            s = viewModel != null ? "1" : "0";

            if (s.equals("1")) {
                viewModel.navigate(UiEvent.ShowPodcastFavorites.INSTANCE);
            }

        } else {

            viewModel = this.viewModel;
            s = viewModel != null ? "1" : "0";

            if (s.equals("1")) {
                viewModel.navigate(UiEvent.ShowPodcastFavorites.INSTANCE);
            }
        }
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PodcastViewModel viewModel = this.viewModel;

        List atList = null;

        // empty2 is true only for a non-null empty list, and empty is its negation; a null list,
        // with no model or no value yet, passes false to groupFirst and true to groupSecond.
        boolean empty2 = false;
        boolean empty = false;

        LiveData podcastGroups = null;
        // 0x7 covers the LiveData bit, a new model and a full invalidate. Example: setViewModel
        // sets 0x2, the new model's podcastGroups is registered in slot 0, and its later value
        // changes set 0x1.
        if (((0x7L & dirtyFlags) != 0x0L)) {
            if (viewModel != null) {
                podcastGroups = viewModel.podcastGroups;
            }
            this.updateLiveDataRegistration(0, podcastGroups);

            if (podcastGroups != null) {
                atList = (List) podcastGroups.getValue();
            }

            if (atList != null) {
                empty2 = atList.isEmpty();
            }

            empty = !empty2;
        }

        if ((0x7L & dirtyFlags) != 0x0L) {
            app.util.CoroutineUtils.setVisible(this.groupFirst, empty2);
            app.util.CoroutineUtils.setVisible(this.groupSecond, empty);
            app.util.CoroutineUtils.setPagerItems(this.pager, atList);
        }
        // The listeners are final, so they are attached only on a full invalidate (0x4) and not on
        // data changes.
        if ((0x4L & dirtyFlags) != 0x0L) {
            app.util.CoroutineUtils.setOnClick(this.imageView, this.clickListener2);
            app.util.CoroutineUtils.setOnClick(this.titleText, this.clickListener1);
        }
    }

    /**
     * Only slot 0 exists here; a change id of 0 sets bit 0x1 and returns true, and anything else
     * reports no change.
     */
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        boolean b = false;
        switch (n) {
            case 0: {
                if ((n2 == 0)) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                    }

                    b = true;
                }
                return b;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.dirtyFlags != 0x0L)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the flags with 0x4, which also matches the 0x7 data mask, so a full pass refreshes
     * visibility, pager items and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    /**
     * Bit 0x2 makes the next executeBindings register the new model's podcastGroups; the change is
     * announced before the rebind is requested.
     */
    @Override
    public void setViewModel(final PodcastViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(25);
        this.requestRebind();
    }

    /**
     * Only the viewModel variable id is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((PodcastViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
