/*
 * STAND-IN for the playback error of Apple's MusicKit playback SDK, which PlaybackController reports to its listeners
 * and the app's PlaybackListener reads.
 */
package com.apple.android.music.playback.model;

import android.os.Bundle;

/** A playback error. Types: 0 playback, 1 source, 2 lease, 3 queue, 6 age verification. */
public final class MediaPlayerException extends Exception {
    public final int type;
    public final Bundle extras = new Bundle();

    public MediaPlayerException(int type, Exception cause) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The code of the component that failed, or -1 when the cause carries none. */
    public int getComponentErrorCode() {
        Throwable cause = getCause();
        if (cause instanceof ErrorConditionException) {
            return ((ErrorConditionException) cause).errorCode;
        } else if (cause instanceof ErrorCodeException) {
            return ((ErrorCodeException) cause).errorCode;
        } else if (cause instanceof MessageException) {
            return ((MessageException) cause).errorCode;
        }
        return -1;
    }

    public void putExtra(String key, String value) {
        extras.putString(key, value);
    }
}
