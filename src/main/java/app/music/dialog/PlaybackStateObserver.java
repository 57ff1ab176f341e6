/*
 * Drives a PlayerDialog's controls from playback state updates. It first checks that the session's
 * current metadata URI matches the dialog's media; if not, it only stops the timer. On a match it
 * refreshes the duration and then switches on the state: playing subscribes the dialog's
 * metadataObserver and starts the timer; paused stops the timer and moves the progress; buffering
 * stops the timer; stopped resets the seek bar and closes the dialog. Any other state code ends
 * after the duration refresh.
 */
package app.music.dialog;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.lifecycle.Observer;
import com.vinci.radio.R;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackStateObserver implements Observer {
    public final PlayerDialog playerDialog;

    public PlaybackStateObserver(PlayerDialog playerDialog) {
        this.playerDialog = playerDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayerDialog dialog = this.playerDialog;
        PlaybackStateCompat playbackState = (PlaybackStateCompat) obj;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        MediaMetadataCompat metadata = dialog.viewModel.musicServiceConnection.lastMetadata.getValue();
        // Only react when the session plays this dialog's media
        if (Intrinsics.areEqual(metadata == null || metadata.getString("android.media.metadata.MEDIA_URI") == null ? null : android.net.Uri.parse(metadata.getString("android.media.metadata.MEDIA_URI")),
                android.net.Uri.parse(dialog.mediaInfo.mediaUri))) {
            dialog.refreshDuration();
            // 1 = stopped, 2 = paused, 3 = playing, 6 = buffering
            int state = playbackState.getState();
            int icon = R.drawable.ic_play_plain;
            if (state != 1) {
                if (state != 2) {
                    // Playing and buffering show the pause image; paused keeps the play image set
                    // above.
                    icon = R.drawable.ic_pause_plain_blue;
                    if (state != 3) {
                        if (state != 6) {
                            return;
                        }
                        dialog.cancelTimerJob();
                    } else {
                        try {
                            // LiveData throws IllegalArgumentException when this observer is
                            // already attached with a lifecycle owner; catching it lets the label
                            // and timer updates below still run.
                            dialog.viewModel.musicServiceConnection.lastMetadata.observeForever(dialog.metadataObserver);
                        } catch (IllegalArgumentException e) {
                            String tag = app.util.CoroutineUtils.getTag(dialog);
                            String msg = Intrinsics.stringPlus("error: ", e.getMessage());
                            Intrinsics.checkNotNullParameter(tag, "tag");
                            Intrinsics.checkNotNullParameter(msg, "msg");
                        }
                        dialog.refreshTimeLabel();
                        Intrinsics.checkNotNullExpressionValue(playbackState, "it");
                        dialog.startTimerJob(playbackState);
                    }
                } else {
                    dialog.cancelTimerJob();
                    dialog.refreshTimeLabel();
                    Intrinsics.checkNotNullExpressionValue(playbackState, "it");
                    dialog.moveProgress(playbackState);
                }
                dialog.binding.artImage.setImageResource(icon);
            } else {
                // Timer and seek bar are reset before dismissing, so the controls end in the idle
                // state.
                dialog.cancelTimerJob();
                dialog.binding.seekBar.setProgress(0);
                dialog.binding.artImage.setImageResource(R.drawable.ic_play_plain);
                dialog.dismiss();
            }
        } else {
            dialog.cancelTimerJob();
        }
    }
}
