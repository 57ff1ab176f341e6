/*
 * Callbacks the output uses to report returned slots, completion, errors and position.
 */
package com.apple.android.music.playback.render;

public interface PlaybackListener {
    void onBufferQueued(int i);

    void onFinished();

    void onError(int errorCode, String errorString, int playerId);

    void onPositionUpdate(long j);
}
