/*
 * STAND-IN for ExoPlayer 2.6's FixedTrackSelection (Apple's SDK copy): its Factory names the fixed kind of selection
 * in a track selector override.
 */
package app.media.player;

/** A selection of one fixed track. */
public final class FixedTrackSelection implements TrackSelection {

    /** Factory of fixed selections. */
    public static final class Factory implements TrackSelection.Factory {
    }
}
