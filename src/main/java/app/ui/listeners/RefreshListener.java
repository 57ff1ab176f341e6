/*
 * Turns a swipe-to-refresh gesture into a callback carrying a position fixed at construction, so
 * one callback can tell refresh sources apart.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshCallback callback;
    public final int position;

    public interface RefreshCallback {
        void notifyRefresh(int i);
    }

    public RefreshListener(RefreshCallback cb, int i) {
        this.callback = cb;
        this.position = i;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        // Only the position is passed on; the layout itself is not.
        this.callback.notifyRefresh(this.position);
    }
}
