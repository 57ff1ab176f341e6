/*
 * Immutable pairing of a media item with the queue id it was given, exposed through the two
 * PlayerQueueItem getters with no checks, so either value may be whatever the caller passed.
 */
package com.apple.android.music.playback.queue;

import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.PlayerQueueItem;

public final class QueueItemImpl implements PlayerQueueItem {
    public final PlayerMediaItem item;
    public final long queueId;

    public QueueItemImpl(PlayerMediaItem item, long queueId) {
        this.item = item;
        this.queueId = queueId;
    }

    @Override
    public PlayerMediaItem getItem() {
        return item;
    }

    @Override
    public long getPlaybackQueueId(){
        return queueId;
    }
}
