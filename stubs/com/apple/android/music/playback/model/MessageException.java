/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: a decoder or output error reported with its message.
 */
package com.apple.android.music.playback.model;

/** A decoder or output error: its message, code and extra value. */
public final class MessageException extends Exception {
    public final int errorCode;
    public final int extra;

    public MessageException(String message, int errorCode, int extra) {
        super(message);
        this.errorCode = errorCode;
        this.extra = extra;
    }
}
