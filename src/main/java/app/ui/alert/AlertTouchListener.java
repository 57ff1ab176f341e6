/*
 * Touch handling for a custom alert view. A press stores its Y position on the view. A move that
 * goes far enough upward can dismiss the alert. Every other action goes to the view's own
 * onTouchEvent.
 */
package app.ui.alert;

import android.view.MotionEvent;
import android.view.View;

import app.state.args.IconActionSheet;

import com.lanrilor.ui.shared.view.CustomAlertInfo;

public final class AlertTouchListener implements View.OnTouchListener {
    public final CustomAlertInfo view;

    public AlertTouchListener(CustomAlertInfo customAlertInfo) {
        this.view = customAlertInfo;
    }

    @Override
    public final boolean onTouch(View view2, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        // Down and move events are always reported as consumed. Only other actions use the view's
        // own return value.
        boolean handled = true;
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked != MotionEvent.ACTION_MOVE) {
                handled = this.view.onTouchEvent(motionEvent);
            } else {
                IconActionSheet alertInfo = this.view.getAlertInfo();
                // A swipe counts only when the alert info has an onNegative value set and is
                // marked dismissable.
                if ((alertInfo == null ? null : alertInfo.onNegative) != null) {
                    IconActionSheet currentAlertInfo = this.view.getAlertInfo();
                    // Swiping up by at least 25px dismisses a swipeable alert
                    if (currentAlertInfo != null && currentAlertInfo.dismissable && this.view.downY - motionEvent.getY() >= 25.0f) {
                        // Example: after a press at y=200, a move to y=170 gives 30 and dismisses,
                        // while a move to y=180 gives 20 and does nothing. Every move that stays
                        // past the threshold calls dismiss again.
                        this.view.dismiss(this.view.getAlertInfo());
                    }
                }
            }
        } else {
            // Stored so later moves measure distance from the press point.
            this.view.downY = motionEvent.getY();
        }
        return handled;
    }
}
