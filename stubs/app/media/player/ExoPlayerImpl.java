/*
 * STAND-IN for ExoPlayer 2.6's ExoPlayerImpl, in the copy inside Apple's MusicKit playback SDK (no registry serves it).
 * It keeps the fields that PlaybackController reads and writes directly, and hands the work to ExoPlayerImplInternal,
 * which plays the timeline with the clock. Events come back on the given looper.
 */
package app.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.PlaybackParameters;

import java.util.concurrent.CopyOnWriteArraySet;

/** The player that PlaybackController drives. */
public final class ExoPlayerImpl implements ExoPlayer, Handler.Callback {
    static final int EVENT_SOURCE_INFO_REFRESHED = 0;
    static final int EVENT_STATE_CHANGED = 1;
    static final int EVENT_SEEK_ACK = 2;
    static final int EVENT_POSITION_DISCONTINUITY = 3;
    static final int EVENT_TRACKS_CHANGED = 4;
    static final int EVENT_ERROR = 5;
    private static final long TIME_UNSET = -9223372036854775807L;

    public final Renderer[] renderers;
    public final TrackSelector trackSelector;
    public final TrackSelectionArray emptyTrackSelections;
    public final Handler eventHandler;
    public final ExoPlayerImplInternal internalPlayer;
    public final CopyOnWriteArraySet<Player.EventListener> listeners;
    public final Timeline.Window window;
    public final Timeline.Period period;
    public boolean tracksSelected;
    public boolean playWhenReady;
    public int repeatMode;
    public boolean shuffleModeEnabled;
    public int playbackState;
    public int pendingPrepareAcks;
    public int pendingSeekAcks;
    public TrackGroupArray trackGroups;
    public TrackSelectionArray trackSelections;
    public PlaybackParameters playbackParameters;
    public PlaybackInfo playbackInfo;
    public int maskingWindowIndex;
    public int maskingPeriodIndex;
    public long maskingWindowPositionMs;

    public ExoPlayerImpl(Renderer[] renderers, TrackSelector trackSelector, LoadControl loadControl, Looper looper) {
        this.renderers = renderers;
        this.trackSelector = trackSelector;
        this.emptyTrackSelections = new TrackSelectionArray(new TrackSelection[renderers.length]);
        this.listeners = new CopyOnWriteArraySet<>();
        this.window = new Timeline.Window();
        this.period = new Timeline.Period();
        // 1 is IDLE.
        this.playbackState = 1;
        this.trackGroups = TrackGroupArray.EMPTY;
        this.trackSelections = this.emptyTrackSelections;
        this.playbackParameters = PlaybackParameters.DEFAULT;
        this.playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, 0, 0L);
        this.eventHandler = new Handler(looper, this);
        this.internalPlayer = new ExoPlayerImplInternal(this, renderers, loadControl, this.eventHandler);
        trackSelector.listener = this.internalPlayer;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_PLAY_WHEN_READY, playWhenReady ? 1 : 0, 0)
                    .sendToTarget();
            for (Player.EventListener listener : listeners) {
                listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    /** positionMs -9223372036854775807 seeks to the window's default position. */
    public void seekTo(int windowIndex, long positionMs) {
        Timeline timeline = playbackInfo.timeline;
        if (windowIndex < 0 || (!timeline.isEmpty() && windowIndex >= timeline.getWindowCount())) {
            // A window index outside the timeline throws IndexOutOfBoundsException in this stub.
            // ExoPlayer throws IllegalSeekPositionException instead.
            throw new IndexOutOfBoundsException("No window " + windowIndex);
        }
        pendingSeekAcks++;
        maskingWindowIndex = windowIndex;
        if (timeline.isEmpty()) {
            maskingPeriodIndex = 0;
            maskingWindowPositionMs = positionMs == TIME_UNSET ? 0L : positionMs;
        } else {
            timeline.getWindow(windowIndex, window);
            maskingPeriodIndex = window.firstPeriodIndex;
            maskingWindowPositionMs = positionMs == TIME_UNSET ? PlayerConstants.usToMs(window.defaultPositionUs) : positionMs;
        }
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SEEK_TO, windowIndex, 0, positionMs).sendToTarget();
        if (!timeline.isEmpty()) {
            for (Player.EventListener listener : listeners) {
                // 1 is DISCONTINUITY_REASON_SEEK.
                listener.onPositionDiscontinuity(1);
            }
        }
    }

    public void stop() {
        internalPlayer.handler.sendEmptyMessage(ExoPlayerImplInternal.MSG_STOP);
    }

    public void sendMessages(ExoPlayer.ExoPlayerMessage... messages) {
        internalPlayer.sendMessages(messages);
    }

    public int getCurrentWindowIndex() {
        if (shouldMaskPosition()) {
            return maskingWindowIndex;
        }
        return playbackInfo.timeline.getPeriod(playbackInfo.periodIndex, period).windowIndex;
    }

    /** In ms; -9223372036854775807 when unknown. */
    public long getDuration() {
        Timeline timeline = playbackInfo.timeline;
        if (timeline.isEmpty()) {
            return TIME_UNSET;
        }
        return PlayerConstants.usToMs(timeline.getWindow(getCurrentWindowIndex(), window).durationUs);
    }

    /** In ms, within the current window. */
    public long getCurrentPosition() {
        if (shouldMaskPosition()) {
            return maskingWindowPositionMs;
        }
        return playbackInfoPositionUsToWindowPositionMs(playbackInfo.positionUs);
    }

    /** Until the timeline is known and every seek is acknowledged, positions come from the masking fields. */
    public boolean shouldMaskPosition() {
        return playbackInfo.timeline.isEmpty() || pendingSeekAcks > 0 || pendingPrepareAcks > 0;
    }

    public long playbackInfoPositionUsToWindowPositionMs(long positionUs) {
        long positionMs = PlayerConstants.usToMs(positionUs);
        if (!playbackInfo.timeline.isEmpty()) {
            playbackInfo.timeline.getPeriod(playbackInfo.periodIndex, period);
            positionMs += PlayerConstants.usToMs(period.positionInWindowUs);
        }
        return positionMs;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case EVENT_SOURCE_INFO_REFRESHED:
                // arg1 is 1 when this is the first timeline after a prepare.
                pendingPrepareAcks -= msg.arg1;
                if (pendingPrepareAcks == 0) {
                    playbackInfo = (PlaybackInfo) msg.obj;
                    for (Player.EventListener listener : listeners) {
                        listener.onTimelineChanged(playbackInfo.timeline, playbackInfo.manifest);
                    }
                }
                return true;
            case EVENT_STATE_CHANGED:
                playbackState = msg.arg1;
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
                return true;
            case EVENT_SEEK_ACK:
                // arg1 is the number of seeks acknowledged at once.
                pendingSeekAcks -= msg.arg1;
                if (pendingSeekAcks == 0) {
                    playbackInfo = (PlaybackInfo) msg.obj;
                    for (Player.EventListener listener : listeners) {
                        listener.onSeekProcessed();
                    }
                }
                return true;
            case EVENT_POSITION_DISCONTINUITY:
                if (pendingSeekAcks == 0) {
                    playbackInfo = (PlaybackInfo) msg.obj;
                    for (Player.EventListener listener : listeners) {
                        listener.onPositionDiscontinuity(msg.arg1);
                    }
                }
                return true;
            case EVENT_TRACKS_CHANGED:
                // This stub always reports empty track groups and selections and ignores msg.obj.
                // ExoPlayer takes them from the track selector result it receives, and only once
                // no prepare is pending.
                tracksSelected = true;
                trackGroups = TrackGroupArray.EMPTY;
                trackSelections = emptyTrackSelections;
                for (Player.EventListener listener : listeners) {
                    listener.onTracksChanged(trackGroups, trackSelections);
                }
                return true;
            case EVENT_ERROR:
                for (Player.EventListener listener : listeners) {
                    listener.onPlayerError((PlaybackException) msg.obj);
                }
                return true;
            default:
                return false;
        }
    }
}
