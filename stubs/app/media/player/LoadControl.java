/*
 * STAND-IN for ExoPlayer 2.6's LoadControl (Apple's SDK copy), as BufferingLoadControl implements it.
 */
package app.media.player;

/** Decides how much media is buffered. */
public interface LoadControl {
    void onPrepared();

    void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    void onStopped();

    void onReleased();

    Allocator getAllocator();

    boolean shouldContinueLoading(long bufferedDurationUs);

    boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering);

    boolean retainsPeriod(MediaSource.MediaPeriodId periodId, MediaPeriod period);
}
