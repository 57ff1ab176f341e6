/*
 * Abstract binding for a notification dialog. It keeps a button, an icon image and a message text
 * view, and holds two variables whose setters a subclass implements to push values into those
 * views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class NotificationDialogBinding extends ViewDataBinding {

    public NotificationDialogBinding(Object childViewBinding, View root, int indexInSparseIntArray, CustomButton notificationDialogButton, AppCompatImageView imageNotification, CustomTextView dialogMessle) {
        super(childViewBinding, root, indexInSparseIntArray);
        this.completeButton = notificationDialogButton;
        this.iconView = imageNotification;
        this.messageView = dialogMessle;
    }

    public final CustomButton completeButton;
    public final AppCompatImageView iconView;
    public final CustomTextView messageView;
    /**
     * In the implementation, the label Drawable is drawn in iconView and the icon String becomes
     * messageView's text. Go by that mapping, not by the field names.
     */
    public Drawable label;
    public String icon;

    public abstract void setLabel(Drawable label);

    public abstract void setIcon(String icon);
}
