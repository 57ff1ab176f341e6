/*
 * Concrete binding for the info dialog layout, which binds no variables. The constructor maps the
 * inflated tree into an eight-slot array, gives the found views to the base class, tags the root
 * with itself and schedules a first pass. After that, the dirty-flag word only records whether a
 * refresh is pending, and executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import com.vinci.radio.BR;

public class DialogInfoBindingImpl extends DialogInfoBinding {

    /**
     * Maps view ids to slots in the array that mapBindings builds, with slot 0 kept for the root;
     * for example, the title text goes in slot 1.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.textDialogInfoTitle, 1);
        VIEW_IDS.put(R.id.textDialogInfoDescription, 2);
        VIEW_IDS.put(R.id.imageDialogInfoGreen, 3);
        VIEW_IDS.put(R.id.textDialogInfoGreenDesc, 4);
        VIEW_IDS.put(R.id.imageDialogInfoOrange, 5);
        VIEW_IDS.put(R.id.textDialogInfoOutOfArea, 6);
        VIEW_IDS.put(R.id.btnDialogInfoConfirm, 7);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets the word
     * to 0x2.
     */
    public long dirtyFlags = -1L;

    public DialogInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots hold the root plus the seven ids listed in VIEW_IDS; no included layouts are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private DialogInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order of the base constructor's parameters, not in slot order, so
        // slot 7, the button, comes first.
        super(bindingComponent, root, 0,
                (CustomButton) bindings[7],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[5],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Tagging the root with this instance lets the data-binding library return this binding
        // for the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, such as the 0x2 left by invalidateAll, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are zero observed fields, so nothing is ever registered and every change is
        // reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
