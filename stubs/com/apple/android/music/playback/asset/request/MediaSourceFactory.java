/*
 * STAND-IN for the media source factory of Apple's MusicKit playback SDK, which QueueMediaSource asks for the source
 * of each queue item. The source here has one window of the item's duration; its period asks the AssetRequestManager
 * for the item's asset and is prepared when the asset is found. Nothing is extracted or decoded: the period has no
 * tracks.
 */
package com.apple.android.music.playback.asset.request;

import app.media.player.Allocator;
import app.media.player.ExoPlayer;
import app.media.player.MediaPeriod;
import app.media.player.MediaSource;
import app.media.player.SampleStream;
import app.media.player.Timeline;
import app.media.player.TrackGroupArray;
import app.media.player.TrackSelection;

import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.datasource.PlaybackConfig;
import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.engine.PlaybackSettings;
import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.util.MediaItemUtil;

import java.io.IOException;

/** Makes the media source of a queue item. */
public final class MediaSourceFactory {
    private static final long TIME_UNSET = -9223372036854775807L;

    private MediaSourceFactory() {
    }

    public static MediaSource create(PlayerMediaItem item, PlaybackConfig config, ApiSession session,
            AssetRequestManager requestManager, MediaAssetCache cache, PlaybackSettings settings,
            LeaseManager leaseManager) {
        return new ItemMediaSource(item, requestManager, session.isGuestMode());
    }

    /** The source of one item. */
    static final class ItemMediaSource implements MediaSource {
        final PlayerMediaItem item;
        final AssetRequestManager requestManager;
        final boolean waitForLease;

        ItemMediaSource(PlayerMediaItem item, AssetRequestManager requestManager, boolean waitForLease) {
            this.item = item;
            this.requestManager = requestManager;
            this.waitForLease = waitForLease;
        }

        @Override
        public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
            listener.onSourceInfoRefreshed(this, new ItemTimeline(MediaItemUtil.getDurationUs(item)), null);
        }

        @Override
        public void maybeThrowSourceInfoRefreshError() {
            // The timeline is made from the item's metadata, so refreshing it cannot fail.
        }

        @Override
        public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
            return new AssetMediaPeriod(this);
        }

        @Override
        public void releasePeriod(MediaPeriod mediaPeriod) {
            ((AssetMediaPeriod) mediaPeriod).released = true;
        }

        @Override
        public void releaseSource() {
            // The source holds nothing but its item; its period releases its own request.
        }
    }

    /** One window and one period, seekable when the duration is known. */
    static final class ItemTimeline extends Timeline {
        final long durationUs;

        ItemTimeline(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public int getWindowCount() {
            return 1;
        }

        @Override
        public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
            window.isSeekable = durationUs != TIME_UNSET;
            window.isDynamic = durationUs == TIME_UNSET;
            window.defaultPositionUs = 0L;
            window.durationUs = durationUs;
            window.firstPeriodIndex = 0;
            window.lastPeriodIndex = 0;
            window.positionInFirstPeriodUs = 0L;
            return window;
        }

        @Override
        public int getPeriodCount() {
            return 1;
        }

        @Override
        public Period getPeriod(int periodIndex, Period period, boolean setIds) {
            return period.set(null, null, 0, durationUs, 0L);
        }

        @Override
        public int getIndexOfPeriod(Object uid) {
            return -1;
        }
    }

    /** Prepared once the item's asset is found; its load error is thrown from maybeThrowPrepareError. */
    static final class AssetMediaPeriod implements MediaPeriod, DataSourceProvider {
        final ItemMediaSource source;
        Callback callback;
        CacheEntryInfo assetInfo;
        IOException error;
        boolean released;

        AssetMediaPeriod(ItemMediaSource source) {
            this.source = source;
        }

        @Override
        public void prepare(Callback callback, long positionUs) {
            this.callback = callback;
            source.requestManager.requestAsset(source.item, this, source.waitForLease);
        }

        @Override
        public void onAssetLoaded(PlayerMediaItem mediaItem, CacheEntryInfo assetInfo) {
            if (!released) {
                this.assetInfo = assetInfo;
                callback.onPrepared(this);
            }
        }

        @Override
        public void onAssetLoadFailed(PlayerMediaItem mediaItem, IOException e) {
            this.error = e;
        }

        @Override
        public void maybeThrowPrepareError() throws IOException {
            if (error != null) {
                throw error;
            }
        }

        @Override
        public TrackGroupArray getTrackGroups() {
            return TrackGroupArray.EMPTY;
        }

        @Override
        public long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
                boolean[] streamResetFlags, long positionUs) {
            return positionUs;
        }

        @Override
        public void discardBuffer(long positionUs) {
            // Nothing is loaded, so nothing is buffered.
        }

        @Override
        public long readDiscontinuity() {
            return TIME_UNSET;
        }

        @Override
        public long seekToUs(long positionUs) {
            return positionUs;
        }

        /** Nothing is loaded: the end of the source is reached at once. */
        @Override
        public long getBufferedPositionUs() {
            return Long.MIN_VALUE;
        }

        @Override
        public long getNextLoadPositionUs() {
            return Long.MIN_VALUE;
        }

        @Override
        public boolean continueLoading(long positionUs) {
            return false;
        }

        @Override
        public boolean isLoading() {
            return false;
        }
    }
}
