package app.music.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the info dialog's close callback on every dismissal; a null callback is skipped.
 */
public final class InfoDismissListener implements DialogInterface.OnDismissListener {
    public final InfoDialog dialog;

    public InfoDismissListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Function0<Unit> onClose = this.dialog.onCloseCallback;
        if (onClose != null) {
            onClose.invoke();
        }
    }
}
