/*
 * STAND-IN for the child source listener of Apple's MusicKit playback SDK's QueueMediaSource: it stores the timeline
 * of the item at its queue index, and tells the queue source's listener the new queue timeline.
 */
package com.apple.android.music.playback.asset.request;

import android.util.SparseArray;

import app.media.player.MediaSource;
import app.media.player.Timeline;

import com.apple.android.music.playback.queue.PlaybackQueue;

/** Listens to the media source of one queue item. */
public final class QueueItemSourceListener implements MediaSource.Listener {
    public final QueueMediaSource queueSource;
    public final PlaybackQueue queue;
    public final int index;
    public final SparseArray<Timeline> timelinesByIndex;
    public final MediaSource.Listener listener;

    public QueueItemSourceListener(QueueMediaSource queueSource, PlaybackQueue queue, int index,
            SparseArray<Timeline> timelinesByIndex, MediaSource.Listener listener) {
        this.queueSource = queueSource;
        this.queue = queue;
        this.index = index;
        this.timelinesByIndex = timelinesByIndex;
        this.listener = listener;
    }

    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest) {
        timelinesByIndex.put(index, timeline);
        listener.onSourceInfoRefreshed(queueSource, new QueueTimeline(queue, timelinesByIndex), manifest);
    }
}
