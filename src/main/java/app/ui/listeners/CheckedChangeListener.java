/*
 * Adapts CompoundButton check changes to a callback that also receives a fixed position, so one
 * callback can serve many rows or items.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeCallback callback;
    public final int position;

    public interface CheckedChangeCallback {
        void onChecked(int i, CompoundButton compoundButton, boolean z);
    }

    public CheckedChangeListener(CheckedChangeCallback cb, int i) {
        this.callback = cb;
        this.position = i;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public void onCheckedChanged(CompoundButton button, boolean z) {
        // Passes the stored position first, then the button and its new checked state.
        this.callback.onChecked(this.position, button, z);
    }
}
