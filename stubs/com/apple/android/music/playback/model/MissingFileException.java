/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: the local file that an item names does not exist.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** The local file of an item is missing. */
public final class MissingFileException extends IOException {
    public MissingFileException(PlayerMediaItem item, int endpointType) {
        super("Missing file of " + item.getTitle() + " (endpoint " + endpointType + ")");
    }
}
