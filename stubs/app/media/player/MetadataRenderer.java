/*
 * STAND-IN for ExoPlayer 2.6's MetadataRenderer (Apple's SDK copy), which feeds the SDK's StreamMetadataHandler. It
 * has no metadata decoder: it supports no format, and any stream it is given is skipped in step with the playback
 * position, so its output is never called.
 */
package app.media.player;

import android.os.Looper;

import com.apple.android.music.playback.engine.metadata.StreamMetadataHandler;

/** A metadata renderer without a decoder. */
public final class MetadataRenderer extends SkippingRenderer {
    public MetadataRenderer(StreamMetadataHandler output, Looper outputLooper) {
        super(4);
    }
}
