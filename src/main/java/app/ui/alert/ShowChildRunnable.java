/*
 * Makes the alert's first child visible. The slide-in animation uses this as its start action.
 */
package app.ui.alert;

import android.view.View;

import com.lanrilor.ui.shared.view.CustomAlertInfo;

public final class ShowChildRunnable implements Runnable {
    public final CustomAlertInfo view;

    public ShowChildRunnable(CustomAlertInfo customAlertInfo) {
        this.view = customAlertInfo;
    }

    @Override
    public final void run() {
        this.view.getChildAt(0).setVisibility(View.VISIBLE);
    }
}
