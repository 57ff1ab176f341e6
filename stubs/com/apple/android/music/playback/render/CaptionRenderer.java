/*
 * STAND-IN for the caption renderer of Apple's MusicKit playback SDK, the text renderer of PlaybackController, which
 * feeds CaptionHandler. It has no caption decoder: it supports no format, and any stream it is given is skipped in
 * step with the playback position, so its output is never called.
 */
package com.apple.android.music.playback.render;

import android.os.Looper;

import app.media.player.BaseRenderer;
import app.media.player.Format;

import com.apple.android.music.playback.engine.captions.CaptionHandler;

/** A caption renderer without a decoder. */
public final class CaptionRenderer extends BaseRenderer {
    public final CaptionHandler output;
    public final Looper outputLooper;
    public Format format;

    public CaptionRenderer(CaptionHandler output, Looper outputLooper) {
        super(3);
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
