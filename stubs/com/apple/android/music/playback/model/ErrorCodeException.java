/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: a decoder error reported by code (-20 to -28), as the
 * SDK's renderers build it.
 */
package com.apple.android.music.playback.model;

/** A decoder error code and the decoder's extra value. */
public final class ErrorCodeException extends Exception {
    public final int extra;
    public final int errorCode;

    public ErrorCodeException(int extra, int errorCode) {
        super("Decoder error " + errorCode + " (" + extra + ")");
        this.extra = extra;
        this.errorCode = errorCode;
    }
}
