/*
 * Touch listener that reports every event as handled, so the view it is set on consumes all
 * touches itself.
 */
package app.music.dialog;

import android.view.MotionEvent;
import android.view.View;

/* Consumes every touch event. */
public final class TouchConsumer implements View.OnTouchListener {
    /**
     * The listener holds no state, so one shared instance suffices.
     */
    public static final TouchConsumer instance = new TouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
