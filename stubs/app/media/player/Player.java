/*
 * STAND-IN for ExoPlayer 2.6's Player interface (Apple's SDK copy): only its EventListener, with the callbacks that
 * PlaybackController implements.
 */
package app.media.player;

/** Holds the player's listener type. */
public interface Player {

    /** Player events, called on the looper that the player was built with. */
    interface EventListener {
        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        /** States: 1 idle, 2 buffering, 3 ready, 4 ended. */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayerError(PlaybackException error);

        /** Reasons: 0 period transition, 1 seek. */
        void onPositionDiscontinuity(int reason);

        void onSeekProcessed();
    }
}
