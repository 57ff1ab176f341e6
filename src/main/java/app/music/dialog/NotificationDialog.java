/*
 * Non-cancelable dialog showing an icon and a text with one complete button that dismisses it.
 * Dismissal, from that button or any other dismiss call, reaches the optional onDismiss through
 * NotificationDismissListener. The constructor only stores its arguments and onCreate builds the
 * view, so the icon resource is resolved only when the dialog is first shown.
 */
package app.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.NotificationDialogBinding;
import com.lanrilor.ui.shared.view.CustomButton;
import com.vinci.radio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificationDialog extends AppCompatDialog {
    public final Context context;
    public final String description;
    public final int iconRes;
    public final Function0<Unit> onDismiss;

    public NotificationDialog(Context myContext, int iconRes, String description, Function0<Unit> onDismiss) {
        super(myContext, 0);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(description, "description");
        this.context = myContext;
        this.iconRes = iconRes;
        this.description = description;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates with getContext(), the dialog's themed context, while the icon below is loaded
        // through the stored myContext.
        NotificationDialogBinding binding = (NotificationDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_custom_notification, null, false);
        setCancelable(false);
        // iconRes must be a valid drawable resource id, or getDrawable throws.
        // The binding's "label" variable is the image and its "icon" variable the message text.
        binding.setLabel(this.context.getDrawable(this.iconRes));
        binding.setIcon(this.description);
        CustomButton completeButton = binding.completeButton;
        Intrinsics.checkNotNullExpressionValue(completeButton, "binding.completeButton");
        // Local Function0 capturing this dialog, so the onClick extension can call dismiss on the
        // complete button.
        final class DismissAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                NotificationDialog.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }
        app.common.android.util.extensions.ViewExtensionsKt.onClick(completeButton, new DismissAction());
        // Whatever causes the dismissal, this listener then forwards it to the caller's callback.
        setOnDismissListener(new NotificationDismissListener(this));
        // Bound values are flushed before the root view is attached, so the dialog opens with the
        // icon and text already set.
        binding.executePendingBindings();
        setContentView(binding.getRoot());
    }
}
