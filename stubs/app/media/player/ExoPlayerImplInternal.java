/*
 * STAND-IN for ExoPlayer 2.6's ExoPlayerImplInternal, in the copy inside Apple's MusicKit playback SDK. It runs on
 * its own thread and takes the messages that ExoPlayerImpl and PlaybackController send to its handler (0 prepare,
 * 1 play when ready, 2 work, 3 seek, 5 stop, 6 release, 7 source info, 10 tracks invalidated, 11 renderer messages,
 * 12 repeat mode, 13 shuffle). It decodes nothing: it prepares the source for its timeline, then plays the periods
 * with the clock, moves to the next period at the end of one and ends after the last. Renderers only get their
 * messages.
 */
package app.media.player;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Pair;

/** The playback thread of ExoPlayerImpl. */
public final class ExoPlayerImplInternal implements Handler.Callback, TrackSelector.InvalidationListener,
        MediaSource.Listener {
    static final int MSG_PREPARE = 0;
    static final int MSG_SET_PLAY_WHEN_READY = 1;
    static final int MSG_DO_SOME_WORK = 2;
    static final int MSG_SEEK_TO = 3;
    static final int MSG_STOP = 5;
    static final int MSG_RELEASE = 6;
    static final int MSG_REFRESH_SOURCE_INFO = 7;
    static final int MSG_TRACK_SELECTION_INVALIDATED = 10;
    static final int MSG_CUSTOM = 11;
    static final int MSG_SET_REPEAT_MODE = 12;
    static final int MSG_SET_SHUFFLE_ENABLED = 13;
    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * ExoPlayer reschedules its work every 10 ms while rendering, but this stub does so every 100
     * ms while playing. The position it reports therefore moves in coarser steps.
     */
    private static final long PLAYING_INTERVAL_MS = 100L;
    private static final long IDLE_INTERVAL_MS = 1000L;

    public final HandlerThread internalPlaybackThread;
    public final Handler handler;
    public boolean released;
    public int customMessagesSent;
    public int customMessagesProcessed;

    private final ExoPlayer player;
    private final Renderer[] renderers;
    private final LoadControl loadControl;
    private final Handler eventHandler;
    private final TrackSelectionArray emptyTrackSelections;
    private final Timeline.Window window = new Timeline.Window();
    private final Timeline.Period period = new Timeline.Period();
    private MediaSource mediaSource;
    private PlaybackInfo playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, 0, 0L);
    private boolean playWhenReady;
    private int repeatMode;
    private boolean shuffleModeEnabled;
    private int state = 1;
    private boolean awaitingPrepareAck;
    /** Seeks received before the timeline was known: how many, and the last one. */
    private int deferredSeekAcks;
    private int deferredSeekWindowIndex;
    private long deferredSeekPositionMs;
    private long positionAnchorRealtimeMs;

    public ExoPlayerImplInternal(ExoPlayer player, Renderer[] renderers, LoadControl loadControl, Handler eventHandler) {
        this.player = player;
        this.renderers = renderers;
        this.loadControl = loadControl;
        this.eventHandler = eventHandler;
        this.emptyTrackSelections = new TrackSelectionArray(new TrackSelection[renderers.length]);
        this.internalPlaybackThread = new HandlerThread("ExoPlayerImplInternal:Handler", Process.THREAD_PRIORITY_AUDIO);
        this.internalPlaybackThread.start();
        this.handler = new Handler(this.internalPlaybackThread.getLooper(), this);
    }

    /** Counted so that a caller can wait for customMessagesProcessed to pass its message. */
    public synchronized void sendMessages(ExoPlayer.ExoPlayerMessage... messages) {
        if (released) {
            return;
        }
        customMessagesSent++;
        handler.obtainMessage(MSG_CUSTOM, messages).sendToTarget();
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        handler.sendEmptyMessage(MSG_TRACK_SELECTION_INVALIDATED);
    }

    /** Sources may call this on any thread. */
    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        handler.obtainMessage(MSG_REFRESH_SOURCE_INFO, new Object[] {source, timeline, manifest}).sendToTarget();
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case MSG_PREPARE:
                    prepareInternal((MediaSource) msg.obj, msg.arg1 != 0);
                    return true;
                case MSG_SET_PLAY_WHEN_READY:
                    setPlayWhenReadyInternal(msg.arg1 != 0);
                    return true;
                case MSG_DO_SOME_WORK:
                    doSomeWork();
                    return true;
                case MSG_SEEK_TO:
                    seekToInternal(msg.arg1, (Long) msg.obj);
                    return true;
                case MSG_STOP:
                    stopInternal();
                    return true;
                case MSG_RELEASE:
                    releaseInternal();
                    return true;
                case MSG_REFRESH_SOURCE_INFO: {
                    Object[] info = (Object[]) msg.obj;
                    sourceInfoRefreshed((MediaSource) info[0], (Timeline) info[1], info[2]);
                    return true;
                }
                // ExoPlayer selects tracks again here through its track selector. This stub never
                // consults one and always reports the empty selection, which holds one null entry
                // per renderer.
                case MSG_TRACK_SELECTION_INVALIDATED:
                    // Nothing is loaded, so there are no tracks to select: the empty selection stands.
                    loadControl.onTracksSelected(renderers, TrackGroupArray.EMPTY, emptyTrackSelections);
                    eventHandler.obtainMessage(ExoPlayerImpl.EVENT_TRACKS_CHANGED).sendToTarget();
                    return true;
                case MSG_CUSTOM:
                    deliverMessages((ExoPlayer.ExoPlayerMessage[]) msg.obj);
                    return true;
                case MSG_SET_REPEAT_MODE:
                    repeatMode = msg.arg1;
                    return true;
                case MSG_SET_SHUFFLE_ENABLED:
                    shuffleModeEnabled = msg.arg1 != 0;
                    return true;
                default:
                    return false;
            }
        } catch (RuntimeException e) {
            // 2 is an unexpected error.
            eventHandler.obtainMessage(ExoPlayerImpl.EVENT_ERROR, new PlaybackException(2, null, e, -1)).sendToTarget();
            stopInternal();
            return true;
        }
    }

    private void prepareInternal(MediaSource source, boolean resetPosition) {
        resetInternal();
        loadControl.onPrepared();
        if (resetPosition) {
            playbackInfo = new PlaybackInfo(Timeline.EMPTY, null, 0, 0L);
        }
        mediaSource = source;
        awaitingPrepareAck = true;
        // 2 is BUFFERING until the timeline arrives.
        setState(2);
        source.prepareSource(player, true, this);
        handler.sendEmptyMessage(MSG_DO_SOME_WORK);
    }

    private void sourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        if (source != mediaSource) {
            return;
        }
        int periodIndex = playbackInfo.periodIndex;
        long positionUs = playbackInfo.positionUs;
        int seekAcks = 0;
        if (deferredSeekAcks > 0 && !timeline.isEmpty()) {
            Pair<Integer, Long> seekPosition = resolveSeekPosition(timeline, deferredSeekWindowIndex, deferredSeekPositionMs);
            periodIndex = seekPosition.first;
            positionUs = seekPosition.second;
            seekAcks = deferredSeekAcks;
            deferredSeekAcks = 0;
        } else if (periodIndex >= timeline.getPeriodCount()) {
            periodIndex = 0;
            positionUs = 0L;
        }
        playbackInfo = new PlaybackInfo(timeline, manifest, periodIndex, positionUs);
        eventHandler.obtainMessage(ExoPlayerImpl.EVENT_SOURCE_INFO_REFRESHED, awaitingPrepareAck ? 1 : 0, 0, playbackInfo)
                .sendToTarget();
        awaitingPrepareAck = false;
        if (seekAcks > 0) {
            eventHandler.obtainMessage(ExoPlayerImpl.EVENT_SEEK_ACK, seekAcks, 0, playbackInfo).sendToTarget();
        }
        positionAnchorRealtimeMs = SystemClock.elapsedRealtime();
        // ExoPlayer stays BUFFERING until its renderers have enough data. Here READY follows
        // straight from the arrival of a non-empty timeline.
        if (state == 2) {
            // 4 is ENDED: an empty timeline has nothing to play. 3 is READY.
            setState(timeline.isEmpty() ? 4 : 3);
        }
        handler.sendEmptyMessage(MSG_DO_SOME_WORK);
    }

    private void setPlayWhenReadyInternal(boolean playWhenReady) {
        advancePosition();
        this.playWhenReady = playWhenReady;
        handler.sendEmptyMessage(MSG_DO_SOME_WORK);
    }

    private void seekToInternal(int windowIndex, long positionMs) {
        Timeline timeline = playbackInfo.timeline;
        if (timeline.isEmpty()) {
            deferredSeekAcks++;
            deferredSeekWindowIndex = windowIndex;
            deferredSeekPositionMs = positionMs;
            return;
        }
        Pair<Integer, Long> seekPosition = resolveSeekPosition(timeline, windowIndex, positionMs);
        playbackInfo = new PlaybackInfo(timeline, playbackInfo.manifest, seekPosition.first, seekPosition.second);
        positionAnchorRealtimeMs = SystemClock.elapsedRealtime();
        eventHandler.obtainMessage(ExoPlayerImpl.EVENT_SEEK_ACK, 1, 0, playbackInfo).sendToTarget();
        if (state == 4) {
            setState(3);
        }
        handler.sendEmptyMessage(MSG_DO_SOME_WORK);
    }

    private Pair<Integer, Long> resolveSeekPosition(Timeline timeline, int windowIndex, long positionMs) {
        // A window index past the last window is clamped to the last one here, whereas ExoPlayer
        // treats such a seek as illegal. With a timeline of one window, a seek to index 3 lands on
        // window 0.
        int index = Math.min(windowIndex, timeline.getWindowCount() - 1);
        Pair<Integer, Long> periodPosition = timeline.getPeriodPosition(window, period, index,
                positionMs == TIME_UNSET ? TIME_UNSET : PlayerConstants.msToUs(positionMs));
        if (periodPosition == null) {
            return Pair.create(window.firstPeriodIndex, 0L);
        }
        return periodPosition;
    }

    /**
     * ExoPlayer loads periods here and calls render on each enabled renderer. This stub creates no
     * periods: it only moves the position by the clock and reschedules itself.
     */
    private void doSomeWork() {
        handler.removeMessages(MSG_DO_SOME_WORK);
        if (mediaSource == null) {
            return;
        }
        if (state == 2) {
            mediaSource.maybeThrowSourceInfoRefreshError();
        }
        advancePosition();
        if (state == 2 || state == 3) {
            handler.sendEmptyMessageDelayed(MSG_DO_SOME_WORK,
                    state == 3 && playWhenReady ? PLAYING_INTERVAL_MS : IDLE_INTERVAL_MS);
        }
    }

    /** While READY and playing, moves the position by the time elapsed since the last call. */
    private void advancePosition() {
        long now = SystemClock.elapsedRealtime();
        // The position follows the wall clock at normal speed and playback parameters are never
        // applied, whereas ExoPlayer reads it from a renderer's media clock or from its standalone
        // clock. For example, 250 ms since the last anchor adds 250000 us.
        long elapsedUs = (now - positionAnchorRealtimeMs) * 1000L;
        positionAnchorRealtimeMs = now;
        if (state != 3 || !playWhenReady || mediaSource == null) {
            return;
        }
        Timeline timeline = playbackInfo.timeline;
        long positionUs = playbackInfo.positionUs + elapsedUs;
        long durationUs = timeline.getPeriod(playbackInfo.periodIndex, period).durationUs;
        if (durationUs == TIME_UNSET || positionUs < durationUs) {
            playbackInfo.positionUs = positionUs;
            playbackInfo.bufferedPositionUs = positionUs;
            return;
        }
        int nextPeriodIndex = timeline.getNextPeriodIndex(playbackInfo.periodIndex, period, window, repeatMode,
                shuffleModeEnabled);
        if (nextPeriodIndex == -1 || nextPeriodIndex >= timeline.getPeriodCount()) {
            playbackInfo.positionUs = durationUs;
            playbackInfo.bufferedPositionUs = durationUs;
            setState(4);
            return;
        }
        playbackInfo = new PlaybackInfo(timeline, playbackInfo.manifest, nextPeriodIndex, 0L);
        // 0 is DISCONTINUITY_REASON_PERIOD_TRANSITION.
        eventHandler.obtainMessage(ExoPlayerImpl.EVENT_POSITION_DISCONTINUITY, 0, 0, playbackInfo).sendToTarget();
    }

    private void deliverMessages(ExoPlayer.ExoPlayerMessage[] messages) {
        try {
            for (ExoPlayer.ExoPlayerMessage message : messages) {
                message.target.handleMessage(message.messageType, message.message);
            }
        } finally {
            synchronized (this) {
                customMessagesProcessed++;
                notifyAll();
            }
        }
    }

    private void stopInternal() {
        resetInternal();
        acknowledgeDeferredSeeks();
        loadControl.onStopped();
        setState(1);
    }

    private void releaseInternal() {
        resetInternal();
        acknowledgeDeferredSeeks();
        loadControl.onReleased();
        setState(1);
        synchronized (this) {
            released = true;
            notifyAll();
        }
        internalPlaybackThread.quit();
    }

    private void resetInternal() {
        handler.removeMessages(MSG_DO_SOME_WORK);
        if (mediaSource != null) {
            mediaSource.releaseSource();
            mediaSource = null;
        }
    }

    private void acknowledgeDeferredSeeks() {
        if (deferredSeekAcks > 0) {
            eventHandler.obtainMessage(ExoPlayerImpl.EVENT_SEEK_ACK, deferredSeekAcks, 0, playbackInfo).sendToTarget();
            deferredSeekAcks = 0;
        }
    }

    private void setState(int state) {
        if (this.state != state) {
            this.state = state;
            eventHandler.obtainMessage(ExoPlayerImpl.EVENT_STATE_CHANGED, state, 0).sendToTarget();
        }
    }
}
