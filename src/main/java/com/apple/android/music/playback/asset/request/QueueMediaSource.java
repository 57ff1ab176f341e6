/*
 * Presents a playback queue to the player as one composite media source. When the player asks for
 * a period, it creates a child source for that queue index, prepares it with a listener that is
 * handed the shared timelinesByIndex array, and caches the child and its period in sparse arrays
 * keyed by index. QueueTimeline reads the queue and that shared array, and a new one is published
 * when this source is prepared and whenever the queue reports it is ready. prepareSource must run
 * before createPeriod, because children are prepared with the player and listener it stores.
 * releaseSource tears down every cached child and detaches from the queue.
 */
package com.apple.android.music.playback.asset.request;

import android.util.SparseArray;

import app.media.player.ExoPlayer;
import app.media.player.MediaPeriod;
import app.media.player.MediaSource;
import app.media.player.Timeline;

import app.media.player.Allocator;
import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.engine.PlaybackSettings;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.datasource.PlaybackConfig;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.queue.PlaybackQueue;
import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;

public final class QueueMediaSource implements MediaSource, PlaybackQueue.QueueListener {
    public LeaseManager leaseManager;
    public MediaSource.Listener listener;
    public final PlaybackConfig cacheFactory;
    public final MediaAssetCache networkFactory;
    public final AssetRequestManager periodFactory;
    public ExoPlayer player;
    public final PlaybackSettings settings;
    public final ApiSession loader;
    public final SparseArray<MediaSource> mediaSourcesByIndex;
    public final PlaybackQueue queue;
    public final SparseArray<MediaPeriod> periodsByIndex;
    public final SparseArray<Timeline> timelinesByIndex;

    public QueueMediaSource(PlaybackQueue playbackQueue, PlaybackConfig cacheFactory, MediaAssetCache networkFactory, AssetRequestManager periodFactory, LeaseManager leaseManager, PlaybackSettings settings, ApiSession loader) {
        this.queue = playbackQueue;
        this.cacheFactory = cacheFactory;
        this.networkFactory = networkFactory;
        this.periodFactory = periodFactory;
        this.leaseManager = leaseManager;
        this.settings = settings;
        this.loader = loader;
        this.mediaSourcesByIndex = new SparseArray<>();
        this.periodsByIndex = new SparseArray<>();
        this.timelinesByIndex = new SparseArray<>();
    }

    @Override
    public MediaPeriod createPeriod(MediaSource.MediaPeriodId loadingInfo, Allocator allocator) {
        String.format("createPeriod: periodIndex = %d", new Object[]{Integer.valueOf(loadingInfo.periodIndex)});
        int i = loadingInfo.periodIndex;
        // An existing child for this index is reused, so a second period for the same index does
        // not rebuild its source.
        MediaSource mediaPeriodState = this.mediaSourcesByIndex.get(i);
        if (mediaPeriodState == null) {
            PlayerQueueItem item = this.queue.getItem(i);
            if (item == null) {
                // An index with no queue item gets an error period, not null.
                return new ErrorMediaPeriod(i);
            }
            mediaPeriodState = MediaSourceFactory.create(item.getItem(), this.cacheFactory, this.loader, this.periodFactory, this.networkFactory, this.settings, this.leaseManager);
            mediaPeriodState.prepareSource(this.player, false, new QueueItemSourceListener(this, this.queue, i, this.timelinesByIndex, this.listener));
            this.mediaSourcesByIndex.put(i, mediaPeriodState);
        }
        MediaPeriod period = mediaPeriodState.createPeriod(loadingInfo, allocator);
        // Only the latest period per index is kept; a later createPeriod for the same index
        // overwrites the earlier entry.
        this.periodsByIndex.put(i, period);
        return period;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        int size = this.mediaSourcesByIndex.size();
        for (int i = 0; i < size; i++) {
            // A preparation error from any child is rethrown here, and a throw from one child
            // stops the loop.
            this.mediaSourcesByIndex.valueAt(i).maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void prepareSource(ExoPlayer overlapLoader, boolean isTopLevelSource, MediaSource.Listener listener) {
        this.player = overlapLoader;
        this.listener = listener;
        this.queue.addListener(this);
        // This first timeline is published before any child exists, so durations come from the
        // queue items until child timelines appear in the shared array.
        listener.onSourceInfoRefreshed(this, new QueueTimeline(this.queue, this.timelinesByIndex), null);
    }

    @Override
    public void releasePeriod(MediaPeriod period) {
        String.format("releasePeriod: %s", new Object[]{period});
        // The period is found by value to recover its queue index, and a period that is not stored
        // is ignored.
        int indexOfValue = this.periodsByIndex.indexOfValue(period);
        if (indexOfValue >= 0) {
            indexOfValue = this.periodsByIndex.keyAt(indexOfValue);
            if (indexOfValue >= 0) {
                MediaSource mediaPeriodState = this.mediaSourcesByIndex.get(indexOfValue);
                mediaPeriodState.releasePeriod(period);
                // Releasing a period also releases its whole child source and drops its timeline,
                // so the next createPeriod for that index builds a fresh source.
                mediaPeriodState.releaseSource();
                this.periodsByIndex.remove(indexOfValue);
                this.mediaSourcesByIndex.remove(indexOfValue);
                this.timelinesByIndex.remove(indexOfValue);
            }
        }
    }

    @Override
    public void onIndexChanged(PlaybackQueue playbackQueue, int indexEvent) {
    }

    @Override
    public void onRangeChanged(PlaybackQueue playbackQueue, int position, int count, int tag) {
    }

    @Override
    public void onItemAdded(PlaybackQueue playbackQueue, PlayerQueueItem playerQueueItem) {
    }

    @Override
    public void onProviderError(PlaybackQueue playbackQueue, PlaybackQueueItemProvider playbackQueueItemProvider, Exception error) {
    }

    @Override
    public void onQueueReady(PlaybackQueue playbackQueue) {
        // The listener is null before prepareSource and after releaseSource, so a ready queue at
        // those times publishes nothing.
        MediaSource.Listener listener = this.listener;
        if (listener != null) {
            listener.onSourceInfoRefreshed(this, new QueueTimeline(playbackQueue, this.timelinesByIndex), null);
        }
    }

    @Override
    public void onError(PlaybackQueue playbackQueue, Exception e) {
    }

    @Override
    public void releaseSource() {
        this.mediaSourcesByIndex.size();
        int size = this.mediaSourcesByIndex.size();
        // Walk backwards so removing an entry does not shift the ones still to visit.
        for (int i = size - 1; i >= 0; i--) {
            int keyAt = this.mediaSourcesByIndex.keyAt(i);
            MediaSource mediaPeriodState = this.mediaSourcesByIndex.valueAt(i);
            // A child can exist without a stored period; in that case only the source is released.
            MediaPeriod playbackInfo = this.periodsByIndex.get(keyAt);
            if (playbackInfo != null) {
                mediaPeriodState.releasePeriod(playbackInfo);
                this.periodsByIndex.remove(keyAt);
            }
            mediaPeriodState.releaseSource();
            this.mediaSourcesByIndex.remove(keyAt);
        }
        this.player = null;
        this.listener = null;
        // After this, queue callbacks no longer reach this source.
        this.queue.removeListener(this);
    }

    @Override
    public void onItemRemoved(PlaybackQueue playbackQueue, int index) {
    }

    @Override
    public void onPositionChanged(PlaybackQueue playbackQueue, int index) {
    }

    @Override
    public void onStateChanged(PlaybackQueue playbackQueue, int index) {
    }
}
