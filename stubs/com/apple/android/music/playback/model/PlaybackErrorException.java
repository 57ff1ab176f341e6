/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: thrown by ErrorMediaPeriod in place of a period that
 * could not be made.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** A period that could not be made; the code is the queue index it stands for. */
public final class PlaybackErrorException extends IOException {
    public PlaybackErrorException(int errorCode) {
        super("Playback error " + errorCode);
    }
}
