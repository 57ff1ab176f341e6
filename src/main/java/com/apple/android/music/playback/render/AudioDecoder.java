/*
 * Declares a decoder contract: stream properties (sample rate, channel count, output format,
 * frames per packet), lifecycle calls that report an SVError, input queueing by ByteBuffer or slot
 * index, output retrieval as an SVBuffer, codec configuration and a PlaybackListener for
 * callbacks.
 */
package com.apple.android.music.playback.render;

import com.apple.android.music.renderer.javanative.SVBuffer;
import com.apple.android.music.renderer.javanative.SVError;

import java.nio.ByteBuffer;

public interface AudioDecoder {
    int getSampleRate();

    int getChannelCount();

    int getOutputFormat();

    int getFramesPerPacket();

    SVError flush();

    SVError pause();

    SVError queueInput(ByteBuffer byteBuffer);

    SVError release();

    SVError start();

    SVError stop();

    SVBuffer getOutputBuffer();

    int getStatus();

    boolean isEnded();

    boolean isReady();

    int queueBuffer(int i, ByteBuffer byteBuffer);

    boolean queueBuffers(ByteBuffer... byteBufferArr);

    void reset();

    int renderBuffer(int i, long j, long j2, ByteBuffer buffer, boolean b);

    void setCodecConfig(int i, byte[] bArr, byte[] bArr2);

    void setListener(PlaybackListener playbackListener);

    void setIndex(int i);
}
