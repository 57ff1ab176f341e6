/*
 * STAND-IN for ExoPlayer 2.6's MediaPeriod (Apple's SDK copy), as ErrorMediaPeriod implements it.
 */
package app.media.player;

import java.io.IOException;

/** The media of one period. -9223372036854775807 means "unset", -1 and Long.MIN_VALUE "end of source". */
public interface MediaPeriod {
    void prepare(Callback callback, long positionUs);

    void maybeThrowPrepareError() throws IOException;

    TrackGroupArray getTrackGroups();

    long selectTracks(TrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams,
            boolean[] streamResetFlags, long positionUs);

    void discardBuffer(long positionUs);

    long readDiscontinuity();

    long seekToUs(long positionUs);

    long getBufferedPositionUs();

    long getNextLoadPositionUs();

    boolean continueLoading(long positionUs);

    boolean isLoading();

    /** Told when the period is prepared. */
    interface Callback {
        void onPrepared(MediaPeriod mediaPeriod);
    }
}
