/*
 * Abstract binding for a super alert card. The constructor stores the container, icon and three
 * text views in public final fields, and subclasses implement setHandler and setAlert to attach an
 * AlertCallback and a SuperAlertContent.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.callbacks.AlertCallback;
import com.lanrilor.data.model.alert.SuperAlertContent;

public abstract class SuperAlertBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public SuperAlertBinding(Object childViewBinding, View root, int indexInSparseIntArray, ConstraintLayout superAlertContainer, AppCompatImageView imageSuperalert, AppCompatTextView superAlertTitle, AppCompatTextView superAlertMessage, AppCompatTextView superAlertAction) {
        super(childViewBinding, root, indexInSparseIntArray);
        // This root field holds the ConstraintLayout argument. getRoot() still returns the View
        // that was passed to super.
        this.root = superAlertContainer;
        this.icon = imageSuperalert;
        this.title = superAlertTitle;
        this.message = superAlertMessage;
        this.action = superAlertAction;
    }

    /**
     * Both fields start null. The abstract setters below are the entry points for giving them
     * values.
     */
    public AlertCallback handler;
    public SuperAlertContent alert;

    public final ConstraintLayout root;
    public final AppCompatImageView icon;
    public final AppCompatTextView title;
    public final AppCompatTextView message;
    public final AppCompatTextView action;

    public abstract void setHandler(AlertCallback handler);

    public abstract void setAlert(SuperAlertContent alert);
}
