/*
 * STAND-IN for the video renderer of Apple's MusicKit playback SDK (its arguments are those of ExoPlayer 2.6's
 * MediaCodecVideoRenderer). It has no video decoder: it supports no format, any stream it is given is skipped in step
 * with the playback position, and the surface it is sent is kept. When disabled it reports its video as disabled.
 */
package com.apple.android.music.playback.render.video;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

import app.media.player.BaseRenderer;
import app.media.player.Format;
import app.media.player.VideoRendererEventListener;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/** A video renderer without a decoder. */
public final class DataSourceProvider extends BaseRenderer {
    public final Context context;
    public final MediaCodecSelector mediaCodecSelector;
    public final long allowedJoiningTimeMs;
    public final Handler eventHandler;
    public final VideoRendererEventListener eventListener;
    public final int maxDroppedFramesToNotify;
    public Surface surface;
    public Format format;

    public DataSourceProvider(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
            Handler eventHandler, VideoRendererEventListener eventListener, int maxDroppedFramesToNotify) {
        super(2);
        this.context = context;
        this.mediaCodecSelector = mediaCodecSelector;
        this.allowedJoiningTimeMs = allowedJoiningTimeMs;
        this.eventHandler = eventHandler;
        this.eventListener = eventListener;
        this.maxDroppedFramesToNotify = maxDroppedFramesToNotify;
    }

    @Override
    public int supportsFormat(Format format) {
        return 0;
    }

    /** Type 1 sets the output surface. */
    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == 1) {
            this.surface = (Surface) message;
        }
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

    @Override
    public boolean isReady() {
        return isSourceReady();
    }

    @Override
    public boolean isEnded() {
        return isStreamEnded();
    }
}
