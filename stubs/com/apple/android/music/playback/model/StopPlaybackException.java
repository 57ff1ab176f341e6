/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: an error after which playback stops.
 */
package com.apple.android.music.playback.model;

/** An error that stops playback. */
public final class StopPlaybackException extends Exception {
}
