/*
 * Shared listener that reports every long press as handled by returning true, so the press goes no
 * further.
 */
package app.audio;

import android.view.View;

/**
 * Consume long click.
 */
public final class LongClickConsumer implements View.OnLongClickListener {
    public static final LongClickConsumer INSTANCE = new LongClickConsumer();

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
