/*
 * STAND-IN for ExoPlayer 2.6's PlaybackInfo (Apple's SDK copy). ExoPlayerImplInternal owns the current instance and
 * moves its positions while playing; ExoPlayerImpl reads them.
 */
package app.media.player;

/** Timeline, playing period and positions of the player. */
public final class PlaybackInfo {
    public final Timeline timeline;
    public final Object manifest;
    public final int periodIndex;
    public volatile long positionUs;
    public volatile long bufferedPositionUs;

    public PlaybackInfo(Timeline timeline, Object manifest, int periodIndex, long positionUs) {
        this.timeline = timeline;
        this.manifest = manifest;
        this.periodIndex = periodIndex;
        this.positionUs = positionUs;
        this.bufferedPositionUs = positionUs;
    }

    /** The same period and positions on another timeline. */
    public PlaybackInfo copyWithTimeline(Timeline timeline, Object manifest) {
        PlaybackInfo copy = new PlaybackInfo(timeline, manifest, this.periodIndex, this.positionUs);
        copy.bufferedPositionUs = this.bufferedPositionUs;
        return copy;
    }
}
