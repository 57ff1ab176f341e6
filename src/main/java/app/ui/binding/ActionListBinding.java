/*
 * Holds typed references to the action button, close button, list, progress bar and title text of
 * a data-bound layout, so code using the binding reaches those views without lookups. It declares
 * no variables or rebinding logic of its own and leaves that to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomImageButton;
import com.lanrilor.ui.shared.view.CustomProgressBar;

public abstract class ActionListBinding extends ViewDataBinding {
    public final CustomButton actionButton;
    public final CustomImageButton closeButton;
    public final RecyclerView list;
    public final CustomProgressBar progressBar;
    public final AppCompatTextView titleText;

    /**
     * Arguments arrive with the progress bar before the list. Each one is stored once, and the
     * final fields never change afterward.
     */
    public ActionListBinding(Object bindingComponent, View view, int localFieldCount, CustomButton actionButton, CustomImageButton closeButton, CustomProgressBar progressBar, RecyclerView list, AppCompatTextView titleText) {
        super(bindingComponent, view, localFieldCount);
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.list = list;
        this.titleText = titleText;
    }
}
