/*
 * Shows a single title string. setTitle() stores the text, sets bit 1 and requests a rebind, and
 * executeBindings() writes the text into the view when bit 1 or the initial-bind bit 2 is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.vinci.radio.R;
import com.vinci.radio.BR;

public class TitleTextBindingImpl extends TitleTextBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView titleView;
    public long dirtyFlags = -1L;

    public TitleTextBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Passing null as the id map means both slots, the root at 0 and the text view at 1, are
        // found by binding tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TitleTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        this.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String title;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        title = this.title;
        // Example: setTitle("Live") leaves dirtyFlags at 1, 3 & 1 is nonzero, and the view
        // receives the text. A null title is handed to the adapter as null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Because mask 3 reads the current field, a title set before the first pass is also
            // applied by this bit.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.title returns false, so the caller knows the variable is not part
        // of this layout.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
