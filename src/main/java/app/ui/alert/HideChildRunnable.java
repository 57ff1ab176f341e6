/*
 * Hides the alert's first child with GONE, so it also takes no layout space. This throws if the
 * alert has no children.
 */
package app.ui.alert;

import android.view.View;

import com.lanrilor.ui.shared.view.CustomAlertInfo;

public final class HideChildRunnable implements Runnable {
    public final CustomAlertInfo view;

    public HideChildRunnable(CustomAlertInfo customAlertInfo) {
        this.view = customAlertInfo;
    }

    @Override
    public final void run() {
        this.view.getChildAt(0).setVisibility(View.GONE);
    }
}
