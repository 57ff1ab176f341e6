/*
 * STAND-IN for ExoPlayer 2.6's MediaCodecAudioRenderer (Apple's SDK copy), the second audio renderer of
 * PlaybackController. It decodes nothing: it supports no format, and any stream it is given is skipped in step with
 * the playback position. The volume it is sent and the format of its stream are kept.
 */
package app.media.player;

import android.os.Handler;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/** An audio renderer without a codec. */
public final class MediaCodecAudioRenderer extends BaseRenderer {
    public final MediaCodecSelector mediaCodecSelector;
    public final AudioRendererEventListener.EventDispatcher eventDispatcher;
    public float volume = 1.0f;
    public Format format;

    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, Handler eventHandler,
            AudioRendererEventListener eventListener) {
        super(1);
        this.mediaCodecSelector = mediaCodecSelector;
        this.eventDispatcher = new AudioRendererEventListener.EventDispatcher(eventHandler, eventListener);
    }

    @Override
    public int supportsFormat(Format format) {
        return 0;
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == 2) {
            this.volume = (Float) message;
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs) {
        this.format = formats[0];
        eventDispatcher.inputFormatChanged(formats[0]);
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
