/*
 * Passes a dialog dismissal on to the host's optional onDismiss function. The field is read at
 * dismissal time, so whatever is assigned then is what runs; if it is unset, nothing happens.
 */
package app.ui.zone;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewDismissListener implements DialogInterface.OnDismissListener {
    public final ZoneBottomSheetDialog host;

    public ViewDismissListener(ZoneBottomSheetDialog zoneBottomSheetDialog) {
        this.host = zoneBottomSheetDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> onDismiss = this.host.onDismiss;
        if (onDismiss != null) {
            onDismiss.invoke();
        }
    }
}
