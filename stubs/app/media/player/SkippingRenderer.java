/*
 * STAND-IN part for the renderers of Apple's SDK copy of ExoPlayer 2.6 that have no decoder here (metadata, captions,
 * the second audio renderer, video): each supports no format and skips the stream it is given in step with the
 * playback position, so its output is never called.
 */
package app.media.player;

/** A renderer without a decoder: it keeps the format of its stream and skips the stream. */
public abstract class SkippingRenderer extends BaseRenderer {
    public Format format;

    protected SkippingRenderer(int trackType) {
        super(trackType);
    }

    @Override
    public int supportsFormat(Format format) {
        return 0;
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs) {
        this.format = formats[0];
    }

    @Override
    public void render(long positionUs, long elapsedRealtimeUs) {
        skipSource(positionUs);
    }

    @Override
    public void resetPosition(long positionUs, boolean joining) {
        skipSource(positionUs);
    }

    @Override
    public void onDisabled() {
        this.format = null;
    }

    @Override
    public boolean isReady() {
        return isSourceReady();
    }

    @Override
    public boolean isEnded() {
        return isStreamEnded();
    }
}
