/*
 * Abstract binding for a layout of four text views (label, hint, name and value) that also keeps
 * the last string given for each; a subclass supplies the setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomTextView;

/**
 * Base class for text info binding.
 */
public abstract class TextInfoBinding extends ViewDataBinding {


    // Data Binding Fields
    public final CustomTextView labelView;

    public final CustomTextView hintView;

    public final CustomTextView nameView;

    public final CustomTextView valueView;

    /**
     * Each string field stays null until its setter stores a value.
     */
    public String nameText;

    public String valueText;

    public String hintText;

    public String labelText;

    public abstract void setValue(String valueText);

    public abstract void setLabel(String labelText);

    public abstract void setHint(String hintText);

    public abstract void setName(String nameText);

    /**
     * Only stores the four views; the observed-field count goes to the superclass unchanged.
     */
    public TextInfoBinding(Object bindingComponent, View root, int localFieldCount, CustomTextView labelView, CustomTextView hintView, CustomTextView nameView, CustomTextView valueView) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.hintView = hintView;
        this.nameView = nameView;
        this.valueView = valueView;
    }
}
