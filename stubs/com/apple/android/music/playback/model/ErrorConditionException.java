/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: a condition that stops an asset request or a lease, with
 * its error code (3770: age verification required).
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** An error condition and its code. */
public final class ErrorConditionException extends IOException {
    public final int errorCode;

    public ErrorConditionException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
