/*
 * Builds the AudioOutput for PlaybackRenderer, always an AudioRendererWrapper bound to the given
 * engine pointer.
 */
package com.apple.android.music.playback.render;

import com.apple.android.music.renderer.AudioRendererWrapper;
import com.apple.android.music.renderer.javanative.SVOpenSLESEngine;

public class OutputFactory {
    public static AudioOutput createOutput(SVOpenSLESEngine.SVOpenSLESEnginePtr pEngine) {
        return new AudioRendererWrapper(pEngine);
    }
}
