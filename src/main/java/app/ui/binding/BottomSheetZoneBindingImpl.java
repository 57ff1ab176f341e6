/*
 * Binds the zone bottom sheet layout, which has no variables. Its only work is to apply the
 * window-insets helper to the root ConstraintLayout on the first pass after invalidateAll(). The
 * constructor looks the views up once, hands them to the base class and then schedules that pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CoroutineUtils;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

/**
 * Only bit 2, the initial bind, exists. It is set by invalidateAll(), and no setter adds other bits.
 */
public class BottomSheetZoneBindingImpl extends BottomSheetZoneBinding {
    /**
     * Slots 2 to 9 are found by id. Slots 0 and 1, the scroll view and the root, are found by
     * their binding tags.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public final ConstraintLayout root;
    /**
     * Starts at -1 so every bit is set until invalidateAll() replaces it with 2 at the end of the
     * constructor.
     */
    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.viewBottomSheetZoneClose, 2);
        viewIndices.put(R.id.textBottomSheetZoneTitle, 3);
        viewIndices.put(R.id.recyclerBottomSheetZone, 4);
        viewIndices.put(R.id.btnBottomSheetZoneMyPosition, 5);
        viewIndices.put(R.id.textBottomSheetZoneSubHeader, 6);
        viewIndices.put(R.id.textBottomSheetZoneHide, 7);
        viewIndices.put(R.id.imageBottomSheetZoneMap, 8);
        viewIndices.put(R.id.spaceBottomSheetZoneBottom, 9);
    }

    public BottomSheetZoneBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Ten slots cover indices 0 to 9.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIndices));
    }

    private BottomSheetZoneBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class keeps the scroll view from slot 0. The root ConstraintLayout from slot 1
        // is kept in this class because the insets call needs it.
        super(bindingComponent, view, 0, (CustomImageButton) bindings[5], (AppCompatImageView) bindings[8], (NestedScrollView) bindings[0], (RecyclerView) bindings[4], (Space) bindings[9], (CustomTextView) bindings[7], (CustomTextView) bindings[6], (CustomTextView) bindings[3], (AppCompatImageView) bindings[2]);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        // Clearing the tags removes the markers mapBindings() matched. The binding itself is then
        // stored under R.id.dataBinding on the outer view.
        this.scrollView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing in one locked step means an invalidateAll() during the pass sets
            // bit 2 again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs only on a pass following invalidateAll(). Any other pass of executeBindings() changes nothing.
        if ((dirtyFlags & 2) != 0) {
            CoroutineUtils.applyWindowInsets(this.root, false, false, false, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between an invalidateAll() and the next executeBindings().
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks only the initial-bind bit, so the next executeBindings() repeats the root call.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, the library never has a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
