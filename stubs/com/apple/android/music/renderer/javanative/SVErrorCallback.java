/*
 * STAND-IN for the SVErrorCallback binding of Apple's native renderer library: the Java end of a native callback,
 * which passes a native error on to its observer (a PlaybackListener).
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.render.PlaybackListener;

/** Calls a PlaybackListener when the native side reports. */
public final class SVErrorCallback {
    private PlaybackListener listener;

    public void setObserverJNI(PlaybackListener listener) {
        this.listener = listener;
    }

    /** A native error. */
    void call(int errorCode, String errorString, int playerId) {
        if (listener != null) {
            listener.onError(errorCode, errorString, playerId);
        }
    }
}
