/*
 * STAND-IN for the SVFuseAudioDecoderObserver binding of Apple's native renderer library: the callbacks that a
 * native decoder reports through.
 */
package com.apple.android.music.renderer.javanative;

/** Decoder observers. */
public final class SVFuseAudioDecoderObserver {
    private SVFuseAudioDecoderObserver() {
    }

    /** The three callbacks of a decoder. */
    public static final class SVAudioDecoderObserver {
        final SVBufferToBeFilledCallback bufferToBeFilled;
        final SVEndOfStreamCallback endOfStream;
        final SVErrorCallback error;

        private SVAudioDecoderObserver(SVBufferToBeFilledCallback bufferToBeFilled, SVEndOfStreamCallback endOfStream,
                SVErrorCallback error) {
            this.bufferToBeFilled = bufferToBeFilled;
            this.endOfStream = endOfStream;
            this.error = error;
        }

        public static SVAudioDecoderObserverPtr create(SVBufferToBeFilledCallback bufferToBeFilled,
                SVEndOfStreamCallback endOfStream, SVErrorCallback error) {
            return new SVAudioDecoderObserverPtr(new SVAudioDecoderObserver(bufferToBeFilled, endOfStream, error));
        }
    }

    /** A shared reference to a decoder observer. */
    public static final class SVAudioDecoderObserverPtr {
        final SVAudioDecoderObserver observer;

        SVAudioDecoderObserverPtr(SVAudioDecoderObserver observer) {
            this.observer = observer;
        }
    }
}
