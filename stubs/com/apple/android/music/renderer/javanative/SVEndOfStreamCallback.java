/*
 * STAND-IN for the SVEndOfStreamCallback binding of Apple's native renderer library: the Java end of a native
 * callback, which tells its observer (a PlaybackListener) that the end of the stream was played out.
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.render.PlaybackListener;

/** Calls a PlaybackListener when the native side reports. */
public final class SVEndOfStreamCallback {
    private PlaybackListener listener;

    public void setObserverJNI(PlaybackListener listener) {
        this.listener = listener;
    }

    /** The end of the stream was played. */
    void call() {
        if (listener != null) {
            listener.onFinished();
        }
    }
}
