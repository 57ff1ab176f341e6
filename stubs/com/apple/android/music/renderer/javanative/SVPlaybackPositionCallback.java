/*
 * STAND-IN for the SVPlaybackPositionCallback binding of Apple's native renderer library: the Java end of a native
 * callback, which tells its observer (a PlaybackListener) that the playback position moved.
 */
package com.apple.android.music.renderer.javanative;

import com.apple.android.music.playback.render.PlaybackListener;

/** Calls a PlaybackListener when the native side reports. */
public final class SVPlaybackPositionCallback {
    private PlaybackListener listener;

    public void setObserverJNI(PlaybackListener listener) {
        this.listener = listener;
    }

    /** The playback position, in microseconds. */
    void call(long positionUs) {
        if (listener != null) {
            listener.onPositionUpdate(positionUs);
        }
    }
}
