/*
 * Forwards view clicks to a callback together with the position fixed at construction.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public interface ClickCallback {
        void notifyClick(int i, View view);
    }

    public ClickListener(ClickCallback cb, int i) {
        this.callback = cb;
        // The field is final, so the reported position never changes after construction.
        this.position = i;
    }

    public void onClick(View view) {
        this.callback.notifyClick(this.position, view);
    }
}
