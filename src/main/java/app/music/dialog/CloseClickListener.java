package app.music.dialog;

import android.view.View;

/**
 * The info dialog's button: it closes the dialog, whose dismiss listener then runs the close
 * callback.
 */
public final class CloseClickListener implements View.OnClickListener {
    public final InfoDialog dialog;

    public CloseClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
