/*
 * Abstract data-binding base for a dialog with a confirm button, a title view and a message view.
 * A concrete subclass maps these three views from its layout and passes them to the constructor.
 * It then implements the two setters so they store the strings and schedule a rebind that writes
 * them into the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lanrilor.ui.shared.view.CustomButton;
import com.lanrilor.ui.shared.view.CustomTextView;

public abstract class DialogPlayerBaseBinding extends ViewDataBinding {
public static final int NO_ID = 0;
@Nullable
public String mTitle;
@Nullable
public String mMessage;
@NonNull
public final CustomButton confirmButton;
@NonNull
public final CustomTextView titleView;
@NonNull
public final CustomTextView messageView;

public DialogPlayerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomButton confirmButton
        , CustomTextView titleView
        , CustomTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.titleView = titleView;
    this.messageView = messageView;
}

public abstract void setMessage(@Nullable String message);

public abstract void setTitle(@Nullable String title);
}
