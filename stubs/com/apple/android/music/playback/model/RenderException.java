/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: a renderer error built from the decoder's report.
 */
package com.apple.android.music.playback.model;

/** A renderer error, described in full. */
public final class RenderException extends Exception {
    public RenderException(String message) {
        super(message);
    }
}
