/*
 * STAND-IN for a type of Apple's MusicKit playback SDK: an error that knows how to recover, which PlaybackController
 * lets handle itself.
 */
package com.apple.android.music.playback.model;

/** An exception that recovers from its own cause. */
public interface HandledException {
    void handle();
}
