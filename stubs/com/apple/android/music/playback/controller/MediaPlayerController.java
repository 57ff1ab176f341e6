/*
 * STAND-IN for the media player controller of Apple's MusicKit playback SDK, which the app's AppleMusicAdapter drives.
 * It drives the SDK's PlaybackController (through PlaybackEngine) and tells its listeners the engine's events in the
 * controller's terms, on the engine's looper.
 */
package com.apple.android.music.playback.controller;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.engine.PlaybackEngine;
import com.apple.android.music.playback.engine.metadata.StreamMetadataEntry;
import com.apple.android.music.playback.model.MediaPlayerException;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.model.TrackInfo;
import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Plays a queue. Playback states: 0 stopped, 1 playing, 2 paused. */
public final class MediaPlayerController implements PlaybackEngine.Listener {
    public final ApiSession session;
    public final PlaybackEngine engine;
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();
    private PlayerQueueItem currentItem;

    public MediaPlayerController(ApiSession session, PlaybackEngine engine) {
        this.session = session;
        this.engine = engine;
        engine.addListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Loads the provider's items into the queue (insertion types as PlaybackQueueInsertionType). */
    public void prepare(PlaybackQueueItemProvider provider, int insertionType, boolean playWhenReady) {
        engine.prepare(provider, insertionType, playWhenReady);
    }

    public void play() {
        engine.play();
    }

    public void pause() {
        engine.pause();
    }

    public void stop() {
        engine.stop();
    }

    /** Ends the engine and the session; the controller cannot be used afterwards. */
    public void release() {
        engine.release();
        session.release();
        listeners.clear();
    }

    public boolean canSeek() {
        return engine.isSeekable();
    }

    public void seekToPosition(long positionMs) {
        engine.seekToPosition(positionMs);
    }

    public boolean canSkipToNextItem() {
        return engine.getNextItemIndex() != -1;
    }

    public boolean canSkipToPreviousItem() {
        return engine.getPreviousItemIndex() != -1;
    }

    public void skipToNextItem() {
        engine.skipItems(1);
    }

    public void skipToPreviousItem() {
        engine.skipItems(-1);
    }

    /** In ms; 0 when nothing is playing. */
    public long getCurrentPosition() {
        return Math.max(0L, engine.getCurrentPositionMs());
    }

    @Override
    public void onPlaybackStateChanged(PlaybackEngine engine, int previousState, int currentState) {
        for (Listener listener : listeners) {
            listener.onPlaybackStateChanged(this, previousState, currentState);
        }
    }

    @Override
    public void onItemPrepared(PlaybackEngine engine) {
        notifyStateUpdated();
    }

    @Override
    public void onPlaybackError(PlaybackEngine engine, MediaPlayerException error) {
        for (Listener listener : listeners) {
            listener.onPlaybackError(this, error);
        }
    }

    @Override
    public void onCurrentItemChanged(PlaybackEngine engine, int previousIndex, int currentIndex) {
        PlayerQueueItem previousItem = currentItem;
        currentItem = engine.getCurrentItem();
        for (Listener listener : listeners) {
            listener.onCurrentItemChanged(this, previousItem, currentItem);
        }
    }

    @Override
    public void onBufferingChanged(PlaybackEngine engine, boolean buffering) {
        for (Listener listener : listeners) {
            listener.onBufferingStateChanged(this, buffering);
        }
    }

    @Override
    public void onQueueChanged(PlaybackEngine engine, List<PlayerQueueItem> items) {
        for (Listener listener : listeners) {
            listener.onPlaybackQueueChanged(this, items);
        }
    }

    @Override
    public void onQueueRangeChanged(PlaybackEngine engine, int count, int itemType, int insertionType) {
        for (Listener listener : listeners) {
            listener.onPlaybackQueueItemsAdded(this, insertionType, itemType, count);
        }
    }

    @Override
    public void onQueuePositionChanged(PlaybackEngine engine, int repeatMode) {
        for (Listener listener : listeners) {
            listener.onPlaybackRepeatModeChanged(this, repeatMode);
        }
    }

    @Override
    public void onQueueStateChanged(PlaybackEngine engine, int shuffleMode) {
        for (Listener listener : listeners) {
            listener.onPlaybackShuffleModeChanged(this, shuffleMode);
        }
    }

    @Override
    public void onItemPlaybackStopped(PlaybackEngine engine, PlayerQueueItem item, long positionMs) {
        for (Listener listener : listeners) {
            listener.onItemEnded(this, item, positionMs);
        }
    }

    @Override
    public void onMetadataReceived(PlaybackEngine engine, List<StreamMetadataEntry> entries) {
        if (currentItem != null) {
            for (Listener listener : listeners) {
                listener.onMetadataUpdated(this, currentItem);
            }
        }
    }

    @Override
    public void onQueueItemUpdated(PlaybackEngine engine, PlayerQueueItem item) {
        for (Listener listener : listeners) {
            listener.onMetadataUpdated(this, item);
        }
    }

    @Override
    public void onVideoSizeChanged(PlaybackEngine engine, int width, int height, float pixelRatio) {
        notifyStateUpdated();
    }

    @Override
    public void onSeekStarted(PlaybackEngine engine, long fromMs, long toMs) {
        notifyStateUpdated();
    }

    @Override
    public void onSeekCompleted(PlaybackEngine engine, long fromMs, long toMs) {
        notifyStateUpdated();
    }

    @Override
    public void onTracksChanged(PlaybackEngine engine, Set<TrackInfo> tracks) {
        notifyStateUpdated();
    }

    private void notifyStateUpdated() {
        for (Listener listener : listeners) {
            listener.onPlaybackStateUpdated(this);
        }
    }

    /** Controller events. */
    public interface Listener {
        void onPlayerStateRestored(MediaPlayerController controller);

        void onPlaybackStateChanged(MediaPlayerController controller, int previousState, int currentState);

        void onPlaybackStateUpdated(MediaPlayerController controller);

        void onBufferingStateChanged(MediaPlayerController controller, boolean buffering);

        void onCurrentItemChanged(MediaPlayerController controller, PlayerQueueItem previousItem,
                PlayerQueueItem currentItem);

        void onItemEnded(MediaPlayerController controller, PlayerQueueItem item, long endPositionMs);

        void onMetadataUpdated(MediaPlayerController controller, PlayerQueueItem item);

        void onPlaybackQueueChanged(MediaPlayerController controller, List<PlayerQueueItem> items);

        void onPlaybackQueueItemsAdded(MediaPlayerController controller, int insertionType, int itemType, int count);

        void onPlaybackError(MediaPlayerController controller, MediaPlayerException error);

        void onPlaybackRepeatModeChanged(MediaPlayerController controller, int repeatMode);

        void onPlaybackShuffleModeChanged(MediaPlayerController controller, int shuffleMode);
    }
}
