/*
 * Click handler for the permission dialog's refuse button. It invokes refuseCallback when it is
 * non-null and then dismisses the dialog.
 */
package app.onboarding.notification;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionCancelListener implements View.OnClickListener {
    public final PermissionDialog dialog;

    public PermissionCancelListener(PermissionDialog permissionDialog) {
        this.dialog = permissionDialog;
    }

    @Override
    public final void onClick(View view) {
        PermissionDialog permissionDialog = this.dialog;
        Intrinsics.checkNotNullParameter(permissionDialog, "this$0");
        // Without a refuse callback, the click just closes the dialog.
        Function0<Unit> callback = permissionDialog.refuseCallback;
        if (callback != null) {
            callback.invoke();
        }
        // This runs after the callback, so an exception from the callback leaves the dialog
        // showing.
        permissionDialog.dismiss();
    }
}
