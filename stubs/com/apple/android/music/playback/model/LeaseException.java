/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: the playback lease was lost. PlaybackController then
 * clears the session and resets the lease.
 */
package com.apple.android.music.playback.model;

/** The playback lease was lost. */
public final class LeaseException extends Exception {
}
