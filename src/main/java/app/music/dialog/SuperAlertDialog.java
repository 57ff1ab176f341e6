/*
 * Non-cancelable alert that shows the title and description of a SuperAlertContent with a confirm
 * button that dismisses it. Dismissal, from the button or any other dismiss call, is reported to
 * the optional onDismiss through AlertDismissListener. The constructor only stores its arguments;
 * the view is inflated in onCreate, so the content fields are read when the dialog is first shown.
 */
package app.music.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;
import app.ui.binding.DialogPlayerBaseBinding;
import com.lanrilor.data.model.alert.SuperAlertContent;
import com.lanrilor.ui.shared.view.CustomButton;
import com.vinci.radio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SuperAlertDialog extends AppCompatDialog {
    public final Context context;
    public final SuperAlertContent content;
    public final Function0<Unit> onDismiss;

    public SuperAlertDialog(Context myContext, SuperAlertContent superAlertContent, Function0<Unit> onDismiss) {
        super(myContext, 0);
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(superAlertContent, "superAlertContent");
        this.context = myContext;
        this.content = superAlertContent;
        this.onDismiss = onDismiss;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        DialogPlayerBaseBinding binding = (DialogPlayerBaseBinding) DataBindingUtil.inflate(inflater,
                R.layout.dialog_custom_super_alert, null, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        // Back presses and outside taps do not close the alert; the confirm button is its
        // in-dialog way out.
        setCancelable(false);
        binding.setTitle(this.content.title);
        binding.setMessage(this.content.description);
        CustomButton confirmButton = binding.confirmButton;
        Intrinsics.checkNotNullExpressionValue(confirmButton, "binding.btnDialogSuperAlertComplete");
        // Local Function0 capturing this dialog, so the onClick extension can call dismiss on the
        // confirm button.
        final class DismissAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                SuperAlertDialog.this.dismiss();
                return Unit.INSTANCE;
            }

            public DismissAction() {
                super(0);
            }
        }
        app.common.android.util.extensions.ViewExtensionsKt.onClick(confirmButton, new DismissAction());
        setOnDismissListener(new AlertDismissListener(this));
        // Flushes title and message into the views before the root is attached, so the alert opens
        // with its text already set.
        binding.executePendingBindings();
        setContentView(binding.getRoot());
    }
}
