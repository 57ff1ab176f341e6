/*
 * Wraps an ExoPlayer built from five renderers and keeps a mirrored copy of its state in volatile
 * fields, which the query methods read: play-when-ready, playback state, current window index,
 * window count, seekability and liveness. Commands such as play, pause, seek and skip act on the
 * player directly or go through the PlaybackQueueManager. The queue's listener callbacks then call
 * prepareCurrentItem, which builds a QueueMediaSource and hands it to the player. Player, queue,
 * lease, metadata and caption callbacks update the mirrored fields and post numbered messages to
 * eventHandler, and handleMessage fans each message out to every PlaybackEngine.Listener.
 * Positions are saved to a "properties" file on pause, stop and release, and
 * restorePlaybackPosition reads one back for the next prepareCurrentItem to seek to.
 */
package com.apple.android.music.playback.engine;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AtomicFile;
import android.util.Pair;
import android.view.Surface;

import app.media.player.MediaCodecAudioRenderer;
import app.media.player.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import app.media.player.BehindLiveWindowException;
import app.media.player.TrackGroup;
import app.media.player.TrackGroupArray;
import app.media.player.PlaybackInfo;
import app.media.player.Player;
import app.media.player.Renderer;
import app.media.player.AudioRendererEventListener;
import app.media.player.DefaultTrackSelector;
import app.media.player.ExoPlayer;
import app.media.player.ExoPlayerImpl;
import app.media.player.ExoPlayerImplInternal;
import app.media.player.ExoPlayerLibraryInfo;
import app.media.player.FixedTrackSelection;
import app.media.player.Format;
import app.media.player.MappingTrackSelector;
import app.media.player.MetadataRenderer;
import app.media.player.PlaybackException;
import app.media.player.TrackSelectionArray;
import app.media.player.TrackSelector;
import app.media.player.VideoRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import com.apple.android.music.foothill.javanative.FootHillConfig;
import com.apple.android.music.playback.PlaybackLeaseManager;
import com.apple.android.music.playback.asset.request.AssetFlavorSelector;
import com.apple.android.music.playback.asset.request.AssetRequestManager;
import com.apple.android.music.playback.asset.request.LeaseManager;
import com.apple.android.music.playback.asset.request.NetworkBandwidthMeter;
import com.apple.android.music.playback.asset.request.QueueMediaSource;
import com.apple.android.music.playback.cache.DownloadExecutor;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.engine.captions.CaptionHandler;
import com.apple.android.music.playback.datasource.PlaybackConfig;
import com.apple.android.music.playback.engine.metadata.StreamMetadataEntry;
import com.apple.android.music.playback.engine.metadata.StreamMetadataHandler;
import com.apple.android.music.playback.model.ErrorConditionException;
import com.apple.android.music.playback.model.HandledException;
import com.apple.android.music.playback.model.LeaseException;
import com.apple.android.music.playback.model.MediaPlayerException;
import com.apple.android.music.playback.model.MediaSourceException;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.model.StopPlaybackException;
import com.apple.android.music.playback.model.TrackInfo;
import com.apple.android.music.playback.queue.PlaybackQueue;
import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;
import com.apple.android.music.playback.queue.PlaybackQueueManager;
import com.apple.android.music.playback.render.CaptionRenderer;
import com.apple.android.music.playback.render.config.RendererConfig;
import com.apple.android.music.playback.render.video.DataSourceProvider;
import com.apple.android.music.playback.reporting.PlaybackReporter;
import com.apple.android.music.playback.util.MessageHelper;
import com.apple.android.music.renderer.provider.RendererProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * One object receives renderer, player, lease, stream metadata, caption and queue callbacks, and
 * acts as the Handler.Callback for eventHandler, playbackHandler and listenerHandler, so every
 * numbered message from any of them lands in handleMessage.
 */
public final class PlaybackController
        implements Handler.Callback, AudioRendererEventListener, VideoRendererEventListener, Player.EventListener, PlaybackEngine, LeaseManager.Listener,
        StreamMetadataHandler.PlaybackQueueHost, CaptionHandler.Listener, PlaybackQueue.QueueListener {
    /**
     * Session id from RendererProvider.createSession; the constructor uses it again through
     * forSession to build renderers[0].
     */
    public final UUID uuid;
    /**
     * Owns the item list and the queue-side current index; this object is registered as its
     * QueueListener and reacts to index, item and range changes.
     */
    public final PlaybackQueueManager queue;
    /**
     * Fixed five-element array: the session renderer, MediaCodecAudioRenderer, DataSourceProvider,
     * MetadataRenderer and CaptionRenderer, in that order.
     */
    public final Renderer[] renderers;
    public final ApiSession host;
    /**
     * Declared as ExoPlayer, but every use casts it to ExoPlayerImpl to reach its internal fields
     * and its internal player.
     */
    public final ExoPlayer player;
    public final DefaultTrackSelector trackSelector;
    public final MediaAssetCache mediaItemLoader;
    public final AssetRequestManager queueLoader;
    public final DownloadExecutor metadataLoader;
    /**
     * PlaybackLeaseManager created with this object as listener; lease failures arrive in
     * onLeaseError, and message 19 calls resetLease on it.
     */
    public final LeaseManager stateTracker;
    public final PlaybackConfig sourceFactory;
    /**
     * Synchronized LinkedHashSet that onTracksChanged clears and refills under its own lock;
     * message 16 carries this same set instance, so receivers see its contents as they are when
     * they read it.
     */
    public final Set<TrackInfo> selectedTextTracks;
    /**
     * Bound to the looper of the player's internal playback thread, with this object as callback;
     * it is handed to the queue.
     */
    public final Handler playbackHandler;
    /**
     * Runs on the looper of the handler passed to the constructor; every listener notification is
     * posted here and dispatched by handleMessage.
     */
    public final Handler eventHandler;
    public final StreamMetadataHandler eventDispatcher;
    /**
     * CopyOnWriteArraySet, so addListener on another thread cannot disturb the loops in
     * handleMessage.
     */
    public final Set<PlaybackEngine.Listener> listeners;
    public final CaptionHandler sessionManager;
    public final NetworkBandwidthMeter wakeLockManager;
    public final int audioRendererCount;
    public final int videoRendererCount;
    /**
     * Mirror of the player's flag, written only in the constructor and in onPlayerStateChanged.
     */
    public volatile boolean playWhenReady;
    /**
     * Mirror of the player's state (1 IDLE, 2 BUFFERING, 3 READY, 4 ENDED, per the log text in
     * onPlayerStateChanged), written only in the constructor and in onPlayerStateChanged.
     */
    public volatile int playbackState;
    /**
     * Player window index; -1 means no window. It is assigned only in the constructor and in
     * updateWindowIndex.
     */
    public volatile int currentIndex;
    /**
     * Number of windows in the player's timeline; 0 means nothing is prepared, and play, pause,
     * seek and the position getters all branch on it.
     */
    public volatile int windowCount;
    /**
     * Queue id of the current item; -1 means none. savePlaybackPosition stores it as the key that
     * restorePlaybackPosition checks.
     */
    public volatile long currentItemId;
    public volatile PlayerQueueItem currentItem;
    /**
     * Seek target requested while no window existed; -1 means none. prepareCurrentItem applies it
     * once, and skips, seeks and prepares clear it.
     */
    public long pendingSeekPosition;
    /**
     * Resume position from restorePlaybackPosition or stop; -1 means none. prepareCurrentItem
     * consumes it only when no pending seek exists.
     */
    public long pendingResumePosition;
    /**
     * Start and end of the seek in progress, reported in messages 14 and 15; both are -1 outside a
     * seek.
     */
    public long seekStartPosition;
    public long seekEndPosition;
    /**
     * Last surface passed to setSurface; comparing against it decides whether setSurface blocks.
     */
    public Surface surface;
    public int videoWidth;
    public int videoHeight;
    public float videoPixelRatio;
    /**
     * Taken from the current window's isSeekable and isDynamic in onTimelineChanged, and cleared
     * on IDLE and on every prepare.
     */
    public volatile boolean currentWindowSeekable;
    public volatile boolean currentWindowLive;
    /**
     * Passed to setPlayWhenReady at the end of prepareCurrentItem, so it decides whether a newly
     * prepared item starts playing.
     */
    public boolean autoPlay;
    public CaptionListener captionListener;
    /**
     * Position attached to message 10 by sendItemUpdate; -1 means unknown. It is captured before
     * an item is left and reset after.
     */
    public long savedPosition;
    /**
     * Handler that delivers message 17 for captions; it is non-null whenever captionListener is
     * non-null.
     */
    public Handler listenerHandler;
    /**
     * Last error reported through message 3; a new error with an equal message is not reported
     * again until this is cleared.
     */
    public Exception lastError;
    /**
     * Handed to every QueueMediaSource that prepareCurrentItem builds.
     */
    public PlaybackSettings eventSink;

    public PlaybackController(final ApiSession host, final Handler handler) {
        Context context = host.getContext();
        final String codename = Build.VERSION.CODENAME;
        // Configures FootHillConfig from the device's ANDROID_ID before any renderer session or
        // renderer is created.
        FootHillConfig.config(Settings.Secure.getString(context.getContentResolver(), "android_id"));
        this.host = host;
        this.listeners = new CopyOnWriteArraySet<>();
        this.eventDispatcher = new StreamMetadataHandler();
        this.sessionManager = new CaptionHandler();
        this.sessionManager.addListener(this);
        this.stateTracker = new PlaybackLeaseManager(host, this);
        this.eventDispatcher.addListener(this);
        // The looper of this handler is also passed to ExoPlayerImpl below, so player callbacks
        // and handleMessage share one looper.
        this.eventHandler = new Handler(handler.getLooper(), this);
        // A renderer session is created first; its id is needed to build the first renderer in the
        // array below.
        this.uuid = RendererProvider.getInstance()
                .createSession(RendererConfig.fromContext(host.getContext()), host.getContext())
                .getSessionId();
        final Context rendererContext = host.getContext();
        MediaCodecSelector codecSelector = MediaCodecSelector.DEFAULT;
        MediaCodecAudioRenderer audioRenderer = new MediaCodecAudioRenderer(codecSelector, this.eventHandler, this);
        DataSourceProvider videoRenderer = new DataSourceProvider(rendererContext, codecSelector, 0L,
                this.eventHandler, this, -1);
        this.renderers = new Renderer[]{
                RendererProvider.getInstance().forSession(this.uuid)
                        .createRenderer(this.eventHandler, this, rendererContext),
                audioRenderer, videoRenderer,
                new MetadataRenderer(this.eventDispatcher, this.eventHandler.getLooper()),
                new CaptionRenderer(this.sessionManager, this.eventHandler.getLooper())};
        int n = 0;
        // The bound 5 is the length of the array built just above, so adding or removing a
        // renderer means changing this loop too.
        for (int i = 0; i < 5; ++i) {
            if (this.renderers[i].getTrackType() == 1) {
                ++n;
            }
        }
        // audioRendererCount sizes the message array in setVolume. It must equal the number of
        // renderers whose getTrackType() is 1.
        this.audioRendererCount = n;
        int n2 = 0;
        for (final Renderer renderer : this.renderers) {
            if (renderer.getTrackType() == 2) {
                ++n2;
            }
        }
        // videoRendererCount sizes the message array in setSurface in the same way, for getTrackType() == 2.
        this.videoRendererCount = n2;
        this.trackSelector = new DefaultTrackSelector();
        Looper looper = this.eventHandler.getLooper();
        // The load control gets this controller and the host; it is built before the player that
        // uses it.
        PlaybackLoadControl loadControl = new PlaybackLoadControl(this, host);
        this.player = new ExoPlayerImpl(this.renderers, this.trackSelector, loadControl, looper);
        // Needs the player already constructed, because it borrows the looper of the player's
        // internal playback thread.
        this.playbackHandler = new Handler(((ExoPlayerImpl) this.player).internalPlayer.internalPlaybackThread.getLooper(), this);
        // Seeded from the player so the first onPlayerStateChanged compares against the player's
        // real starting values rather than defaults.
        this.playWhenReady = ((ExoPlayerImpl) this.player).playWhenReady;
        this.playbackState = ((ExoPlayerImpl) this.player).playbackState;
        this.pendingSeekPosition = -1L;
        this.seekStartPosition = -1L;
        this.seekEndPosition = -1L;
        this.pendingResumePosition = -1L;
        this.surface = null;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.videoPixelRatio = 0.0f;
        this.selectedTextTracks = Collections.synchronizedSet(new LinkedHashSet<TrackInfo>());
        this.currentIndex = -1;
        this.windowCount = 0;
        this.currentItemId = -1L;
        this.currentItem = null;
        this.currentWindowSeekable = false;
        this.currentWindowLive = false;
        this.autoPlay = false;
        this.savedPosition = -1L;
        this.wakeLockManager = new NetworkBandwidthMeter(host.getContext());
        this.mediaItemLoader = new MediaAssetCache(host);
        // The asset request manager, download executor and playback config all share the single
        // MediaAssetCache created just above.
        this.queueLoader = new AssetRequestManager(host, this.mediaItemLoader,
                new AssetFlavorSelector(host, this.wakeLockManager), this.stateTracker, this);
        this.metadataLoader = new DownloadExecutor(this.mediaItemLoader);
        this.sourceFactory = new PlaybackConfig(host, this.metadataLoader, this.mediaItemLoader, this.wakeLockManager);
        // The queue receives both the playback-thread handler and the caller's handler.
        this.queue = new PlaybackQueueManager(host, this.mediaItemLoader, this.playbackHandler, handler);
        this.queue.addListener(this);
        // The queue is registered for stream metadata in addition to this controller, so both get
        // metadata callbacks.
        this.eventDispatcher.addListener((StreamMetadataHandler.PlaybackQueueHost) this.queue);
        ((ExoPlayerImpl) this.player).listeners.add(this);
    }

    /**
     * Maps a player state and the play-when-ready flag to 0 (stopped), 1 (playing) or 2 (paused).
     */
    public static int resolveRepeatState(final int n, final boolean b) {
        // States 2, 3 and 4 map by the flag; any other state gives 0. For example, (3, true) gives
        // 1, (2, false) gives 2 and (1, true) gives 0. onPlayerStateChanged compares the old and
        // new results to decide whether to post message 1.
        if (n != 2 && n != 3 && n != 4) {
            return 0;
        }
        return b ? 1 : 2;
    }

    @Override
    public float getVolume() {
        // Returns the player's playback speed only while it is buffering or ready with
        // play-when-ready set; otherwise 0, including when nothing is prepared.
        if (this.windowCount == 0) {
            return 0.0f;
        }
        if ((this.playbackState == 3 || this.playbackState == 2) && this.playWhenReady) {
            return ((ExoPlayerImpl) this.player).playbackParameters.speed;
        }
        return 0.0f;
    }

    @Override
    public void skipItems(final int n) {
        // A zero step does nothing; no position is captured and no message is posted.
        if (n == 0) {
            return;
        }
        // The step counts from the player's window only when a window exists and the player is not
        // IDLE; otherwise it counts from the queue value that this class passes wherever a queue
        // position is expected.
        final boolean b = this.currentIndex != -1 && this.playbackState != 1;
        int e;
        if (b) {
            e = this.currentIndex;
        } else {
            e = this.queue.getCount();
        }
        int n2 = this.queue.getWrappedIndex(e + n);
        // For an unplayable target, the search direction follows the sign of n: getOffset for
        // forward steps, getAdjustedIndex for backward ones.
        if (!this.queue.isPlayable(n2)) {
            if (n > 0) {
                n2 = this.queue.getOffset(n2);
            } else {
                n2 = this.queue.getAdjustedIndex(n2);
            }
        }
        // Nothing happens when the search lands back on the start or finds nothing (-1).
        if (n2 != e && n2 != -1) {
            if (b) {
                // The position is captured before seeking, so that updateWindowIndex, reached
                // through onPositionDiscontinuity, reports the item being left with this position
                // in message 10.
                this.savedPosition = this.getCurrentPositionMs();
                ((ExoPlayerImpl) this.player).seekTo(n2, -9223372036854775807L);
            } else {
                // With no active player, only the queue and the mirrored id and item move.
                // Messages 4 (old e, new n2) and 6 tell listeners, and the player is not prepared
                // here.
                this.queue.setCurrentIndex(n2);
                this.currentItemId = this.queue.getQueueIdAt(n2);
                this.currentItem = this.queue.getItem(n2);
                this.eventHandler.obtainMessage(4, e, n2).sendToTarget();
                this.eventHandler.obtainMessage(6, this.queue.getItems()).sendToTarget();
            }
            // Dropped so that a seek requested for the old item is not applied when the new item
            // is prepared.
            this.pendingSeekPosition = -1L;
        }
    }

    public void setPlaybackIndex(final int index) {
        String.format("setPlaybackIndex: %d", Integer.valueOf(index));
        // Same start rule as skipItems: the player window when one exists and the player is not
        // IDLE, otherwise the queue position.
        final boolean active = this.currentIndex != -1 && this.playbackState != 1;
        int current;
        if (active) {
            current = this.currentIndex;
        } else {
            current = this.queue.getCount();
        }
        // Unlike skipItems, the target is absolute. For example, with current 2 and index 4
        // unplayable, the direction is +2, so getOffset searches forward from the wrapped 4.
        int target = this.queue.getWrappedIndex(index);
        if (!this.queue.isPlayable(target)) {
            // The sign of index - current picks the search direction. When the difference is zero,
            // the wrapped target is kept as is.
            int direction = index - current;
            if (direction > 0) {
                target = this.queue.getOffset(target);
            } else if (direction < 0) {
                target = this.queue.getAdjustedIndex(target);
            }
        }
        // The rest matches skipItems: seek the player when active, otherwise move the queue and
        // post messages 4 and 6, then drop any pending seek.
        if (target != current && target != -1) {
            if (active) {
                this.savedPosition = this.getCurrentPositionMs();
                ((ExoPlayerImpl) this.player).seekTo(target, -9223372036854775807L);
            } else {
                this.queue.setCurrentIndex(target);
                this.currentItemId = this.queue.getQueueIdAt(target);
                this.currentItem = this.queue.getItem(target);
                this.eventHandler.obtainMessage(4, current, target).sendToTarget();
                this.eventHandler.obtainMessage(6, this.queue.getItems()).sendToTarget();
            }
            this.pendingSeekPosition = -1L;
        }
    }

    @Override
    public boolean hasNext() {
        // Returns queue.isRepeating().
        return this.queue.isRepeating();
    }

    @Override
    public void restorePlaybackPosition() {
        // The queue is restored first, so the id looked up next belongs to the restored queue's
        // current item.
        this.queue.restore();
        final int index = this.queue.getCount();
        final long queueId = this.queue.getQueueIdAt(index);
        long position = -1L;
        if (queueId != -1L) {
            File directory = this.host.getDataDirectory();
            // A readable file is not enough; the directory must also pass canWrite, or the resume
            // position stays -1.
            if (directory != null && directory.canWrite()) {
                AtomicFile file = new AtomicFile(new File(directory, "properties"));
                ObjectInputStream stream = null;
                // Every break out of this labelled block closes the stream and falls through with
                // position still -1.
                invalid: {
                    long storedPosition;
                    try {
                        stream = new ObjectInputStream(file.openRead());
                        // The version must match the 1 that savePlaybackPosition writes first.
                        if (stream.readInt() != 1) {
                            break invalid;
                        }
                        long storedId = stream.readLong();
                        // The file holds one entry, so a position saved for a different queue id
                        // is discarded.
                        if (storedId != queueId) {
                            String.format("invalid id: %d", Long.valueOf(storedId));
                            break invalid;
                        }
                        storedPosition = stream.readLong();
                        long savedAt = stream.readLong();
                        // Saved positions expire after 12 hours.
                        if (System.currentTimeMillis() - savedAt > 43200000L) {
                            break invalid;
                        }
                    } catch (IOException ex) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        this.pendingResumePosition = position;
                        return;
                    } catch (Throwable ex) {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (IOException ignored) {
                            }
                        }
                        throw ex;
                    }
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                    // Reached only when the version, id and age checks all passed.
                    position = storedPosition;
                    this.pendingResumePosition = position;
                    return;
                }
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Reached when the queue has no current id or the directory is missing or not writable.
        this.pendingResumePosition = position;
    }

    @Override
    public void setRepeatMode(final int mode) {
        // Acts only when hasPrevious() is true, which returns queue.isShuffled().
        if (this.hasPrevious()) {
            this.queue.setRepeatMode(mode);
            // Mode 1 maps to player mode 1, mode 2 to 2, and any other value to 0. The player is
            // messaged only when its stored mode differs.
            int playerMode = 1;
            if (mode != 1) {
                playerMode = 2;
                if (mode != 2) {
                    playerMode = 0;
                }
            }
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            if (exoPlayer.repeatMode != playerMode) {
                exoPlayer.repeatMode = playerMode;
                // Message 12 with the new mode goes to the internal player's handler, which runs
                // on the playback thread.
                exoPlayer.internalPlayer.handler.obtainMessage(12, playerMode, 0).sendToTarget();
                for (Object listener : exoPlayer.listeners) {
                }
            }
        }
    }

    @Override
    public void setShuffleMode(final int mode) {
        // Acts only when isShuffleEnabled() is true, which returns queue.isEmpty().
        if (this.isShuffleEnabled()) {
            this.queue.setShuffleMode(mode);
            // Mode 1 enables shuffle in the player; any other value disables it. Message 13 is
            // sent only on a change.
            int enabled = 1;
            if (mode != 1) {
                enabled = 0;
            }
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            if ((exoPlayer.shuffleModeEnabled ? 1 : 0) != enabled) {
                exoPlayer.shuffleModeEnabled = enabled != 0;
                exoPlayer.internalPlayer.handler.obtainMessage(13, enabled, 0).sendToTarget();
                for (Object listener : exoPlayer.listeners) {
                }
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(final int reason) {
        String.format("onPositionDiscontinuity: %d", Integer.valueOf(reason));
        // Passes the reason through; reason 0 makes updateWindowIndex post index and queue
        // messages even when the window index did not change.
        this.updateWindowIndex(((ExoPlayerImpl) this.player).playbackInfo.timeline, reason);
    }

    @Override
    public void onItemRemoved(final PlaybackQueue playbackQueue, final int n) {
        // The queue's position after removal. -1 means nothing is current, so playback is stopped
        // and the window mirror cleared.
        final int count = playbackQueue.getCount();
        final long queueIdAt = playbackQueue.getQueueIdAt(count);
        // With no current index, the player gets stop() and the window is reset to Timeline.EMPTY.
        if (count == -1) {
            this.currentItem = null;
            ((ExoPlayerImpl) this.player).stop();
            this.updateWindowIndex(Timeline.EMPTY, -1);
        } else if (n == 7) {
            this.currentItemId = queueIdAt;
            ((ExoPlayerImpl) this.player).setPlayWhenReady(this.autoPlay);
        } else if (queueIdAt != this.currentItemId && count >= 0 && count < this.windowCount) {
            ((ExoPlayerImpl) this.player).seekTo(count, -9223372036854775807L);
        }
        // Listeners get the updated item list in every case.
        this.eventHandler.obtainMessage(6, playbackQueue.getItems()).sendToTarget();
    }

    @Override
    public void seekToPosition(final long n) {
        String.format("seekToPosition: %d", Long.valueOf(n));
        // A non-seekable or live window ignores the request unless nothing is prepared yet, in
        // which case it is kept for prepareCurrentItem.
        if (this.isSeekable()) {
            // Clamped to [0, getDuration()]. For example, -500 gives 0, and 900000 with getDuration() = 180000 gives
            // 180000.
            final long max = Math.max(0L, Math.min(n, ((ExoPlayerImpl) this.player).getDuration()));
            // The start and end are posted as message 14 before the seek. onSeekProcessed() posts message 15
            // when it completes.
            this.seekStartPosition = ((ExoPlayerImpl) this.player).getCurrentPosition();
            this.seekEndPosition = max;
            this.eventHandler.obtainMessage(14,
                    Pair.create(Long.valueOf(this.seekStartPosition), Long.valueOf(this.seekEndPosition))).sendToTarget();
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            exoPlayer.seekTo(exoPlayer.getCurrentWindowIndex(), max);
        } else if (this.windowCount == 0) {
            // The raw value is stored unclamped, because no duration is known yet.
            this.pendingSeekPosition = n;
        }
    }

    @Override
    public void setSurface(final Surface surface) {
        final Renderer[] renderers = this.renderers;
        // The array is sized by videoRendererCount. Every renderer whose getTrackType() is 2 gets a message
        // of type 1 carrying the surface, which may be null.
        final ExoPlayer.ExoPlayerMessage[] messages = new ExoPlayer.ExoPlayerMessage[this.videoRendererCount];
        // Records interruptions during the wait; the wait continues, and the thread's interrupt
        // flag is set again afterwards.
        boolean interrupted = false;
        int n2 = 0;
        for (int length = renderers.length, i = 0; i < length; ++i) {
            final Renderer renderer = renderers[i];
            if (renderer.getTrackType() == 2) {
                messages[n2] = new ExoPlayer.ExoPlayerMessage(renderer, 1, surface);
                ++n2;
            }
        }
        // Only replacing one non-null surface with a different one takes the blocking path below.
        // A first surface, or the same one again, is handed to sendMessages(messages) without waiting.
        if (this.surface != null && this.surface != surface) {
            final ExoPlayerImplInternal internalPlayer = ((ExoPlayerImpl) this.player).internalPlayer;
            // Replacing an existing surface blocks until the playback thread has applied it.
            synchronized (internalPlayer) {
                // released is the flag that release() waits on. Once it is set, nothing is sent and the
                // call returns at once.
                if (!internalPlayer.released) {
                    // customMessagesSent is a ticket taken under the lock. The loop waits until customMessagesProcessed moves past this
                    // ticket, so it returns only after message 11 with these messages has been
                    // handled.
                    int messageId = internalPlayer.customMessagesSent++;
                    internalPlayer.handler.obtainMessage(11, messages).sendToTarget();
                    while (internalPlayer.customMessagesProcessed <= messageId) {
                        try {
                            internalPlayer.wait();
                        } catch (InterruptedException ex) {
                            interrupted = true;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
        } else {
            ((ExoPlayerImpl) this.player).sendMessages(messages);
        }
        // Stored only after the messages are handed off, so the next call compares against this
        // surface.
        this.surface = surface;
    }

    @Override
    public void onPlayerError(final PlaybackException error) {
        // Branches on the error type. For type 0 the cause is an IOException, for type 1 an
        // Exception and for type 2 a RuntimeException; any other type has no cause and reports
        // nothing.
        final int type = error.type;
        // Error code for MediaPlayerException: 1 for type 0, 2 for a lease failure and 0
        // otherwise.
        int n = 0;
        Exception cause;
        if (type == 0) {
            Assertions.checkState(type == 0);
            cause = (IOException) error.getCause();
            boolean behindLiveWindow = false;
            // The whole cause chain is searched for BehindLiveWindowException. If one is found while playing, the item
            // is prepared again and no error is reported.
            for (Throwable current = cause; current != null; current = current.getCause()) {
                if (current instanceof BehindLiveWindowException) {
                    behindLiveWindow = true;
                    break;
                }
            }
            // Playback resumes without an error report only when the player was set to play; a
            // paused player falls through and the error is reported.
            if (behindLiveWindow && this.playWhenReady) {
                this.autoPlay = true;
                this.prepareCurrentItem();
                return;
            }
            // Unless the cause is a MediaSourceException, the error moves on to the next item and
            // plays it. The error is still reported with code 1.
            if ((cause == null || !(cause instanceof MediaSourceException)) && this.getNextItemIndex() != -1) {
                this.skipItems(1);
                this.autoPlay = true;
                this.prepareCurrentItem();
            }
            n = 1;
        } else if (type != 1) {
            if (type != 2) {
                // Unknown types leave cause null, so the check at the end posts nothing.
                cause = null;
            } else {
                Assertions.checkState(type == 2);
                cause = (RuntimeException) error.getCause();
            }
        } else {
            Assertions.checkState(type == 1);
            cause = (Exception) error.getCause();
            if (cause instanceof LeaseException) {
                // Message 19 makes handleMessage clear the host session and reset the lease.
                this.eventHandler.obtainMessage(19, cause.getMessage()).sendToTarget();
                n = 2;
            } else if (cause instanceof HandledException) {
                ((HandledException) cause).handle();
            }
            // The failed item is removed from mediaItemLoader before moving on.
            final PlayerQueueItem currentItem = this.getCurrentItem();
            if (currentItem != null) {
                final PlayerMediaItem item = currentItem.getItem();
                this.mediaItemLoader.removeItem(item);
                item.getTitle();
            }
            // Any type-1 error advances to the next item when one exists, and then plays it.
            if (this.getNextItemIndex() != -1) {
                this.skipItems(1);
                this.autoPlay = true;
                this.prepareCurrentItem();
            }
        }
        if (cause != null) {
            // Duplicate check by message text. For example, two errors in a row whose messages are
            // both "timeout" post only one message 3. lastError is cleared on READY with
            // play-when-ready set, and on an index change.
            if (this.lastError == null || !Objects.equals(this.lastError.getMessage(), cause.getMessage())) {
                this.eventHandler.obtainMessage(3, new MediaPlayerException(n, cause)).sendToTarget();
                this.lastError = cause;
            }
        }
    }

    @Override
    public void onTracksChanged(final TrackGroupArray trackGroups, final TrackSelectionArray selections) {
        // savedPosition only grows here, so a track change never lowers the position reported for
        // the current item.
        final long currentPositionMs = this.getCurrentPositionMs();
        if (currentPositionMs > this.savedPosition) {
            this.savedPosition = currentPositionMs;
        }
        // The set is cleared and refilled while holding its own lock, so a reader that also locks
        // it sees either the old or the new tracks.
        synchronized (this.selectedTextTracks) {
            this.selectedTextTracks.clear();
            final MappingTrackSelector.MappedTrackInfo trackInfo = this.trackSelector.currentMappedTrackInfo;
            if (trackInfo != null) {
                for (int i = 0; i < trackInfo.length; ++i) {
                    final int rendererType = ((ExoPlayerImpl) this.player).renderers[i].getTrackType();
                    // Only renderers whose track type is 3 contribute tracks.
                    if (rendererType == 3) {
                        final TrackGroupArray rendererGroups = trackInfo.getTrackGroups(i);
                        for (int j = 0; j < rendererGroups.length; ++j) {
                            final TrackGroup group = rendererGroups.get(j);
                            for (int k = 0; k < group.length; ++k) {
                                final Format format = group.getFormat(k);
                                int trackType = 2;
                                if (rendererType == 1) {
                                    trackType = 1;
                                } else if (rendererType != 2) {
                                    if (rendererType == 3) {
                                        final String mimeType = format.sampleMimeType;
                                        // For these renderers, formats with one of the three CEA
                                        // mime types become track type 3, and all other formats
                                        // become track type 4.
                                        if (!"application/cea-608".equals(mimeType)
                                                && !"application/cea-708".equals(mimeType)
                                                && !"application/x-mp4-cea-608".equals(mimeType)) {
                                            trackType = 4;
                                        } else {
                                            trackType = 3;
                                        }
                                    } else {
                                        trackType = -1;
                                    }
                                }
                                TrackInfo track = null;
                                if (trackType != -1) {
                                    // A format whose id does not parse as an int, including a null
                                    // id, is skipped silently.
                                    try {
                                        final int trackId = Integer.parseInt(format.id);
                                        track = new TrackInfo(trackType, trackId, format.language);
                                    } catch (Exception ex) {
                                    }
                                }
                                if (track != null) {
                                    this.selectedTextTracks.add(track);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Posts the same set object, not a copy; a later onTracksChanged changes what receivers
        // see.
        this.eventHandler.obtainMessage(16, this.selectedTextTracks).sendToTarget();
    }

    @Override
    public void onTimelineChanged(final Timeline timeline, final Object timelineManifest) {
        String.format("onTimelineChanged: windowCount = %d, periodCount = %d", timeline.getWindowCount(), timeline.getPeriodCount());
        // Runs before windowCount is updated, so updateWindowIndex sees the previous count.
        this.updateWindowIndex(timeline, -1);
        this.windowCount = timeline.getWindowCount();
        boolean seekable = false;
        if (!timeline.isEmpty()) {
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            Timeline current = exoPlayer.playbackInfo.timeline;
            // Seekable and live flags come from the player's own current window, not from the
            // timeline argument; an empty argument leaves both false.
            seekable = !current.isEmpty() && current.getWindow(exoPlayer.getCurrentWindowIndex(), exoPlayer.window).isSeekable;
        }
        this.currentWindowSeekable = seekable;
        boolean live = false;
        if (!timeline.isEmpty()) {
            ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            Timeline current = exoPlayer.playbackInfo.timeline;
            live = !current.isEmpty() && current.getWindow(exoPlayer.getCurrentWindowIndex(), exoPlayer.window).isDynamic;
        }
        this.currentWindowLive = live;
        // Message 2 (item prepared) is posted only when the timeline has windows and a current
        // item is known.
        if (this.windowCount != 0 && this.currentItem != null) {
            this.eventHandler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void selectTextTrack(final TrackInfo track) {
        final MappingTrackSelector.MappedTrackInfo trackInfo = this.trackSelector.currentMappedTrackInfo;
        // This is a no-op until the track selector holds mapped info in currentMappedTrackInfo.
        if (trackInfo == null) {
            return;
        }
        final Renderer[] playerRenderers = ((ExoPlayerImpl) this.player).renderers;
        int rendererIndex = -1;
        // The first renderer with track type 3 is the target; -1 if there is none.
        for (int i = 0; i < playerRenderers.length; ++i) {
            if (3 == playerRenderers[i].getTrackType()) {
                rendererIndex = i;
                break;
            }
        }
        if (track != null) {
            track.getType();
            final int trackId = track.getTrackId();
            // With a non-null track but no type-3 renderer, the call does nothing.
            if (rendererIndex == -1) {
                return;
            }
            final TrackGroupArray rendererGroups = trackInfo.getTrackGroups(rendererIndex);
            int groupIndex = -1;
            search:
            for (int i = 0; i < rendererGroups.length; ++i) {
                final TrackGroup group = rendererGroups.get(i);
                for (int j = 0; j < group.length; ++j) {
                    try {
                        if (trackId == Integer.parseInt(group.getFormat(j).id)) {
                            groupIndex = i;
                            break search;
                        }
                    } catch (NumberFormatException ex) {
                    }
                }
            }
            // The override selects track 0 of the matched group with a fixed selection, and
            // re-enables the renderer.
            if (groupIndex >= 0) {
                this.trackSelector.setRendererDisabled(rendererIndex, false);
                final DefaultTrackSelector selector = this.trackSelector;
                final MappingTrackSelector.SelectionOverride override =
                        new MappingTrackSelector.SelectionOverride(new FixedTrackSelection.Factory(), groupIndex, 0);
                Map<TrackGroupArray, MappingTrackSelector.SelectionOverride> overrides = selector.selectionOverrides.get(rendererIndex);
                if (overrides == null) {
                    overrides = new HashMap<>();
                    selector.selectionOverrides.put(rendererIndex, overrides);
                }
                // Re-selecting the same group with an equal override returns without invalidating
                // the selection.
                if (overrides.containsKey(rendererGroups)
                        && Util.areEqual(overrides.get(rendererGroups), override)) {
                    return;
                }
                overrides.put(rendererGroups, override);
                final TrackSelector.InvalidationListener invalidationListener = selector.listener;
                if (invalidationListener != null) {
                    ((ExoPlayerImplInternal) invalidationListener).handler.sendEmptyMessage(10);
                    return;
                }
            }
            return;
        }
        // A null track passes true to setRendererDisabled for the text renderer index.
        this.trackSelector.setRendererDisabled(rendererIndex, true);
    }

    @Override
    public void onVideoDisabled(final DecoderCounters counters) {
        // Reports a 0x0 size, which posts message 13 only if a non-zero size was recorded.
        this.onVideoSizeChanged(0, 0, 0, 1.0f);
    }

    @Override
    public void addListener(final PlaybackEngine.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void setPlaybackSettings(final PlaybackSettings eventSink) {
        this.eventSink = eventSink;
    }

    @Override
    public void setCaptionListener(final CaptionListener listener, final Handler listenerHandler) {
        // Caption messages still queued on the previous handler are dropped before the listener is
        // replaced.
        if (this.listenerHandler != null) {
            this.listenerHandler.removeMessages(17);
        }
        this.captionListener = listener;
        // The handler is chosen in order: the given handler's looper, then the calling thread's
        // looper, then eventHandler's looper. It stays null when the listener is null.
        this.listenerHandler = null;
        if (this.captionListener != null) {
            if (listenerHandler == null) {
                if (Looper.myLooper() == null) {
                    this.listenerHandler = new Handler(this.eventHandler.getLooper(), this);
                } else {
                    this.listenerHandler = new Handler(Looper.myLooper(), this);
                }
            } else {
                this.listenerHandler = new Handler(listenerHandler.getLooper(), this);
            }
        }
    }

    @Override
    public void addItemProvider(final PlaybackQueueItemProvider playbackQueueItemProvider, final int n) {
        this.queue.loadProvider(playbackQueueItemProvider, n);
    }

    @Override
    public void prepare(final PlaybackQueueItemProvider provider, final int n, final boolean autoPlay) {
        String.format("prepare: queueProvider = %s, playWhenReady = %b", provider, Boolean.valueOf(autoPlay));
        // Any seek requested before this prepare is discarded. autoPlay is stored for the
        // prepareCurrentItem that follows.
        this.pendingSeekPosition = -1L;
        this.autoPlay = autoPlay;
        this.queue.loadProvider(provider, n);
    }

    @Override
    public void onQueueReady(final PlaybackQueue playbackQueue) {
    }

    @Override
    public void onIndexChanged(final PlaybackQueue playbackQueue, final int n) {
        // The position is taken, and the old currentItem reported, before prepareCurrentItem
        // replaces the player's source.
        this.savedPosition = this.getCurrentPositionMs();
        this.sendItemUpdate(this.currentItem);
        this.prepareCurrentItem();
        this.eventHandler.obtainMessage(6, playbackQueue.getItems()).sendToTarget();
        // Cleared so the first error from the new item is always reported.
        this.lastError = null;
    }

    @Override
    public void onRangeChanged(final PlaybackQueue playbackQueue, final int n, final int n2, final int n3) {
        // handleMessage calls onQueueRangeChanged(this, n3, n, n2), taking n3 from obj and n and
        // n2 from arg1 and arg2.
        this.eventHandler.obtainMessage(7, n, n2, Integer.valueOf(n3)).sendToTarget();
    }

    @Override
    public void onItemAdded(final PlaybackQueue playbackQueue, final PlayerQueueItem playerQueueItem) {
        // Updates are forwarded only for the item that is currently playing.
        if (playerQueueItem.getPlaybackQueueId() == this.currentItemId) {
            this.eventHandler.obtainMessage(12, playerQueueItem).sendToTarget();
        }
    }

    @Override
    public void onProviderError(final PlaybackQueue playbackQueue,
            final PlaybackQueueItemProvider playbackQueueItemProvider, final Exception ex) {
        // Provider failures are reported with code 3 and do not stop playback here.
        this.eventHandler.obtainMessage(3, new MediaPlayerException(3, ex)).sendToTarget();
    }

    @Override
    public void onError(final PlaybackQueue playbackQueue, final Exception ex) {
        // Queue errors are reported with code 3, the same as provider failures.
        this.eventHandler.obtainMessage(3, new MediaPlayerException(3, ex)).sendToTarget();
    }

    @Override
    public void reportState(final PlaybackReporter playbackReporter, final int n) {
        this.queue.reportState(playbackReporter, n);
    }

    @Override
    public void onMetadata(final List<StreamMetadataEntry> list) {
        // Stream metadata becomes message 11 on eventHandler.
        this.eventHandler.obtainMessage(11, list).sendToTarget();
    }

    @Override
    public void onPlayerStateChanged(final boolean b, final int state) {
        String.format("onPlayerStateChanged: playWhenReady = %b, state = %s", Boolean.valueOf(b),
                (state == 1) ? "IDLE" : ((state == 2) ? "BUFFERING" : ((state == 3) ? "READY" : ((state == 4) ? "ENDED" : ""))));
        // Reaching READY while set to play clears the duplicate-error memory.
        if (b && state == 3) {
            this.lastError = null;
        }
        // Callbacks that change neither the flag nor the state do nothing.
        if (this.playWhenReady != b || this.playbackState != state) {
            // On entering ENDED, the finished item is reported with its position, savedPosition is
            // reset, and stop() is called on the player.
            if (state == 4) {
                // When the state is 4, no message 1 or 5 is posted. stop() here leads to an IDLE
                // callback that posts message 18.
                if (this.playbackState != state) {
                    this.savedPosition = this.getCurrentPositionMs();
                    this.sendItemUpdate(this.currentItem);
                    this.savedPosition = -1L;
                    ((ExoPlayerImpl) this.player).stop();
                }
            } else {
                // Example: old BUFFERING with play (1) and new IDLE (0) differ, so message 1 is
                // posted with arg1 1 and arg2 0.
                final int resolveRepeatState = resolveRepeatState(this.playbackState, this.playWhenReady);
                final int resolveRepeatState2 = resolveRepeatState(state, b);
                if (resolveRepeatState != resolveRepeatState2) {
                    this.eventHandler.obtainMessage(1, resolveRepeatState, resolveRepeatState2).sendToTarget();
                }
                // Message 5 tells listeners when buffering starts (arg1 1) or ends (arg1 0).
                if ((this.playbackState == 2 || state == 2) && this.playbackState != state) {
                    final int n = (state == 2) ? 1 : 0;
                    this.eventHandler.obtainMessage(5, n, 0).sendToTarget();
                }
                // IDLE clears the window mirror, so getDuration falls back to item metadata and
                // seeks are held as pending.
                if (state == 1) {
                    this.windowCount = 0;
                    this.currentWindowSeekable = false;
                    this.currentWindowLive = false;
                    // Going from ENDED to IDLE posts message 18, which moves the queue to
                    // queue.getPosition() and prepares it paused, or clears the window if that is
                    // -1.
                    if (this.playbackState == 4) {
                        this.eventHandler.sendEmptyMessage(18);
                    }
                }
            }
            // The mirror is updated last, because the checks above compare against the previous
            // values.
            this.playWhenReady = b;
            this.playbackState = state;
        }
    }

    @Override
    public void play() {
        // With a prepared window, only the flag is set. With none, the current item is prepared
        // and played if queue.getPlayedCount() is above 0.
        if (this.windowCount > 0) {
            if (!this.playWhenReady) {
                ((ExoPlayerImpl) this.player).setPlayWhenReady(true);
            }
        } else if (this.queue.getPlayedCount() > 0) {
            this.autoPlay = true;
            this.prepareCurrentItem();
        }
    }

    @Override
    public void skipToQueueId(final long n) {
        // Unknown ids (-1) are ignored; a known one goes through setPlaybackIndex with its
        // unplayable-item search.
        final int index = this.queue.indexOfPlaybackId(n);
        if (index != -1) {
            this.setPlaybackIndex(index);
        }
    }

    @Override
    public void onCaptions(final List<Object> list) {
        if (this.captionListener != null) {
            // listenerHandler is never null here, because setCaptionListener creates one whenever
            // the listener is non-null.
            this.listenerHandler.obtainMessage(17, list).sendToTarget();
        }
    }

    @Override
    public void pause() {
        // Only pauses a prepared, playing player; the position is written to disk only for
        // seekable, non-live windows.
        if (this.playWhenReady && this.windowCount > 0) {
            ((ExoPlayerImpl) this.player).setPlayWhenReady(false);
            if (this.isSeekable()) {
                savePlaybackPosition(this.host, this.currentItemId, ((ExoPlayerImpl) this.player).getCurrentPosition());
            }
        }
    }

    @Override
    public void removeQueueItem(final long n) {
        this.queue.removeById(n);
    }

    @Override
    public void onPositionChanged(final PlaybackQueue playbackQueue, final int n) {
        this.eventHandler.obtainMessage(8, n, 0).sendToTarget();
    }

    @Override
    public void stop() {
        this.pendingSeekPosition = -1L;
        // The position is captured before stop() so the report and the resume position carry it.
        this.savedPosition = this.getCurrentPositionMs();
        this.sendItemUpdate(this.currentItem);
        ((ExoPlayerImpl) this.player).stop();
        // The disk save and in-memory resume position apply only to seekable, non-live windows.
        // The next prepareCurrentItem seeks back to savedPosition.
        if (this.isSeekable()) {
            savePlaybackPosition(this.host, this.currentItemId, this.savedPosition);
            this.pendingResumePosition = this.savedPosition;
        }
    }

    @Override
    public void onStateChanged(final PlaybackQueue playbackQueue, final int n) {
        // Queue state changes become message 9.
        this.eventHandler.obtainMessage(9, n, 0).sendToTarget();
    }

    @Override
    public int getPlayerState() {
        // Uses the same mapping as the state messages, so it matches the arg2 of the last message
        // 1.
        return resolveRepeatState(this.playbackState, this.playWhenReady);
    }

    @Override
    public void setPlaybackPosition(final int n) {
        int n2;
        // Moves the current item (player window, or queue position when none) to position n in the
        // queue.
        if (this.currentIndex != -1) {
            n2 = this.currentIndex;
        } else {
            n2 = this.queue.getCount();
        }
        this.queue.moveItem(n2, n);
    }

    @Override
    public long getCurrentPositionMs() {
        // Returns -1 when nothing is prepared, for live windows, when the player has no position,
        // or when the player's index is out of range.
        if (this.windowCount == 0) {
            return -1L;
        }
        if (this.currentWindowLive) {
            return -1L;
        }
        try {
            final long j = ((ExoPlayerImpl) this.player).getCurrentPosition();
            if (j != -9223372036854775807L) {
                return j;
            }
        } catch (IndexOutOfBoundsException ex) {
        }
        return -1L;
    }

    @Override
    public void onSeekProcessed() {
        // Message 15 is posted only for seeks that recorded an end position, meaning those from
        // seekToPosition or a pending seek in prepareCurrentItem. Seeks from skips are not
        // reported.
        if (this.seekEndPosition != -1L) {
            this.eventHandler.obtainMessage(15,
                    Pair.create(Long.valueOf(this.seekStartPosition), Long.valueOf(this.seekEndPosition))).sendToTarget();
        }
        // All three are reset for every processed seek, so a pending seek cannot survive one.
        this.pendingSeekPosition = -1L;
        this.seekStartPosition = -1L;
        this.seekEndPosition = -1L;
    }

    @Override
    public PlayerQueueItem getQueueItemAt(final int n) {
        return this.queue.getItem(n);
    }

    @Override
    public boolean hasQueueItemAt(final int n) {
        return this.queue.isValidIndex(n);
    }

    @Override
    public boolean handleMessage(final Message message) {
        // The message codes come from this class: 1 state, 2 prepared, 3 error, 4 index, 5
        // buffering, 6 queue, 7 range, 8 queue position, 9 queue state, 10 item stopped, 11
        // metadata, 12 item updated, 13 video size, 14 and 15 seek, 16 tracks, 18 ended and 19
        // lease.
        switch (message.what) {
            case 1:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlaybackStateChanged(this, message.arg1, message.arg2);
                }
                return true;
            case 2:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onItemPrepared(this);
                }
                return true;
            case 3: {
                final MediaPlayerException exception = (MediaPlayerException) message.obj;
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlaybackError(this, exception);
                }
                // Listeners are notified first; an error caused by StopPlaybackException then
                // stops playback, saving the position if the window is seekable.
                if (exception.getCause() instanceof StopPlaybackException) {
                    this.stop();
                }
                return true;
            }
            case 4:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onCurrentItemChanged(this, message.arg1, message.arg2);
                }
                return true;
            case 5:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onBufferingChanged(this, message.arg1 == 1);
                }
                return true;
            case 6: {
                final List items = (List) message.obj;
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onQueueChanged(this, items);
                }
                return true;
            }
            case 7:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onQueueRangeChanged(this, ((Integer) message.obj).intValue(), message.arg1, message.arg2);
                }
                return true;
            case 8:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onQueuePositionChanged(this, message.arg1);
                }
                return true;
            case 9:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onQueueStateChanged(this, message.arg1);
                }
                return true;
            case 10:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    // The position was packed by MessageHelper.putLong in sendItemUpdate and is
                    // unpacked here with getLong.
                    listener.onItemPlaybackStopped(this, (PlayerQueueItem) message.obj,
                            MessageHelper.getLong(message));
                }
                return true;
            case 11:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onMetadataReceived(this, (List) message.obj);
                }
                return true;
            case 12:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onQueueItemUpdated(this, (PlayerQueueItem) message.obj);
                }
                return true;
            case 13:
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onVideoSizeChanged(this, message.arg1, message.arg2, ((Float) message.obj).floatValue());
                }
                return true;
            case 14: {
                final Pair pair = (Pair) message.obj;
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onSeekStarted(this, ((Long) pair.first).longValue(), ((Long) pair.second).longValue());
                }
                return true;
            }
            case 15: {
                final Pair pair = (Pair) message.obj;
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onSeekCompleted(this, ((Long) pair.first).longValue(), ((Long) pair.second).longValue());
                }
                return true;
            }
            case 16: {
                final Set tracks = (Set) message.obj;
                for (final PlaybackEngine.Listener listener : this.listeners) {
                    listener.onTracksChanged(this, tracks);
                }
                return true;
            }
            case 17: {
                final CaptionListener listener = this.captionListener;
                return true;
            }
            case 18: {
                // Follows the ENDED to IDLE transition; the next queue position is prepared with
                // autoPlay false, so it loads paused.
                final int position = this.queue.getPosition();
                if (position != -1) {
                    this.queue.setCurrentIndex(position);
                    this.autoPlay = false;
                    this.prepareCurrentItem();
                } else {
                    this.updateWindowIndex(Timeline.EMPTY, -1);
                }
                return true;
            }
            case 19: {
                final String errorMessage = (String) message.obj;
                // Follows a lease error from onPlayerError: the host session is cleared and the
                // lease reset. The message text is not used.
                this.host.clearSession();
                this.stateTracker.resetLease();
                return true;
            }
            default:
                // Unknown codes return false, so the Handler falls back to its own handleMessage.
                return false;
        }
    }

    @Override
    public PlayerQueueItem getCurrentItem() {
        return this.currentItem;
    }

    @Override
    public String getCurrentItemTitle() {
        // Returns the queue's store id at the player's window index.
        return this.queue.getStoreIdAt(this.currentIndex);
    }

    @Override
    public int getCurrentItemIndexInfo() {
        // Returns queue.getPreviousIndex for the player's window index.
        return this.queue.getPreviousIndex(this.currentIndex);
    }

    @Override
    public int getNextIndex() {
        // Returns queue.getNextIndexAfter for the player's window index.
        return this.queue.getNextIndexAfter(this.currentIndex);
    }

    @Override
    public int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public int getWindowCount() {
        return this.windowCount;
    }

    @Override
    public List<PlayerQueueItem> getQueueItems() {
        return this.queue.getItems();
    }

    @Override
    public void insertItems(final long n, final long n2, final int n3) {
        this.queue.insertItems(n, n2, n3);
    }

    @Override
    public boolean isPlaying() {
        return this.playbackState == 2;
    }

    @Override
    public boolean isLive() {
        return this.currentWindowLive;
    }

    @Override
    public int getQueueSize() {
        return this.queue.getNextIndex();
    }

    @Override
    public int getQueueIndex() {
        return this.queue.getFirstIndex();
    }

    @Override
    public int getNextItemIndex() {
        // Same start and forward search as skipItems(1); -1 means there is no next item, which
        // onPlayerError checks before advancing.
        int n;
        if (this.currentIndex != -1) {
            n = this.currentIndex;
        } else {
            n = this.queue.getCount();
        }
        return this.queue.getOffset(n);
    }

    @Override
    public int getPreviousItemIndex() {
        int n;
        if (this.currentIndex != -1) {
            n = this.currentIndex;
        } else {
            n = this.queue.getCount();
        }
        // Mirror of getNextItemIndex, searching backward with getAdjustedIndex.
        return this.queue.getAdjustedIndex(n);
    }

    @Override
    public boolean isSeekable() {
        // Both flags must agree; a seekable live window still counts as not seekable.
        return this.currentWindowSeekable && !this.currentWindowLive;
    }

    @Override
    public long getPosition() {
        // Returns the buffered position in window milliseconds, or the masking position while the
        // player masks, with the same -1 cases as getCurrentPositionMs.
        if (this.windowCount == 0) {
            return -1L;
        }
        if (this.currentWindowLive) {
            return -1L;
        }
        try {
            final ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            long position;
            if (exoPlayer.shouldMaskPosition()) {
                position = exoPlayer.maskingWindowPositionMs;
            } else {
                position = exoPlayer.playbackInfoPositionUsToWindowPositionMs(exoPlayer.playbackInfo.bufferedPositionUs);
            }
            if (position != -9223372036854775807L) {
                return position;
            }
        } catch (IndexOutOfBoundsException ex) {
        }
        return -1L;
    }

    @Override
    public long getDuration() {
        // With a current index and a non-live window, the player's duration is used when known.
        // Otherwise the item's metadata duration is used, so an unprepared track still shows a
        // length; -1 if there is no item.
        if (this.currentIndex < 0) {
            return -1L;
        }
        if (this.currentWindowLive) {
            return -1L;
        }
        try {
            long i;
            if (this.windowCount > 0) {
                i = ((ExoPlayerImpl) this.player).getDuration();
            } else {
                i = -9223372036854775807L;
            }
            if (i == -9223372036854775807L) {
                final PlayerQueueItem currentItem = this.getCurrentItem();
                if (currentItem != null) {
                    return currentItem.getItem().getDuration();
                }
                return -1L;
            } else {
                return i;
            }
        } catch (IndexOutOfBoundsException ex) {
            final PlayerQueueItem currentItem2 = this.getCurrentItem();
            if (currentItem2 != null) {
                return currentItem2.getItem().getDuration();
            }
            return -1L;
        }
    }

    @Override
    public boolean hasPrevious() {
        // setRepeatMode acts only when this returns true.
        return this.queue.isShuffled();
    }

    @Override
    public boolean isShuffleEnabled() {
        // setShuffleMode acts only when this returns true.
        return this.queue.isEmpty();
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void setVolume(final float n) {
        final Float volume = n;
        // Each renderer whose getTrackType() is 2... rather, each renderer whose getTrackType() is 1 gets a message of
        // type 2 with the volume. Unlike setSurface, this call does not wait.
        final ExoPlayer.ExoPlayerMessage[] messages = new ExoPlayer.ExoPlayerMessage[this.audioRendererCount];
        // The constructor's count makes the array exactly full when the loop ends; the player gets
        // the messages without blocking.
        int arrayIndex = 0;
        final Renderer[] renderers = this.renderers;
        for (int length = renderers.length, i = 0; i < length; ++i) {
            final Renderer renderer = renderers[i];
            if (renderer.getTrackType() == 1) {
                messages[arrayIndex] = new ExoPlayer.ExoPlayerMessage(renderer, 2, volume);
                ++arrayIndex;
            }
        }
        ((ExoPlayerImpl) this.player).sendMessages(messages);
    }

    @Override
    public void onVideoSizeChanged(final int n, final int n2, final int n3, final float n4) {
        // Only width or height changes are stored and posted. For example, 1920x1080 at ratio 1.0
        // followed by 1920x1080 at 1.33 posts nothing and keeps ratio 1.0.
        if (n != this.videoWidth || n2 != this.videoHeight) {
            this.videoWidth = n;
            this.videoHeight = n2;
            this.videoPixelRatio = n4;
            this.eventHandler.obtainMessage(13, n, n2, Float.valueOf(n4)).sendToTarget();
        }
    }

    @Override
    public void onLeaseError(final int i, final String s) {
        MediaPlayerException exception;
        // Code 3770 is reported with error code 6 and the item id as an extra; every other code is
        // reported with error code 0.
        if (i == 3770) {
            exception = new MediaPlayerException(6,
                    new ErrorConditionException("ERROR 3770 acquiring playback lease code: for item " + s, i));
            exception.putExtra("itemId", s);
        } else {
            exception = new MediaPlayerException(0, new ErrorConditionException("ERROR MSG: " + s, i));
        }
        this.eventHandler.obtainMessage(3, exception).sendToTarget();
    }

    public final void prepareCurrentItem() {
        // Captured first, because the listener loop below reaches this object's onTimelineChanged.
        // There, updateWindowIndex passes -1 to queue.setCurrentIndex when a window was current.
        final int count = this.queue.getCount();
        // The video size is reset to 0x0 before each prepare, so listeners get a fresh size for
        // the new item.
        this.onVideoSizeChanged(0, 0, 0, 1.0f);
        if (count == -1) {
            this.currentItem = null;
            // When the player is already idle (state 1), stop() is not called again.
            if (this.playbackState != 1) {
                ((ExoPlayerImpl) this.player).stop();
                this.updateWindowIndex(Timeline.EMPTY, -1);
            }
        } else {
            // The mirror is cleared before the new timeline arrives, so seeks requested in between
            // are held as pending.
            this.windowCount = 0;
            this.currentWindowSeekable = false;
            this.currentWindowLive = false;
            // A new media source is built on every prepare from the queue and the shared loaders.
            final QueueMediaSource mediaSource = new QueueMediaSource(this.queue, this.sourceFactory,
                    this.mediaItemLoader, this.queueLoader, this.stateTracker, this.eventSink, this.host);
            // Prepares the player with the new source, resetting its position and state.
            final ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
            // The player's masking position and emptied timeline are reset here, so queries return
            // window 0 at position 0 until the new timeline arrives.
            exoPlayer.maskingWindowIndex = 0;
            exoPlayer.maskingPeriodIndex = 0;
            exoPlayer.maskingWindowPositionMs = 0L;
            if (!exoPlayer.playbackInfo.timeline.isEmpty() || exoPlayer.playbackInfo.manifest != null) {
                exoPlayer.playbackInfo = exoPlayer.playbackInfo.copyWithTimeline(Timeline.EMPTY, null);
                for (Player.EventListener listener : exoPlayer.listeners) {
                    PlaybackInfo playbackInfo = exoPlayer.playbackInfo;
                    listener.onTimelineChanged(playbackInfo.timeline, playbackInfo.manifest);
                }
            }
            // Dropped track selections are announced to every listener, including this object,
            // which posts message 16.
            if (exoPlayer.tracksSelected) {
                exoPlayer.tracksSelected = false;
                exoPlayer.trackGroups = TrackGroupArray.EMPTY;
                exoPlayer.trackSelections = exoPlayer.emptyTrackSelections;
                exoPlayer.trackSelector.onSelectionActivated(null);
                for (Player.EventListener listener : exoPlayer.listeners) {
                    listener.onTracksChanged(exoPlayer.trackGroups, exoPlayer.trackSelections);
                }
            }
            // The prepare acknowledgement is counted before message 0 with the source is sent to
            // the playback thread.
            exoPlayer.pendingPrepareAcks++;
            exoPlayer.internalPlayer.handler.obtainMessage(0, 1, 0, mediaSource).sendToTarget();
            // Seek priority: a pending seek first, then a resume position, then the default
            // position of window count. For example, count 0 with neither pending leaves the
            // position as is.
            if (this.pendingSeekPosition != -1L) {
                final long startPosition = this.seekStartPosition = ((ExoPlayerImpl) this.player).getCurrentPosition();
                this.seekEndPosition = this.pendingSeekPosition;
                this.eventHandler.obtainMessage(14,
                        Pair.create(Long.valueOf(startPosition), Long.valueOf(this.seekEndPosition))).sendToTarget();
                ((ExoPlayerImpl) this.player).seekTo(count, this.pendingSeekPosition);
            } else {
                final long resumePosition = this.pendingResumePosition;
                if (resumePosition != -1L) {
                    ((ExoPlayerImpl) this.player).seekTo(count, resumePosition);
                    this.pendingResumePosition = -1L;
                } else if (count > 0) {
                    ((ExoPlayerImpl) this.player).seekTo(count, -9223372036854775807L);
                }
            }
            ((ExoPlayerImpl) this.player).setPlayWhenReady(this.autoPlay);
        }
        // Cleared on both paths, so a pending seek is used at most once.
        this.pendingSeekPosition = -1L;
    }

    public final void sendItemUpdate(final PlayerQueueItem playerQueueItem) {
        if (playerQueueItem != null) {
            // Message 10 carries the item, with savedPosition packed into the message by
            // MessageHelper.
            final Message obtainMessage = this.eventHandler.obtainMessage(10, playerQueueItem);
            MessageHelper.putLong(obtainMessage, this.savedPosition);
            obtainMessage.sendToTarget();
        }
    }

    public final void updateWindowIndex(final Timeline timeline, final int n) {
        int c;
        // A null timeline uses the player's window; an empty one gives -1.
        if (timeline != null && timeline.isEmpty()) {
            c = -1;
        } else {
            c = ((ExoPlayerImpl) this.player).getCurrentWindowIndex();
        }
        // Reason 0 forces the update even when the window index is unchanged.
        final boolean b = n == 0;
        if (this.currentIndex != c || b) {
            final int currentIndex = this.currentIndex;
            // The item being left is reported only when a new window exists. Moving to -1 (empty
            // timeline) sends no message 10.
            if (c != -1) {
                this.sendItemUpdate(this.queue.getItem(currentIndex));
            }
            this.currentIndex = c;
            this.queue.setCurrentIndex(this.currentIndex);
            this.currentItemId = this.queue.getQueueIdAt(this.currentIndex);
            this.currentItem = this.queue.getItem(this.currentIndex);
            this.eventHandler.obtainMessage(4, currentIndex, this.currentIndex).sendToTarget();
            this.eventHandler.obtainMessage(6, this.queue.getItems()).sendToTarget();
            // Reset after the report, so the next item starts with an unknown saved position.
            this.savedPosition = -1L;
        }
    }

    @Override
    public void release() {
        // Order matters: the position is captured, saved and reported before stop() is called on the
        // player, and the playback thread is released before the loaders and handlers are shut
        // down.
        this.savedPosition = this.getCurrentPositionMs();
        // Saves only with a known id and a seekable, non-live window.
        if (this.currentItemId != -1L && this.isSeekable()) {
            savePlaybackPosition(this.host, this.currentItemId, this.savedPosition);
        }
        this.sendItemUpdate(this.currentItem);
        ((ExoPlayerImpl) this.player).stop();
        final ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
        Objects.requireNonNull(exoPlayer);
        Integer.toHexString(System.identityHashCode(exoPlayer));
        final String deviceInfo = Util.DEVICE_DEBUG_INFO;
        HashSet<String> registeredModules = ExoPlayerLibraryInfo.registeredModules;
        synchronized (ExoPlayerLibraryInfo.class) {
            final String registeredModulesString = ExoPlayerLibraryInfo.registeredModulesString;
        }
        final ExoPlayerImplInternal internalPlayer = exoPlayer.internalPlayer;
        // Blocks until the playback thread has been released.
        synchronized (internalPlayer) {
            // If released is already set, the release message 6 is not sent again and the wait is
            // skipped.
            if (!internalPlayer.released) {
                // Message 6 asks the internal player to release; the loop waits until it sets
                // released.
                internalPlayer.handler.sendEmptyMessage(6);
                boolean interrupted = false;
                while (!internalPlayer.released) {
                    try {
                        internalPlayer.wait();
                    } catch (InterruptedException ex) {
                        interrupted = true;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // Messages on the player's eventHandler are dropped only after the playback thread has gone.
        exoPlayer.eventHandler.removeCallbacksAndMessages(null);
        // The loaders, queue and bandwidth meter are shut down only after the playback thread has
        // released.
        this.metadataLoader.shutdown();
        this.queue.release();
        this.wakeLockManager.release();
        this.eventHandler.removeCallbacksAndMessages(null);
        RendererProvider.getInstance();
    }

    /**
     * Writes the layout that restorePlaybackPosition reads: int version 1, long queue id, long
     * position and long save time in epoch ms. Nothing is written without a writable data directory.
     */
    public static void savePlaybackPosition(final ApiSession host, final long queueId, final long position) {
        File directory = host.getDataDirectory();
        if (directory == null || !directory.canWrite()) {
            return;
        }
        // AtomicFile keeps the previous file until finishWrite commits; restorePlaybackPosition
        // opens the same name.
        AtomicFile file = new AtomicFile(new File(directory, "properties"));
        FileOutputStream out = null;
        try {
            out = file.startWrite();
            // ObjectOutputStream writes a stream header, which the ObjectInputStream in
            // restorePlaybackPosition expects before readInt.
            ObjectOutputStream stream = new ObjectOutputStream(out);
            stream.writeInt(1);
            stream.writeLong(queueId);
            stream.writeLong(position);
            stream.writeLong(System.currentTimeMillis());
            // Flushed before finishWrite, so the buffered bytes reach the file before it is
            // committed.
            stream.flush();
            file.finishWrite(out);
        } catch (IOException ex) {
            if (out != null) {
                file.failWrite(out);
            }
        }
    }
}
