/*
 * Forwards a SuperAlertDialog's dismissal to that dialog's optional onDismiss callback, so whoever
 * built the dialog learns when it closes. SuperAlertDialog registers one bound to itself in
 * onCreate.
 */
package app.music.dialog;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AlertDismissListener implements DialogInterface.OnDismissListener {
    public final SuperAlertDialog dialog;

    public AlertDismissListener(SuperAlertDialog superAlertDialog) {
        this.dialog = superAlertDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SuperAlertDialog superAlertDialog = this.dialog;
        Intrinsics.checkNotNullParameter(superAlertDialog, "this$0");
        Function0<Unit> onDismiss = superAlertDialog.onDismiss;
        // The callback is optional; when it is null, dismissal triggers nothing further.
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
