/*
 * Binds a layout whose only content is an image and two text views, resolved once at construction
 * from the ids registered below. The layout declares no variables and observes nothing, so a bind
 * pass has no values to push. Each pass only clears the single pending flag that invalidateAll
 * sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.vinci.radio.R;
import com.vinci.radio.BR;

public class EmptyInfoBinding extends ThumbnailItemBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is left for the
     * root container, and slots 1 to 3 go to the superclass views.
     */
    public static final SparseIntArray sViewsWithIds;
    
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageItemEmptyInfoError, 1);
        sViewsWithIds.put(R.id.textItemEmptyInfoError, 2);
        sViewsWithIds.put(R.id.textItemEmptyInfoErrorSubLabel, 3);
    }
    
    public final ConstraintLayout containerLayout;
    
    public long dirtyFlags = -1L;
    
    public EmptyInfoBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 4 is the array size: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    
    // receives the views resolved once by mapBindings
    private EmptyInfoBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        // Slot 0 is the root container. Clearing its tag removes the marker that mapBindings used
        // to find it.
        containerLayout = (ConstraintLayout) bindings[0];
        containerLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // Nothing is bound here, so a pass only has to mark the binding as up to date.
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value works as the flag: it makes hasPendingBindings report true until
            // the next executeBindings.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, final Object object, final int fieldId) {
        // No observable fields or LiveData are registered, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }
}
