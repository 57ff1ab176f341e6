package app.audio;

import android.view.View;

/**
 * When the view is attached, removes this listener and requests insets.
 */
public final class InsetsRequestOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        // Removes itself before requesting, so insets are requested only on the first attach.
        v.removeOnAttachStateChangeListener(this);
        v.requestApplyInsets();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
