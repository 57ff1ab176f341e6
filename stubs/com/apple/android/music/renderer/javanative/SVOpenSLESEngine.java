/*
 * STAND-IN for the SVOpenSLESEngine binding of Apple's native renderer library: the audio output engine that native
 * renderers play through. Here it is a device without sound, with the output rate and buffer size of the device.
 */
package com.apple.android.music.renderer.javanative;

/** The audio output engine. */
public final class SVOpenSLESEngine {
    public final int sampleRate;
    public final int framesPerBuffer;

    public SVOpenSLESEngine(int sampleRate, int framesPerBuffer) {
        this.sampleRate = sampleRate;
        this.framesPerBuffer = framesPerBuffer;
    }

    /** A shared reference to an engine. */
    public static final class SVOpenSLESEnginePtr {
        private final SVOpenSLESEngine engine;

        public SVOpenSLESEnginePtr(SVOpenSLESEngine engine) {
            this.engine = engine;
        }

        public SVOpenSLESEngine get() {
            return engine;
        }
    }
}
