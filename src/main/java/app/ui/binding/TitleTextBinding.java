/*
 * Base for a binding with one String variable, title, whose setter subclasses implement; it keeps
 * no view references.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    public String title;

    public TitleTextBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String str);
}
