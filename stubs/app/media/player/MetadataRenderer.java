/*
 * STAND-IN for ExoPlayer 2.6's MetadataRenderer (Apple's SDK copy), which feeds the SDK's StreamMetadataHandler. It
 * has no metadata decoder: it supports no format, and any stream it is given is skipped in step with the playback
 * position, so its output is never called.
 */
package app.media.player;

import android.os.Looper;

import com.apple.android.music.playback.engine.metadata.StreamMetadataHandler;

/** A metadata renderer without a decoder. */
public final class MetadataRenderer extends BaseRenderer {
    public final StreamMetadataHandler output;
    public final Looper outputLooper;
    public Format format;

    public MetadataRenderer(StreamMetadataHandler output, Looper outputLooper) {
        super(4);
        this.output = output;
        this.outputLooper = outputLooper;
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
