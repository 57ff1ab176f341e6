/*
 * STAND-IN for the media item helper of Apple's MusicKit playback SDK: the duration of an item as a timeline needs it.
 */
package com.apple.android.music.playback.util;

import com.apple.android.music.playback.model.PlayerMediaItem;

/** Media item helpers. */
public final class MediaItemUtil {
    private MediaItemUtil() {
    }

    /** In microseconds; -9223372036854775807 (unset) when the item's duration is unknown. */
    public static long getDurationUs(PlayerMediaItem item) {
        long durationMs = item.getDuration();
        return durationMs > 0 ? durationMs * 1000L : -9223372036854775807L;
    }
}
