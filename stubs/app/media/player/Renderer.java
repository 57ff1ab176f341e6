/*
 * STAND-IN for ExoPlayer 2.6's Renderer (Apple's SDK copy), with the members that BaseRenderer and the SDK's renderers
 * implement.
 */
package app.media.player;

/** Renders one track type. States: 0 disabled, 1 enabled, 2 started. */
public interface Renderer {
    int getTrackType();

    /** A message sent with ExoPlayer.ExoPlayerMessage (type 1 surface, type 2 volume). */
    void handleMessage(int messageType, Object message);

    void setIndex(int index);

    void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs,
            boolean joining, long offsetUs) throws PlaybackException;

    RendererCapabilities getCapabilities();

    MediaClock getMediaClock();

    int getState();

    SampleStream getStream();

    boolean isReadingPositionReset();

    boolean isStreamEnded();

    void maybeThrowStreamError();

    void replaceStream(Format[] formats, SampleStream stream, long offsetUs);

    void reset();

    void resetPosition(long positionUs);

    void setStreamIsFinal();

    void start();

    void stop();

    void render(long positionUs, long elapsedRealtimeUs) throws PlaybackException;

    boolean isReady();

    boolean isEnded();
}
