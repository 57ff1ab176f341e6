/*
 * Forwards a compound button's checked state to the toolbar's toggle callback. The callback is
 * read at each change, so setting or clearing it later takes effect; with none set, the change is
 * dropped.
 */
package app.ui.alert;

import android.widget.CompoundButton;

import app.callbacks.ToggleCallback;

import com.lanrilor.ui.shared.view.CustomToolbar;

public final class ToolbarCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomToolbar toolbar;

    public ToolbarCheckedListener(CustomToolbar customToolbar) {
        this.toolbar = customToolbar;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ToggleCallback toggleCallback = this.toolbar.toggleCallback;
        if (toggleCallback != null) {
            toggleCallback.onStateChanged(z);
        }
    }
}
