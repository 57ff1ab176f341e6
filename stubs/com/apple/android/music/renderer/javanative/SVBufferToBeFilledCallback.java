/*
 * STAND-IN for the SVBufferToBeFilledCallback binding of Apple's native renderer library: the Java end of a native
 * callback, which tells its observer (a PlaybackListener) that an input buffer was taken by the native side and its
 * slot may be refilled.
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.render.PlaybackListener;

/** Calls a PlaybackListener when the native side reports. */
public final class SVBufferToBeFilledCallback {
    private PlaybackListener listener;

    public void setObserverJNI(PlaybackListener listener) {
        this.listener = listener;
    }

    /** A buffer slot taken. */
    void call(int index) {
        if (listener != null) {
            listener.onBufferQueued(index);
        }
    }
}
