/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: the playback queue refused to replace its items with a
 * provider that is not loaded while items remain after the current one. It tells how many items would be lost.
 */
package com.apple.android.music.playback.model;

import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;

/** A queue replacement refused; lostItemCount items would have been dropped. */
public final class QueueReplaceRefusedException extends Exception {
    public final PlaybackQueueItemProvider provider;
    public final int lostItemCount;

    public QueueReplaceRefusedException(PlaybackQueueItemProvider provider, int lostItemCount) {
        super("Replacing the queue would drop " + lostItemCount + " items");
        this.provider = provider;
        this.lostItemCount = lostItemCount;
    }
}
