/*
 * Concrete notification-dialog binding that shows the label drawable in the image view and the
 * icon string as the message text. Each setter stores its value, sets a dirty bit under the lock
 * and requests a rebind. executeBindings then takes and clears the bits and touches only the views
 * whose bits are set. setVariable routes the layout's BR ids to those setters.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class NotificationDialogBindingImpl extends NotificationDialogBinding {

    /**
     * Maps the button id to slot 3 of the array built by mapBindings, so the button is found even
     * though it has no binding expression.
     */
    public static final SparseIntArray notificationIdMap;
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 is label, bit 2 is icon and bit 4 is a full refresh. Starting at -1 marks everything
     * dirty until the constructor's invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseArray = new SparseIntArray();
        notificationIdMap = sparseArray;
        sparseArray.put(R.id.btnNotificationDialogComplete, 3);
    }

    public NotificationDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 4-slot array: 0 is the root layout, 1 the image, 2 the message text
        // and 3 the button. The private constructor reads these slots in the same order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, notificationIdMap));
    }

    private NotificationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, 0, (CustomButton) objArr[3], (AppCompatImageView) objArr[1], (CustomTextView) objArr[2]);
        // Bound views carry lookup tags from the layout. These are cleared once the views have
        // been mapped.
        this.iconView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Forces a first pass in which both masks match, so the image and the text are set even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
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
        return false;
    }

    @Override
    public void setLabel(Drawable label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setIcon(String icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable label3 = this.label;
        String icon3 = this.icon;
        // Mask 6 is icon(2)|full(4) and mask 5 is label(1)|full(4). Example: after only setIcon
        // the flags are 2, so 2&6 is nonzero and the text updates, while 2&5 is 0 and the image is
        // left alone.
        long j = dirtyFlags2 & 6;
        long j2 = 5 & dirtyFlags2;
        if (j2 != 0) {
            this.iconView.setImageDrawable(label3);
        }
        if (j != 0) {
            TextViewBindingAdapter.setText(this.messageView, icon3);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The value under BR.icon is cast to Drawable for setLabel, and BR.message is cast to
        // String for setIcon. A value of any other type throws ClassCastException.
        if (BR.icon == variableId) {
            setLabel((Drawable) variable);
        } else if (BR.message == variableId) {
            setIcon((String) variable);
        } else {
            // Returning false tells the caller this id is not a variable of the layout.
            return false;
        }
        return true;
    }
}
