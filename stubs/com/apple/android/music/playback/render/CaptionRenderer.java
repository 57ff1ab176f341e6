/*
 * STAND-IN for the caption renderer of Apple's MusicKit playback SDK, the text renderer of PlaybackController, which
 * feeds CaptionHandler. It has no caption decoder: it supports no format, and any stream it is given is skipped in
 * step with the playback position, so its output is never called.
 */
package com.apple.android.music.playback.render;

import android.os.Looper;

import app.media.player.SkippingRenderer;

import com.apple.android.music.playback.engine.captions.CaptionHandler;

/** A caption renderer without a decoder. */
public final class CaptionRenderer extends SkippingRenderer {
    public CaptionRenderer(CaptionHandler output, Looper outputLooper) {
        super(3);
    }
}
