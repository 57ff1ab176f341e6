/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: a media source failed in a way that moving to the next
 * item does not cure.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** A media source error that is not skipped over. */
public final class MediaSourceException extends IOException {
}
