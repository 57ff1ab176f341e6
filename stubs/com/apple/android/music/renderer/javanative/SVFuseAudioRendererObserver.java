/*
 * STAND-IN for the SVFuseAudioRendererObserver binding of Apple's native renderer library: the callbacks that a
 * native renderer reports through.
 */
package com.apple.android.music.renderer.javanative;

/** Renderer observers. */
public final class SVFuseAudioRendererObserver {
    private SVFuseAudioRendererObserver() {
    }

    /** The four callbacks of a renderer. */
    public static final class SVAudioRendererObserver {
        final SVBufferToBeFilledCallback bufferToBeFilled;
        final SVPlaybackPositionCallback playbackPosition;
        final SVEndOfStreamCallback endOfStream;
        final SVErrorCallback error;

        private SVAudioRendererObserver(SVBufferToBeFilledCallback bufferToBeFilled,
                SVPlaybackPositionCallback playbackPosition, SVEndOfStreamCallback endOfStream, SVErrorCallback error) {
            this.bufferToBeFilled = bufferToBeFilled;
            this.playbackPosition = playbackPosition;
            this.endOfStream = endOfStream;
            this.error = error;
        }

        public static SVAudioRendererObserverPtr create(SVBufferToBeFilledCallback bufferToBeFilled,
                SVPlaybackPositionCallback playbackPosition, SVEndOfStreamCallback endOfStream, SVErrorCallback error) {
            return new SVAudioRendererObserverPtr(
                    new SVAudioRendererObserver(bufferToBeFilled, playbackPosition, endOfStream, error));
        }
    }

    /** A shared reference to a renderer observer. */
    public static final class SVAudioRendererObserverPtr {
        final SVAudioRendererObserver observer;

        SVAudioRendererObserverPtr(SVAudioRendererObserver observer) {
            this.observer = observer;
        }
    }
}
