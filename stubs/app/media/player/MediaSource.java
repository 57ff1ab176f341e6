/*
 * STAND-IN for ExoPlayer 2.6's MediaSource (Apple's SDK copy), as QueueMediaSource implements it.
 */
package app.media.player;

/** Supplies a timeline and the periods of its windows. */
public interface MediaSource {
    /** The listener gets the timeline, here or later, on any thread. */
    void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener);

    /** Throws the error that keeps the timeline from being refreshed, if there is one. */
    void maybeThrowSourceInfoRefreshError();

    MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator);

    void releasePeriod(MediaPeriod mediaPeriod);

    void releaseSource();

    /** Told when the source's timeline changes. */
    interface Listener {
        void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
    }

    /** Names a period of the timeline. */
    final class MediaPeriodId {
        public final int periodIndex;

        public MediaPeriodId(int periodIndex) {
            this.periodIndex = periodIndex;
        }
    }
}
