/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: the local file that an item names cannot be read.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** The local file of an item cannot be read. */
public final class UnreadableFileException extends IOException {
    public UnreadableFileException(PlayerMediaItem item, int endpointType) {
        super("Unreadable file of " + item.getTitle() + " (endpoint " + endpointType + ")");
    }
}
