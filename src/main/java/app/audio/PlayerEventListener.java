package app.audio;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

/**
 * Handle playback events.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Like the other overrides except onPlaybackStateChanged, this forwards its arguments unchanged to the
     * default body of Player.Listener.
     */
    @Override
    public void onIsPlayingChanged(boolean flag) {
        Player.Listener.super.onIsPlayingChanged(flag);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
        Player.Listener.super.onPlaybackParametersChanged(parameters);
    }

    @Override
    public void onPositionDiscontinuity(int value) {
        Player.Listener.super.onPositionDiscontinuity(value);
    }

    /**
     * Audio focus is released only for playback states 1 and 4; every other state leaves focus as
     * it is. Only a change of state counts: setting playWhenReady on the idle player, just before
     * it is prepared, must not give the focus back.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == 1 || playbackState == 4) {
            AudioFocusPlayer player = AudioFocusPlayer.INSTANCE;
            // Set before abandonFocus runs, so that call sees focus as held whatever the earlier
            // state.
            AudioFocusPlayer.hasFocus = true;
            player.abandonFocus();
        }

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {
        Player.Listener.super.onShuffleModeEnabledChanged(flag);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Player.Listener.super.onPlayerError(error);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int value) {
        Player.Listener.super.onPlaybackSuppressionReasonChanged(value);
    }

    @Override
    public void onLoadingChanged(boolean flag) {
        Player.Listener.super.onLoadingChanged(flag);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.Listener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onRepeatModeChanged(int value) {
        Player.Listener.super.onRepeatModeChanged(value);
    }
}
