/*
 * STAND-IN for ExoPlayer 2.6's MediaCodecAudioRenderer (Apple's SDK copy), the second audio renderer of
 * PlaybackController. It decodes nothing: it supports no format, and any stream it is given is skipped in step with
 * the playback position. The volume it is sent and the format of its stream are kept.
 */
package app.media.player;

import android.os.Handler;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

/** An audio renderer without a codec. */
public final class MediaCodecAudioRenderer extends SkippingRenderer {
    public final AudioRendererEventListener.EventDispatcher eventDispatcher;
    public float volume = 1.0f;

    public MediaCodecAudioRenderer(MediaCodecSelector mediaCodecSelector, Handler eventHandler,
            AudioRendererEventListener eventListener) {
        super(1);
        this.eventDispatcher = new AudioRendererEventListener.EventDispatcher(eventHandler, eventListener);
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        if (messageType == 2) {
            this.volume = (Float) message;
        }
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs) {
        super.onStreamChanged(formats, offsetUs);
        eventDispatcher.inputFormatChanged(formats[0]);
    }
}
