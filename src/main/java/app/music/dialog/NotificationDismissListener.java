/*
 * Relays a NotificationDialog's dismissal to the callback that dialog was built with; when that
 * callback is null, the dismissal has no further effect.
 */
package app.music.dialog;

import android.content.DialogInterface;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationDismissListener implements DialogInterface.OnDismissListener {
    public final NotificationDialog dialog;

    public NotificationDismissListener(NotificationDialog notificationDialog) {
        this.dialog = notificationDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        NotificationDialog notificationDialog = this.dialog;
        // The callback is read from the dialog at dismiss time, not copied when the listener is
        // created.
        Intrinsics.checkNotNullParameter(notificationDialog, "this$0");
        Function0<Unit> onDismiss = notificationDialog.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
