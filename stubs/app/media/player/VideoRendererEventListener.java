/*
 * STAND-IN for ExoPlayer 2.6's VideoRendererEventListener (Apple's SDK copy), with the two events PlaybackController
 * takes.
 */
package app.media.player;

import com.google.android.exoplayer2.decoder.DecoderCounters;

/** Video renderer events. */
public interface VideoRendererEventListener {
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onVideoDisabled(DecoderCounters counters);
}
