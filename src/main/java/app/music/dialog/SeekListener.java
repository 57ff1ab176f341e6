/*
 * Seek bar listener that seeks the media service client only when the user lifts their finger;
 * changes while dragging are ignored.
 */
package app.music.dialog;

import android.widget.SeekBar;

import app.media.session.MediaServiceClient;

public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MediaServiceClient player;

    public SeekListener(MediaServiceClient player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress is passed unchanged as the seek position in milliseconds; a null bar
        // seeks to 0.
        this.player.getTransportControls().seekTo(seekBar == null ? 0L : seekBar.getProgress());
    }
}
