/*
 * Binds an alert dialog layout by writing the title and message strings held by the base class
 * into its two text views. setTitle and setMessage store the string, set bit 0x1 or 0x2 under the
 * lock and request a rebind. executeBindings takes and clears the bits and updates only the
 * matching views, and bit 0x4 from invalidateAll covers both views. The constructor maps a
 * four-slot view array and triggers the first full bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class DialogSuperAlertBinding extends DialogPlayerBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The button has no binding expression, so it is given slot 3 explicitly for mapBindings.
        sViewsWithIds.put(R.id.btnDialogSuperAlertComplete, 3);
    }
    @NonNull
    public final ScrollView mboundView0;

    public DialogSuperAlertBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private DialogSuperAlertBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomButton) bindings[3]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[1]
                );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the bits together keeps a setter call that arrives during binding
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String message = mMessage;


        // Mask 0x6 means a message change or a full rebind; for example, setMessage alone gives
        // 0x2, which rewrites the message view and skips the title.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // one bit per changed variable; -1 marks everything as changed
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false so the caller knows this layout lacks that variable.
        if (BR.message == variableId) {
            setMessage((String) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
