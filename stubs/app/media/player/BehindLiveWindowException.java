/*
 * STAND-IN for ExoPlayer 2.6's BehindLiveWindowException (Apple's SDK copy), which PlaybackController looks for in an
 * error's causes.
 */
package app.media.player;

import java.io.IOException;

/** The playing position fell out of a live window. */
public final class BehindLiveWindowException extends IOException {
}
