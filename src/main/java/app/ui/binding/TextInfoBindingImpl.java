/*
 * Writes four strings into four text views and re-applies each one only when its own dirty bit or
 * the full-refresh bit is set. The bits are name 0x1, value 0x2, hint 0x4 and label 0x8, with 0x10
 * for a full refresh. The hint and value views also get a visibility call that depends on whether
 * their string is null.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomTextView;
import com.vinci.radio.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.vinci.radio.BR;

public class TextInfoBindingImpl extends TextInfoBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets the word
     * to 0x10.
     */
    public long dirtyFlags = -1L;

    public TextInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots hold the root and the four text views; no included layouts and no id map are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private TextInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts in the base constructor's parameter order: label from slot 4, hint from slot 2,
        // name from slot 3 and value from slot 1.
        super(bindingComponent, root, 0,
                (CustomTextView) bindings[4],
                (CustomTextView) bindings[2],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        labelView.setTag(null);
        hintView.setTag(null);
        nameView.setTag(null);
        valueView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass is
            // picked up on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameText = this.nameText;
        String valueText = this.valueText;
        String hintText = this.hintText;
        String labelText = this.labelText;
        // True only when the hint is being re-applied and is null; for example, setHint(null) sets
        // 0x4 and gives true, while a non-null hint gives false.
        boolean valueTextStringHintViewBuildGONEHintViewVISIBLE = (dirtyFlags & 0x14L) != 0 && (hintText) == (null);
        // The same rule holds for the value: true only when bit 0x2 or 0x10 is set and the value
        // is null.
        boolean valueTextStringViewValTextNullViewBuildGONEViewVISIBLE = ((dirtyFlags & 0x12L) != 0) && (valueText) == (null);
        // 0x18 means label or full refresh, so a name change (0x1) leaves the label view as it is.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(labelView, labelText);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(hintView, hintText);
            app.util.CoroutineUtils.setVisible(hintView, valueTextStringHintViewBuildGONEHintViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(nameView, nameText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            TextViewBindingAdapter.setText(valueView, valueText);
            app.util.CoroutineUtils.setVisible(valueView, valueTextStringViewValTextNullViewBuildGONEViewVISIBLE);
        }
    }



    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 is enough, because every mask below includes it.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public void setValue(String valueText) {
        this.valueText = valueText;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setLabel(String labelText) {
        this.labelText = labelText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setHint(String hintText) {
        this.hintText = hintText;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    @Override
    public void setName(String nameText) {
        this.nameText = nameText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The title variable id goes to setValue, which fills the value view; unknown ids return
        // false.
        if (BR.title == variableId) {
            setValue((String) variable);
        } else if (BR.label == variableId) {
            setLabel((String) variable);
        } else if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.name == variableId) {
            setName((String) variable);
        } else {
            return false;
        }
        return true;
    }
}
