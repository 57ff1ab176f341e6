/*
 * STAND-IN for the play activity reporter of Apple's MusicKit playback SDK: providers report the items of the queue
 * to it, and it keeps them in order.
 */
package com.apple.android.music.playback.reporting;

import com.apple.android.music.playback.model.PlayerMediaItem;

import java.util.ArrayList;
import java.util.List;

/** Collects the play activity of a queue. */
public final class PlaybackReporter {
    public final List<PlayerMediaItem> reportedItems = new ArrayList<>();

    public synchronized void report(PlayerMediaItem item) {
        reportedItems.add(item);
    }
}
