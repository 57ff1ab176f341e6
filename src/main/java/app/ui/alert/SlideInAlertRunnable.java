/*
 * Animates the alert down from above its top edge over 300 ms, fading it in and showing its
 * content when the animation starts.
 */
package app.ui.alert;

import com.lanrilor.ui.shared.view.CustomAlertInfo;

public final class SlideInAlertRunnable implements Runnable {
    public final CustomAlertInfo view;

    public SlideInAlertRunnable(CustomAlertInfo customAlertInfo) {
        this.view = customAlertInfo;
    }

    @Override
    public final void run() {
        // Start above the screen and slide down while fading in
        this.view.setTranslationY(-(float) this.view.getHeight());
        // The height must already be measured; at 0 there is no offset to slide from.
        this.view.animate().translationY(0.0f).alpha(1.0f).withStartAction(new ShowChildRunnable(this.view)).setDuration(300L);
    }
}
