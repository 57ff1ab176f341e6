/*
 * STAND-IN for the renderer configuration of Apple's MusicKit playback SDK: the device's audio output sample rate and
 * buffer size, which a renderer session's output engine uses.
 */
package com.apple.android.music.playback.render.config;

import android.content.Context;
import android.media.AudioManager;

/** How renderers output audio on this device. */
public final class RendererConfig {
    public final int sampleRate;
    public final int framesPerBuffer;

    public RendererConfig(int sampleRate, int framesPerBuffer) {
        this.sampleRate = sampleRate;
        this.framesPerBuffer = framesPerBuffer;
    }

    /** From AudioManager's output properties; 44100 Hz and 256 frames when the device does not tell. */
    public static RendererConfig fromContext(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return new RendererConfig(
                parse(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE), 44100),
                parse(audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER), 256));
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
