/*
 * STAND-IN for the video renderer of Apple's MusicKit playback SDK (its arguments are those of ExoPlayer 2.6's
 * MediaCodecVideoRenderer). It has no video decoder: it supports no format, any stream it is given is skipped in step
 * with the playback position, and the surface it is sent is kept. When disabled it reports its video as disabled.
 */
package com.apple.android.music.playback.render.video;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import app.media.player.SkippingRenderer;
import app.media.player.VideoRendererEventListener;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/** A video renderer without a decoder. */
public final class DataSourceProvider extends SkippingRenderer {
    public final Handler eventHandler;
    public final VideoRendererEventListener eventListener;
    public Surface surface;

    public DataSourceProvider(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
            Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        super(2);
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
    }

    /** Type 1 sets the output surface. */
    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == 1) {
            this.surface = (Surface) message;
        }
    }

    @Override
    public void onDisabled() {
        super.onDisabled();
        if (eventListener != null) {
            final DecoderCounters counters = new DecoderCounters();
            eventHandler.post(new Runnable() {
                @Override
                public void run() {
                    eventListener.onVideoDisabled(counters);
                }
            });
        }
    }
}
