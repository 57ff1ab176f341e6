/*
 * Declares the output that PlaybackRenderer drives: codec config goes in through setInput or
 * queueBuffer with encoder delay and padding, samples go in through renderBuffer by slot index,
 * and lifecycle and seek calls report an SVError.
 */
package com.apple.android.music.playback.render;

import com.apple.android.music.renderer.javanative.SVError;

import java.nio.ByteBuffer;

public interface AudioOutput {
    int queueBuffer(ByteBuffer byteBuffer, int i, int i2, long j);

    SVError seek(long ptime);

    SVError setInput(ByteBuffer byteBuffer, int i, int i2);

    void setVolume(float f);

    SVError start();

    SVError stop();

    SVError pause();

    int getStatus();

    boolean isReady();

    void setCodecConfig(int i, byte[] bArr, byte[] bArr2);

    void setListener(PlaybackListener playbackListener);

    int renderBuffer(int i, long j, long j2, ByteBuffer buffer, boolean b);

}
