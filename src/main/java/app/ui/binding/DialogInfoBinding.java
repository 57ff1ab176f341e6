/*
 * Base binding for an info dialog layout: it exposes the layout's button to callers and sends the
 * root view and observed-field count to the data-binding superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class DialogInfoBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    // Data Binding Fields
    public final CustomButton button;

    /**
     * The concrete subclass passes in views it has already looked up and cast, in a fixed
     * parameter order.
     */
    public DialogInfoBinding(Object bindingComponent, View root, int localFieldCount, CustomButton button, AppCompatImageView imageGreen, AppCompatImageView imageOrange, CustomTextView description, CustomTextView greenDescription, CustomTextView outOfArea, CustomTextView title) {
        super(bindingComponent, root, localFieldCount);

        this.button = button;
    }

}
