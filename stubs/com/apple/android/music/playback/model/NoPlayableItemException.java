/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: the playback queue found no item that can be played.
 */
package com.apple.android.music.playback.model;

/** The queue holds no playable item. */
public final class NoPlayableItemException extends Exception {
    public NoPlayableItemException() {
        super("No playable item in the queue");
    }
}
