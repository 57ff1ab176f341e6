/*
 * Binds a bottom-sheet playlist layout's views and applies a fixed set of view settings once they
 * are marked dirty. The constructor maps the layout's views into a six-slot array, passes five of
 * them to the ActionListBinding base, keeps the root CoordinatorLayout, and marks everything
 * dirty. executeBindings reads and clears dirtyFlags under the object lock. When bit 1 is set, it
 * applies window insets to the root and makes the progress bar and title visible. The layout has
 * no variables or observed fields, so in the shown code only the constructor and invalidateAll set
 * dirty bits.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomProgressBar;
import com.vinci.radio.R;

import app.util.CoroutineUtils;
import com.vinci.radio.BR;

public class BottomSheetMusicPlaylistsBinding extends ActionListBinding {

    public long dirtyFlags;


    /**
     * Gives positions 3 to 5 in the bindings array; the constructor casts index 3 to
     * CustomImageButton, 4 to RecyclerView and 5 to CustomButton, so these numbers must stay in
     * step with those casts.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.btnBSheetMusicPlaylistsOpenApp, 3);

        VIEWS_WITH_IDS.put(R.id.recyclerBSheetMusicPlaylists, 4);

        VIEWS_WITH_IDS.put(R.id.btnBSheetMusicPlaylistsClose, 5);

    }


    public final CoordinatorLayout rootLayout;


    public BottomSheetMusicPlaylistsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // 6 is the array size, covering indices 0 to 5, all of which the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    // Takes the views mapped once from the layout, indexed by binding position
    private BottomSheetMusicPlaylistsBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (CustomButton)bindings[5], (CustomImageButton)bindings[3], (CustomProgressBar)bindings[1], (RecyclerView)bindings[4], (AppCompatTextView)bindings[2]);


        // -1L sets every bit; the invalidateAll call at the end of the constructor then narrows it
        // to 1L.
        this.dirtyFlags = -1L;

        CoordinatorLayout objectCoordinatorLayout = (CoordinatorLayout)bindings[0];

        this.rootLayout = objectCoordinatorLayout;

        this.rootLayout.setTag(null);

        this.progressBar.setTag(null);

        this.titleText.setTag(null);

        // Storing the binding on the root under R.id.dataBinding lets it be found again from the
        // view.
        root.setTag(R.id.dataBinding,this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags=0;

        // Reading and clearing in one locked step means a concurrent invalidateAll either shows up
        // in this pass or leaves its bit for the next one.
        synchronized (this) {
            flags = dirtyFlags;

            dirtyFlags = 0;

        }



        // Bit 1 is the only bit ever checked, and invalidateAll sets exactly that bit, so each
        // full invalidation reapplies all three settings.
        if ((flags & 1L) != 0) {
            CoroutineUtils.applyWindowInsets(this.rootLayout, false, false, false, true);

            CoroutineUtils.setVisible(this.progressBar, true);

            CoroutineUtils.setVisible(this.titleText, true);

        }
    }



    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            return ( ( dirtyFlags != 0 ) );

        }


    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            this.dirtyFlags = 1L;

        }

        this.requestRebind();

    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object changedObject, final int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
