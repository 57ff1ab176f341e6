/*
 * STAND-IN for the playback settings type of Apple's MusicKit playback SDK: the engine keeps the settings it is given
 * and hands them to each queue media source. No member of it is read.
 */
package com.apple.android.music.playback.engine;

/** Settings of one playback. */
public final class PlaybackSettings {
}
