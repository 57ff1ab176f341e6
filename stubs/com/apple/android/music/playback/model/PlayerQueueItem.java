/*
 * STAND-IN for the queue item type of Apple's MusicKit playback SDK; QueueItemImpl implements it.
 */
package com.apple.android.music.playback.model;

/** A media item in the playback queue, under its queue id. */
public interface PlayerQueueItem {
    PlayerMediaItem getItem();

    long getPlaybackQueueId();
}
