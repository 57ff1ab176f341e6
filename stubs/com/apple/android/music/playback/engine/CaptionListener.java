/*
 * STAND-IN for the caption listener type of Apple's MusicKit playback SDK: the engine keeps it and the handler it is
 * called on. No member of it is called.
 */
package com.apple.android.music.playback.engine;

/** Receives the captions of the playing item. */
public interface CaptionListener {
}
