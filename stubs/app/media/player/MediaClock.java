/*
 * STAND-IN for ExoPlayer 2.6's MediaClock (Apple's SDK copy), which the SDK's renderers implement.
 */
package app.media.player;

import com.google.android.exoplayer2.PlaybackParameters;

/** A renderer that keeps the playback position. */
public interface MediaClock {
    long getPositionUs();

    /** Returns the parameters actually applied. */
    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();
}
