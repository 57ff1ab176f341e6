/*
 * STAND-IN for the SVAudioDecoderJNI binding of Apple's native decoder, which no registry serves. It decodes nothing:
 * each AAC sample it is given becomes one packet of silent 16-bit PCM (1024 frames, at the rate and channel count of
 * its AudioSpecificConfig) in the next free output buffer. States: 0 not initialised, 1 stopped, 2 started, 3 paused.
 */
package com.apple.android.music.renderer.javanative;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** A native audio decoder. */
public final class SVAudioDecoderJNI {
    private static final int FRAMES_PER_PACKET = 1024;
    private static final int PCM_16BIT = 2;
    private static final SVError OK = new SVError(0, "");

    private final List<SVBuffer> outputBuffers = new ArrayList<>();
    private final ArrayDeque<SVBuffer> freeBuffers = new ArrayDeque<>();
    private final ArrayDeque<SVBuffer> decodedBuffers = new ArrayDeque<>();
    /** Samples waiting for a free output buffer: slot index, time, end-of-stream flag. */
    private final ArrayDeque<long[]> pendingSamples = new ArrayDeque<>();
    private SVFuseAudioDecoderObserver.SVAudioDecoderObserver observer;
    private SVAudioDecoderConfig config;
    private int state;
    private int sampleFormat;

    public synchronized SVError init(SVAudioDecoderConfig.SVAudioDecoderConfigSRef config) {
        SVAudioDecoderConfig candidate = config.get();
        if (candidate.sampleRate() == 0 || candidate.channelCount() == 0) {
            return new SVError(-1, "Unsupported audio configuration");
        }
        this.config = candidate;
        this.state = 1;
        return OK;
    }

    public synchronized void enqueueAudioConfigChange(long positionUs, SVAudioDecoderConfig.SVAudioDecoderConfigSRef config) {
        SVAudioDecoderConfig candidate = config.get();
        if (candidate.sampleRate() != 0 && candidate.channelCount() != 0) {
            this.config = candidate;
        }
    }

    public int enqueueSample(int index, long ptsUs, long sequence, ByteBuffer data, int length, boolean endOfStream) {
        synchronized (this) {
            if (state == 0) {
                return -1;
            }
            pendingSamples.add(new long[] {index, ptsUs, endOfStream ? 1 : 0});
        }
        decodePending();
        return 0;
    }

    /** Samples of the given format are decrypted with this data from now on (none needs it here). */
    public synchronized void enqueueDecryptionData(int sampleFormat, byte[] iv, int ivLength, byte[] key, int keyLength) {
        this.sampleFormat = sampleFormat;
    }

    public synchronized void setObserver(SVFuseAudioDecoderObserver.SVAudioDecoderObserverPtr observer) {
        this.observer = observer.observer;
    }

    public boolean registerOutputBuffer(SVBuffer buffer) {
        synchronized (this) {
            outputBuffers.add(buffer);
            freeBuffers.add(buffer);
        }
        decodePending();
        return true;
    }

    /** The next decoded buffer, or null; it comes back through bufferConsumed. */
    public synchronized SVBuffer bufferToBeRendered() {
        return decodedBuffers.poll();
    }

    public void bufferConsumed(int id) {
        boolean ended = false;
        SVFuseAudioDecoderObserver.SVAudioDecoderObserver observer;
        synchronized (this) {
            for (SVBuffer buffer : outputBuffers) {
                if (buffer.id() == id && !freeBuffers.contains(buffer)) {
                    ended = buffer.isEOS();
                    freeBuffers.add(buffer);
                }
            }
            observer = this.observer;
        }
        if (ended && observer != null) {
            observer.endOfStream.call();
        }
        decodePending();
    }

    public synchronized void clearOutputBuffers() {
        outputBuffers.clear();
        freeBuffers.clear();
        decodedBuffers.clear();
    }

    public synchronized boolean hasPendingData() {
        return !decodedBuffers.isEmpty() || !pendingSamples.isEmpty();
    }

    public synchronized boolean requiresOutputBuffers() {
        return outputBuffers.isEmpty();
    }

    public synchronized int state() {
        return state;
    }

    public synchronized SVError start() {
        return moveTo(2);
    }

    public synchronized SVError pause() {
        return moveTo(3);
    }

    public synchronized SVError stop() {
        return moveTo(1);
    }

    /** Drops pending and decoded samples; the configuration stays. */
    public synchronized SVError reset() {
        discardData();
        return moveTo(1);
    }

    public synchronized SVError discardData() {
        pendingSamples.clear();
        freeBuffers.addAll(decodedBuffers);
        decodedBuffers.clear();
        return OK;
    }

    public synchronized int samplingRate() {
        return config == null ? 0 : config.sampleRate();
    }

    public synchronized int numberOfChannels() {
        return config == null ? 0 : config.channelCount();
    }

    public synchronized int outputFormat() {
        return config == null ? 0 : PCM_16BIT;
    }

    public synchronized int framesPerPacket() {
        return config == null ? 0 : FRAMES_PER_PACKET;
    }

    private SVError moveTo(int newState) {
        if (state == 0) {
            return new SVError(-1, "Decoder not initialised");
        }
        state = newState;
        return OK;
    }

    /** Fills free output buffers from the waiting samples; each sample's slot is then free again. */
    private void decodePending() {
        while (true) {
            long[] sample;
            SVFuseAudioDecoderObserver.SVAudioDecoderObserver observer;
            synchronized (this) {
                if (pendingSamples.isEmpty() || freeBuffers.isEmpty() || config == null) {
                    return;
                }
                sample = pendingSamples.poll();
                SVBuffer buffer = freeBuffers.poll();
                buffer.fill(sample[1], FRAMES_PER_PACKET * config.channelCount() * 2, sample[2] != 0);
                decodedBuffers.add(buffer);
                observer = this.observer;
            }
            if (observer != null) {
                observer.bufferToBeFilled.call((int) sample[0]);
            }
        }
    }
}
