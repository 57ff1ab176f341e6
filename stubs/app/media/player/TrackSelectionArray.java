/*
 * STAND-IN for ExoPlayer 2.6's TrackSelectionArray (Apple's SDK copy): one selection, or null, per renderer.
 */
package app.media.player;

/** The selections of all renderers. */
public final class TrackSelectionArray {
    public final int length;
    private final TrackSelection[] trackSelections;

    public TrackSelectionArray(TrackSelection... trackSelections) {
        this.trackSelections = trackSelections;
        this.length = trackSelections.length;
    }

    public TrackSelection get(int index) {
        return trackSelections[index];
    }
}
