/*
 * STAND-IN for the engine interface of Apple's MusicKit playback SDK, with the members that the SDK's
 * PlaybackController implements and its listener callbacks. MediaPlayerController drives it.
 */
package com.apple.android.music.playback.engine;

import android.os.Handler;
import android.view.Surface;

import com.apple.android.music.playback.engine.metadata.StreamMetadataEntry;
import com.apple.android.music.playback.model.MediaPlayerException;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.model.TrackInfo;
import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;
import com.apple.android.music.playback.reporting.PlaybackReporter;

import java.util.List;
import java.util.Set;

/** Plays a queue of items. Player states: 0 stopped, 1 playing, 2 paused. */
public interface PlaybackEngine {
    void prepare(PlaybackQueueItemProvider provider, int insertionType, boolean playWhenReady);

    void addItemProvider(PlaybackQueueItemProvider provider, int insertionType);

    void play();

    void pause();

    void stop();

    void release();

    void seekToPosition(long positionMs);

    void skipItems(int count);

    void skipToQueueId(long queueId);

    void setRepeatMode(int repeatMode);

    void setShuffleMode(int shuffleMode);

    void setVolume(float volume);

    float getVolume();

    void setSurface(Surface surface);

    void selectTextTrack(TrackInfo track);

    void setCaptionListener(CaptionListener listener, Handler handler);

    void setPlaybackSettings(PlaybackSettings settings);

    void setPlaybackPosition(int position);

    void restorePlaybackPosition();

    void reportState(PlaybackReporter reporter, int index);

    void addListener(Listener listener);

    void insertItems(long queueId, long providerId, int insertionType);

    void removeQueueItem(long queueId);

    int getPlayerState();

    boolean isPlaying();

    boolean isLive();

    boolean isSeekable();

    boolean isAvailable();

    boolean hasNext();

    boolean hasPrevious();

    boolean isShuffleEnabled();

    long getCurrentPositionMs();

    long getPosition();

    long getDuration();

    PlayerQueueItem getCurrentItem();

    String getCurrentItemTitle();

    int getCurrentItemIndexInfo();

    int getCurrentIndex();

    int getNextIndex();

    int getNextItemIndex();

    int getPreviousItemIndex();

    int getWindowCount();

    int getQueueSize();

    int getQueueIndex();

    PlayerQueueItem getQueueItemAt(int index);

    boolean hasQueueItemAt(int index);

    List<PlayerQueueItem> getQueueItems();

    /** Engine events, on the looper of the engine's handler. */
    interface Listener {
        void onPlaybackStateChanged(PlaybackEngine engine, int previousState, int currentState);

        void onItemPrepared(PlaybackEngine engine);

        void onPlaybackError(PlaybackEngine engine, MediaPlayerException error);

        void onCurrentItemChanged(PlaybackEngine engine, int previousIndex, int currentIndex);

        void onBufferingChanged(PlaybackEngine engine, boolean buffering);

        void onQueueChanged(PlaybackEngine engine, List<PlayerQueueItem> items);

        void onQueueRangeChanged(PlaybackEngine engine, int count, int itemType, int insertionType);

        void onQueuePositionChanged(PlaybackEngine engine, int repeatMode);

        void onQueueStateChanged(PlaybackEngine engine, int shuffleMode);

        void onItemPlaybackStopped(PlaybackEngine engine, PlayerQueueItem item, long positionMs);

        void onMetadataReceived(PlaybackEngine engine, List<StreamMetadataEntry> entries);

        void onQueueItemUpdated(PlaybackEngine engine, PlayerQueueItem item);

        void onVideoSizeChanged(PlaybackEngine engine, int width, int height, float pixelRatio);

        void onSeekStarted(PlaybackEngine engine, long fromMs, long toMs);

        void onSeekCompleted(PlaybackEngine engine, long fromMs, long toMs);

        void onTracksChanged(PlaybackEngine engine, Set<TrackInfo> tracks);
    }
}
