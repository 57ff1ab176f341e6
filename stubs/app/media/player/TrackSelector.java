/*
 * STAND-IN for ExoPlayer 2.6's TrackSelector (Apple's SDK copy). ExoPlayerImpl puts its internal player in listener.
 */
package app.media.player;

/** Selects the tracks that the renderers play. */
public abstract class TrackSelector {
    public InvalidationListener listener;

    /** Called when the selection made from info becomes the one that plays; null when none does. */
    public abstract void onSelectionActivated(Object info);

    /** Told when the selections must be made again. */
    public interface InvalidationListener {
        void onTrackSelectionsInvalidated();
    }
}
