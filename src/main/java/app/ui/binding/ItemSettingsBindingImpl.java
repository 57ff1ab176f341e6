/*
 * Binds one settings row. setText() and setIcon() feed the label and the arrow image, while
 * setValue() and setHandler() only store values for notifyClick(), which reports the value to the
 * handler when the row is tapped. The bits are 1 text, 2 value, 4 icon, 8 handler and 16 for the
 * initial bind. executeBindings() applies only the views whose masks a set bit hits.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callbacks.IndexCallback;
import app.ui.listeners.ClickListener;
import app.util.CoroutineUtils;
import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import com.vinci.radio.BR;

public class ItemSettingsBindingImpl extends ItemSettingsBinding implements ClickListener.ClickCallback {
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public final ConstraintLayout root;
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1L;

    static {
        // Slot 3 is found by id. Slots 0 to 2 come from binding tags.
        viewIndices.put(R.id.imageItemSettingsArrow, 3);
    }

    public ItemSettingsBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIndices));
    }

    private ItemSettingsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1], (CustomTextView) bindings[2]);
        this.arrowView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.labelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Created before invalidateAll(), because the first pass attaches it to the row root.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String text;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        text = this.text;
        Drawable icon = this.icon;
        // 17 is text or the initial bind.
        long j = dirtyFlags & 17;
        // 20 is icon or the initial bind. The icon goes on arrowView, and a null icon clears its
        // image.
        if ((dirtyFlags & 20) != 0) {
            this.arrowView.setImageDrawable(icon);
        }
        // The click listener is attached once per invalidateAll(), and later passes keep it.
        if ((dirtyFlags & 16) != 0) {
            CoroutineUtils.setOnClick(this.root, this.clickListener);
        }
        // Bits 2 and 8 hit no mask, so a pass caused only by setValue() or setHandler() changes no
        // view.
        if (j != 0) {
            TextViewBindingAdapter.setText(this.labelView, text);
        }
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public final void notifyClick(int position, View view) {
        // Value and handler are read at tap time, so the latest ones set are used. Example: after
        // setValue(3), a tap sends 3 to onIndexSelected(). A null value is passed as null, and
        // with no handler the tap does nothing.
        Integer value = this.value;
        IndexCallback callback = this.settingsHandler;
        if (callback != null) {
            callback.onIndexSelected(value);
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
            // Assigning drops pending bits, and 16 alone selects every view block.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (local field count 0).
        return false;
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    @Override
    public void setValue(Integer value) {
        this.value = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public void setHandler(IndexCallback settingsHandler) {
        this.settingsHandler = settingsHandler;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.title, icon, index and listener route to the four setters, and other ids return
        // false. A value of the wrong type fails its cast.
        if (BR.title == variableId) {
            setText((String) variable);
        } else if (BR.icon == variableId) {
            setIcon((Drawable) variable);
        } else if (BR.index == variableId) {
            setValue((Integer) variable);
        } else if (BR.listener == variableId) {
            setHandler((IndexCallback) variable);
        } else {
            return false;
        }
        return true;
    }
}
