/*
 * Non-cancelable permission prompt built on AppCompatDialog. The constructor stores the texts and
 * two optional callbacks. onCreate inflates the permission layout, fills in the title, the
 * description and both button labels, and wires each button to a listener that runs the matching
 * callback and then dismisses. The refuse button is hidden when no refuse label is given.
 */
package app.onboarding.notification;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import app.ui.binding.PermissionDialogBinding;

import com.vinci.radio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialog extends AppCompatDialog {
    public final Context context;
    public final String title;
    public final String message;
    public final String okTitle;
    public final String refuseTitle;
    public final Function0<Unit> okCallback;
    public final Function0<Unit> refuseCallback;

    public PermissionDialog(Context myContext, String title, String message, String okTitle, String refuseTitle,
            Function0<Unit> okCallback, Function0<Unit> refuseCallback) {
        // A theme id of 0 makes AppCompatDialog resolve the default dialog theme from the context.
        super(myContext, 0);
        // Title, message and accept label are required here. The refuse label and both callbacks
        // may be null.
        Intrinsics.checkNotNullParameter(myContext, "myContext");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(okTitle, "okTitle");
        this.context = myContext;
        this.title = title;
        this.message = message;
        this.okTitle = okTitle;
        this.refuseTitle = refuseTitle;
        this.okCallback = okCallback;
        // The refuse callback is kept for the refuse button
        this.refuseCallback = refuseCallback;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflation uses the context passed to the constructor.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent and not attached; the root is handed to setContentView at the
        // end of this method.
        PermissionDialogBinding binding = (PermissionDialogBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_permission, null, false, null);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        binding.titleView.setText(this.title);
        binding.descriptionView.setText(this.message);
        binding.acceptView.setText(this.okTitle);
        binding.refuseView.setText(this.refuseTitle);
        View textDialogPermissionRefuse = binding.refuseView;
        Intrinsics.checkNotNullExpressionValue(textDialogPermissionRefuse, "binding.textDialogPermissionRefuse");
        // 0 is View.VISIBLE and 8 is View.GONE, so a null refuse label removes the button from the
        // layout instead of leaving an empty gap.
        textDialogPermissionRefuse.setVisibility(this.refuseTitle != null ? 0 : 8);
        binding.acceptView.setOnClickListener(new PermissionAcceptListener(this));
        // The refuse listener is attached in every case, but a button that is gone cannot be
        // clicked.
        binding.refuseView.setOnClickListener(new PermissionCancelListener(this));
        // Back presses and outside touches do not close the dialog, so the user leaves it through
        // the two buttons.
        setCancelable(false);
        // Runs any pending binding work before the root view becomes the dialog's content.
        binding.executePendingBindings();
        setContentView(binding.getRoot());
    }
}
