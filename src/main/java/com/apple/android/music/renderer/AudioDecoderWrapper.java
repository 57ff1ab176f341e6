/*
 * Adapts a native audio decoder to the AudioDecoder interface. Every call goes to one
 * SVAudioDecoderJNI instance, and the methods return null, 0, -1 or false when that instance is
 * null. The constructor builds one native observer from three callback objects. setListener later
 * points those callbacks at a PlaybackListener and registers the observer, so decoder events reach
 * the listener only after that call. Input comes in through queueInput (decoder init), queueBuffer
 * (config change) and renderBuffer (samples). queueBuffers registers the output buffers the
 * decoder fills, and outputBuffers holds them until reset or release clears the list.
 */
package com.apple.android.music.renderer;

import com.apple.android.music.playback.render.AudioDecoder;
import com.apple.android.music.playback.render.PlaybackListener;
import com.apple.android.music.renderer.javanative.SVAudioDecoderConfig;
import com.apple.android.music.renderer.javanative.SVAudioDecoderJNI;
import com.apple.android.music.renderer.javanative.SVBuffer;
import com.apple.android.music.renderer.javanative.SVBufferToBeFilledCallback;
import com.apple.android.music.renderer.javanative.SVEndOfStreamCallback;
import com.apple.android.music.renderer.javanative.SVError;
import com.apple.android.music.renderer.javanative.SVErrorCallback;
import com.apple.android.music.renderer.javanative.SVFuseAudioDecoderObserver;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AudioDecoderWrapper implements AudioDecoder{

    public SVAudioDecoderJNI decoder;
    public SVBufferToBeFilledCallback bufferFilledCallback;
    public SVEndOfStreamCallback endOfStreamCallback;
    public SVErrorCallback errorCallback;
    public SVFuseAudioDecoderObserver.SVAudioDecoderObserverPtr observerPtr;
    public ArrayList<SVBuffer> outputBuffers;

    /**
     * The observer is created once here from the three callbacks and reused. The callbacks have no
     * listener until setListener is called.
     */
    public AudioDecoderWrapper() {
        decoder = new SVAudioDecoderJNI();
        bufferFilledCallback = new SVBufferToBeFilledCallback();
        errorCallback = new SVErrorCallback();
        endOfStreamCallback = new SVEndOfStreamCallback();
        observerPtr = SVFuseAudioDecoderObserver.SVAudioDecoderObserver.create((SVBufferToBeFilledCallback) bufferFilledCallback,
                endOfStreamCallback,
                errorCallback);
        outputBuffers = new ArrayList<>();
    }

    /**
     * Rewind the byte buffer.
     * @param buffer the buffer to rewind
     * @return byte buffer position before it is rewound.
     */
    public static int rewind(ByteBuffer buffer) {
        int positionBeforeRewinding = buffer.position();
        buffer.position(0);
        return positionBeforeRewinding;
    }

    @Override
    public SVError queueInput(ByteBuffer config) {
        SVError error = null;
        if (decoder != null){
            // The config is wrapped in a native reference with type and subtype 0, and that
            // reference is deallocated as soon as init returns. A null decoder yields a null
            // error.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef sref = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(config, 0, 0);
            error = decoder.init(sref);
            sref.deallocate();
        }
        return error;
    }

    @Override
    public int queueBuffer(int index, ByteBuffer data) {
        if (decoder != null){
            // Enqueues a decoder config change built from index and data at position 0, and
            // reports 0 whether or not a decoder exists.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef sref = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(index, data);
            decoder.enqueueAudioConfigChange(0L, sref);
            sref.deallocate();
        }
        return 0;
    }

    @Override
    public int renderBuffer(int index, long pts, long duration, ByteBuffer data, boolean endOfStream) {
        int res = -1;
        if (decoder != null) {
            // The sample is handed over from offset 0 with the old position as its length. For
            // example, a buffer written up to position 512 is sent as bytes 0 to 511, and its
            // position is then set back to 512 so the caller sees it unchanged.
            int bufferPosition = rewind(data);

            res = decoder.enqueueSample(index, pts, duration, data, bufferPosition, endOfStream);

            // Put back the buffer position.
            data.position(bufferPosition);

            return res;
        }
        return res;
    }

    @Override
    public void setIndex(int index) {
        if (decoder != null) {
            // Tells the decoder that the output buffer at this index has been consumed.
            decoder.bufferConsumed(index);
        }
    }

    @Override
    public int getStatus() {
        return decoder != null ? decoder.state() : 0;
    }


    @Override
    public void setCodecConfig(int sampleFormat, byte[] iv, byte[] key) {
        if (decoder != null) {
            // A null iv or key is passed with length 0.
            decoder.enqueueDecryptionData(sampleFormat,
                    iv, iv != null ? iv.length : 0,
                    key, key != null ? key.length : 0);
        }
    }

    /**
     * The callbacks are bound to the listener first and the observer is registered on the decoder
     * last. Unlike the other methods, this one does not check decoder for null.
     */
    @Override
    public void setListener(PlaybackListener listener) {
        ((SVBufferToBeFilledCallback) bufferFilledCallback).setObserverJNI(listener);
        errorCallback.setObserverJNI(listener);
        endOfStreamCallback.setObserverJNI(listener);
        decoder.setObserver(observerPtr);
    }

    @Override
    public boolean queueBuffers(ByteBuffer... oBuffers) {
        // Each buffer is registered under its array index. The loop stops at the first refusal and
        // deallocates only that buffer, so status is true only when every buffer registered, and
        // buffers registered before a failure stay in the new list. Null or empty input returns
        // false and leaves outputBuffers untouched.
        boolean status = false;
        if (decoder != null && oBuffers != null && oBuffers.length > 0) {
            ArrayList<SVBuffer> list = new ArrayList<>();
            for (int idx = 0; idx < oBuffers.length; ++idx) {
                SVBuffer buffer = new SVBuffer(idx, oBuffers[idx]);
                status = decoder.registerOutputBuffer(buffer);
                if (!status) {
                    buffer.deallocate();
                    break;
                }
                list.add(buffer);
            }

            // The previous list is emptied and replaced by the newly registered buffers, even when
            // registration failed partway.
            if (outputBuffers != null) {
                outputBuffers.clear();
            }
            outputBuffers = list;
        }
        return status;
    }

    @Override
    public boolean isReady() {
        return decoder != null ? decoder.hasPendingData() : false;
    }

    @Override
    public boolean isEnded() {
        return decoder != null ? decoder.requiresOutputBuffers() : false;
    }

    @Override
    public SVError start() {
        return decoder != null ? decoder.start() : null;
    }

    @Override
    public SVError pause() {
        return decoder != null ? decoder.pause() : null;
    }

    @Override
    public SVError stop() {
        return decoder != null ? decoder.stop() : null;
    }

    @Override
    public SVError release() {
        SVError error = decoder != null ? decoder.reset() : null;
        // The list is cleared whether or not decoder is null.
        outputBuffers.clear();
        return error;
    }

    @Override
    public SVError flush() {
        return decoder != null ? decoder.discardData() : null;
    }

    @Override
    public SVBuffer getOutputBuffer() {
        return decoder != null ? decoder.bufferToBeRendered() : null;
    }

    @Override
    public int getSampleRate() {
        return decoder != null ? decoder.samplingRate() : 0;
    }

    @Override
    public int getChannelCount() {
        return decoder != null ? decoder.numberOfChannels() : 0;
    }

    @Override
    public int getOutputFormat() {
        return decoder != null ? decoder.outputFormat() : 0;
    }

    @Override
    public int getFramesPerPacket() {
        return decoder != null ? decoder.framesPerPacket() : 0;
    }

    @Override
    public void reset() {
        if (decoder != null) {
            // The native decoder drops its output buffers first, then the Java list is emptied to
            // match. With a null decoder neither changes.
            decoder.clearOutputBuffers();
            outputBuffers.clear();
        }
    }
}
