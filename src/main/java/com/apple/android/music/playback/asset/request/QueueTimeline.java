/*
 * Builds a timeline over the playback queue with one window and one period per index, and both
 * counts come from the queue's played count. For each index it copies values from the child
 * timeline in the shared sparse array when there is one, and otherwise derives duration and flags
 * from the queue item. Period uids are the items' playback queue ids boxed as Long, and
 * getIndexOfPeriod maps them back to an index.
 */
package com.apple.android.music.playback.asset.request;

import android.util.SparseArray;

import app.media.player.Timeline;

import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.queue.PlaybackQueue;
import com.apple.android.music.playback.util.MediaItemUtil;

import java.util.Objects;

public final class QueueTimeline extends Timeline {
    public final PlaybackQueue queue;
    public final SparseArray<Timeline> timelinesByIndex;

    public QueueTimeline(PlaybackQueue playbackQueue, SparseArray<Timeline> sparseArray) {
        this.queue = playbackQueue;
        this.timelinesByIndex = sparseArray;
    }

    @Override
    public int getWindowCount() {
        return this.queue.getPlayedCount();
    }

    @Override
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        // The next window comes from the queue's row id for this index, and the repeat and shuffle
        // arguments are not consulted.
        int rowId = this.queue.getRowId(windowIndex);
        return rowId == -1 ? -1 : rowId;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // The uid must be a Long as set by getPeriod; any other type throws ClassCastException
        // here.
        Long queueId = (Long) uid;
        int indexOfQueueId = this.queue.indexOfQueueId(queueId.longValue());
        // Ids the queue does not hold, or whose item is not playable, map to -1.
        if (this.queue.getItem(indexOfQueueId) != null && this.queue.isPlayable(indexOfQueueId)) {
            return indexOfQueueId;
        }
        return -1;
    }

    @Override
    public int getPeriodCount() {
        return this.queue.getPlayedCount();
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        PlayerQueueItem item = this.queue.getItem(periodIndex);
        Timeline timeline = this.timelinesByIndex.get(periodIndex);
        if (timeline != null) {
            // The child's first period fills in duration and offset, and the set call below reuses
            // those values.
            timeline.getPeriod(0, period, setIds);
        }
        if (item != null) {
            Long periodUid = setIds ? Long.valueOf(item.getPlaybackQueueId()) : null;
            // Without a child timeline, the duration comes from the item and the position in the
            // window is 0.
            period.set(periodUid, periodUid, periodIndex, timeline != null ? period.durationUs : MediaItemUtil.getDurationUs(item.getItem()), timeline != null ? period.positionInWindowUs : 0);
        } else if (setIds) {
            Objects.requireNonNull(period);
        }
        return period;
    }

    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, boolean setTag, long defaultPositionProjectionUs) {
        PlayerQueueItem item = this.queue.getItem(windowIndex);
        Timeline timeline = this.timelinesByIndex.get(windowIndex);
        if (timeline != null) {
            timeline.getWindow(0, window, setTag, defaultPositionProjectionUs);
        }
        if (item != null) {
            long itemDurationUs = MediaItemUtil.getDurationUs(item.getItem());
            if (setTag) {
                item.getPlaybackQueueId();
            }
            // The item's duration is used when there is no child timeline or when the child
            // reports -9223372036854775807 as its duration.
            long durationUs = (timeline == null || window.durationUs == -9223372036854775807L) ? itemDurationUs : window.durationUs;
            // Without a child, an item whose duration equals -9223372036854775807 is marked
            // dynamic and not seekable.
            boolean isDynamic = timeline != null ? window.isDynamic : itemDurationUs == -9223372036854775807L;
            boolean isSeekable = timeline != null ? window.isSeekable : durationUs != -9223372036854775807L;
            long defaultPositionUs = timeline != null ? window.defaultPositionUs : 0;
            long positionInFirstPeriodUs = timeline != null ? window.positionInFirstPeriodUs : 0;
            Objects.requireNonNull(window);
            window.isSeekable = isSeekable;
            window.isDynamic = isDynamic;
            window.defaultPositionUs = defaultPositionUs;
            window.durationUs = durationUs;
            // Each window covers exactly one period, and that period has the same index as the
            // window.
            window.firstPeriodIndex = windowIndex;
            window.lastPeriodIndex = windowIndex;
            window.positionInFirstPeriodUs = positionInFirstPeriodUs;
        } else if (setTag) {
            Objects.requireNonNull(window);
        }
        return window;
    }
}
