/*
 * STAND-IN for the SVFuseAudioRendererJNI binding of Apple's native renderer library (decoder, decryption and output
 * in one), which no registry serves. The renderer here is a device without sound: it takes each sample at once,
 * keeps its state (0 not initialised, 1 stopped, 2 playing, 3 paused), and its position advances with the clock while
 * it plays, up to the last sample queued. It reports through its observer when it is called.
 */
package com.apple.android.music.renderer.javanative;

import android.os.SystemClock;

import java.nio.ByteBuffer;

/** The native renderer binding. */
public final class SVFuseAudioRendererJNI {
    private SVFuseAudioRendererJNI() {
    }

    /** A native renderer. */
    public interface SVFuseAudioRenderer {
        SVError init(SVAudioDecoderConfig.SVAudioDecoderConfigSRef config);

        void enqueueAudioConfigChange(long positionUs, SVAudioDecoderConfig.SVAudioDecoderConfigSRef config);

        int enqueueSample(int index, long ptsUs, long sequence, ByteBuffer data, int length, boolean endOfStream);

        void enqueueDecryptionData(int sampleFormat, byte[] iv, int ivLength, byte[] key, int keyLength);

        SVError discardData(long positionUs);

        void setVolume(float volume);

        void setRendererObserver(SVFuseAudioRendererObserver.SVAudioRendererObserverPtr observer);

        boolean hasPendingData();

        int state();

        SVError start();

        SVError pause();

        SVError reset();
    }

    /** The renderer bound to an output engine. */
    public static final class SVFuseAudioRendererImpl implements SVFuseAudioRenderer {
        private static final SVError OK = new SVError(0, "");

        public final SVOpenSLESEngine.SVOpenSLESEnginePtr engine;
        private SVFuseAudioRendererObserver.SVAudioRendererObserver observer;
        private SVAudioDecoderConfig config;
        private int state;
        private float volume = 1.0f;
        private int sampleFormat;
        private long positionUs;
        private long anchorRealtimeMs;
        private long queuedUntilUs = Long.MIN_VALUE;
        private boolean endOfStreamQueued;
        private boolean endOfStreamReported;

        public SVFuseAudioRendererImpl(SVOpenSLESEngine.SVOpenSLESEnginePtr engine) {
            this.engine = engine;
        }

        @Override
        public synchronized SVError init(SVAudioDecoderConfig.SVAudioDecoderConfigSRef config) {
            if (engine == null || engine.get() == null) {
                return new SVError(-1, "No output engine");
            }
            this.config = config.get();
            this.state = 1;
            clearQueue(0L);
            return OK;
        }

        @Override
        public synchronized void enqueueAudioConfigChange(long positionUs,
                SVAudioDecoderConfig.SVAudioDecoderConfigSRef config) {
            this.config = config.get();
        }

        /** Takes the sample at once: its slot is free again as soon as this returns. */
        @Override
        public int enqueueSample(int index, long ptsUs, long sequence, ByteBuffer data, int length, boolean endOfStream) {
            SVFuseAudioRendererObserver.SVAudioRendererObserver observer;
            synchronized (this) {
                if (state == 0 || config == null) {
                    return -1;
                }
                queuedUntilUs = Math.max(queuedUntilUs, ptsUs);
                endOfStreamQueued |= endOfStream;
                observer = this.observer;
            }
            if (observer != null) {
                observer.bufferToBeFilled.call(index);
            }
            report();
            return 0;
        }

        /** Samples of the given format are decrypted with this data from now on (none needs it here). */
        @Override
        public synchronized void enqueueDecryptionData(int sampleFormat, byte[] iv, int ivLength, byte[] key,
                int keyLength) {
            this.sampleFormat = sampleFormat;
        }

        /** Drops what is queued; playback goes on from positionUs. */
        @Override
        public SVError discardData(long positionUs) {
            synchronized (this) {
                clearQueue(positionUs);
            }
            report();
            return OK;
        }

        @Override
        public synchronized void setVolume(float volume) {
            this.volume = volume;
        }

        @Override
        public synchronized void setRendererObserver(SVFuseAudioRendererObserver.SVAudioRendererObserverPtr observer) {
            this.observer = observer.observer;
        }

        @Override
        public synchronized boolean hasPendingData() {
            return state != 0 && currentPositionUs() < queuedUntilUs;
        }

        @Override
        public synchronized int state() {
            return state;
        }

        @Override
        public SVError start() {
            synchronized (this) {
                if (state == 0) {
                    return new SVError(-1, "Renderer not initialised");
                }
                positionUs = currentPositionUs();
                anchorRealtimeMs = SystemClock.elapsedRealtime();
                state = 2;
            }
            report();
            return OK;
        }

        @Override
        public SVError pause() {
            synchronized (this) {
                if (state == 0) {
                    return new SVError(-1, "Renderer not initialised");
                }
                positionUs = currentPositionUs();
                state = 3;
            }
            report();
            return OK;
        }

        @Override
        public synchronized SVError reset() {
            if (state != 0) {
                state = 1;
            }
            clearQueue(0L);
            return OK;
        }

        private void clearQueue(long positionUs) {
            this.positionUs = positionUs;
            this.anchorRealtimeMs = SystemClock.elapsedRealtime();
            this.queuedUntilUs = positionUs;
            this.endOfStreamQueued = false;
            this.endOfStreamReported = false;
        }

        private long currentPositionUs() {
            if (state != 2) {
                return positionUs;
            }
            long playedUs = positionUs + (SystemClock.elapsedRealtime() - anchorRealtimeMs) * 1000L;
            return Math.max(positionUs, Math.min(playedUs, queuedUntilUs));
        }

        /** Tells the observer the position, and the end of the stream once it is played out. */
        private void report() {
            SVFuseAudioRendererObserver.SVAudioRendererObserver observer;
            long position;
            boolean ended = false;
            synchronized (this) {
                observer = this.observer;
                position = currentPositionUs();
                if (endOfStreamQueued && !endOfStreamReported && position >= queuedUntilUs) {
                    endOfStreamReported = true;
                    ended = true;
                }
            }
            if (observer != null) {
                observer.playbackPosition.call(position);
                if (ended) {
                    observer.endOfStream.call();
                }
            }
        }
    }
}
