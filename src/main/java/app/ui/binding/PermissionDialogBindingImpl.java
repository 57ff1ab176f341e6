/*
 * Concrete binding for the permission dialog: mapBindings locates the root and four text views,
 * the constructor hands them to the base class and tags the root with itself. Because the layout
 * has no variables or observed fields, executeBindings only clears the dirty flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class PermissionDialogBindingImpl extends PermissionDialogBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root layout, so the array
     * has 5 entries.
     */
    public static final SparseIntArray idToViewMap = new SparseIntArray();
    static
    {
        idToViewMap.put(R.id.textDialogPermissionTitle, 1);
        idToViewMap.put(R.id.textDialogPermissionDescription, 2);
        idToViewMap.put(R.id.textDialogPermissionAccept, 3);
        idToViewMap.put(R.id.textDialogPermissionRefuse, 4);
    };

    public final ConstraintLayout rootLayout;

    public PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, idToViewMap));
    }
    private PermissionDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow idToViewMap: 3 accept, 2 description, 4 refuse, 1 title; the 0 means no
        // observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[3]
            , (CustomTextView) bindings[2]
            , (CustomTextView) bindings[4]
            , (CustomTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks bit 0x2 so hasPendingBindings() reports pending work until executeBindings() clears all bits.
                mDirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it before any binding
     * pass runs.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
