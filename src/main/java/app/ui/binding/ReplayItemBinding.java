/*
 * Abstract binding for a replay row: it keeps the row's image, container and three text views,
 * plus the listener and replay content bound to them, and leaves the setters to a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.AlertCallback;
import com.lanrilor.data.model.home.replay.ReplayContent;

/**
 * Base class for replay item binding.
 */
public abstract class ReplayItemBinding extends ViewDataBinding {

    public static final int DEFAULT_INDEX = 0;

    // Data Binding Fields
    public final AppCompatImageView imageView;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView titleView;

    public final AppCompatTextView dateView;

    public final AppCompatTextView durationView;

    /**
     * The listener and replay values both stay null until they are assigned.
     */
    public AlertCallback listener;

    public ReplayContent replay;

    public abstract void setListener(AlertCallback listener);

    public abstract void setReplay(ReplayContent replay);

    /**
     * Views arrive already cast from the subclass's mapped array, and localFieldCount goes
     * straight to the superclass.
     */
    public ReplayItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, ConstraintLayout rootLayout, AppCompatTextView titleView, AppCompatTextView dateView, AppCompatTextView durationView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.dateView = dateView;
        this.durationView = durationView;
    }
}
