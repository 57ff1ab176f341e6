/*
 * STAND-IN for ExoPlayer 2.6's TrackSelection (Apple's SDK copy): a type, with its Factory type.
 */
package app.media.player;

/** The tracks selected from one track group. */
public interface TrackSelection {

    /** Makes selections; FixedTrackSelection.Factory is the one the SDK uses. */
    interface Factory {
    }
}
