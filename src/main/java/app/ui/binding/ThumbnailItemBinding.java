/*
 * Declares the binding type for a thumbnail item layout; its constructor passes only the
 * component, root and local field count to ViewDataBinding, and it declares no view fields or
 * variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailItemBinding extends ViewDataBinding {

    public ThumbnailItemBinding(final Object bindingComponent, final View root, final int localFieldCount, final AppCompatImageView image, final AppCompatTextView title, final AppCompatTextView subtitle) {
        super( bindingComponent,  root,  localFieldCount);

    }

    /**
     * Constant 0, matching the value the other bindings in this package declare.
     */
    public static final int sIncludeIndex;

    static {
        sIncludeIndex = 0;

    }

}
