/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: the local file of an item could not be read.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** A downloaded asset file could not be read. */
public final class DownloadErrorException extends IOException {
    public DownloadErrorException(PlayerMediaItem item, String message) {
        super("Cannot read the file of " + item.getTitle() + ": " + message);
    }
}
