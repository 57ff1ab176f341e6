/*
 * STAND-IN for the caption handler of Apple's MusicKit playback SDK: the output of CaptionRenderer, which passes the
 * captions it gets on to its listeners (PlaybackController).
 */
package com.apple.android.music.playback.engine.captions;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Hands captions to its listeners. */
public final class CaptionHandler {
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    /** Called by the caption renderer with the captions that start now. */
    public void onCaptions(List<Object> captions) {
        for (Listener listener : listeners) {
            listener.onCaptions(captions);
        }
    }

    /** Receives captions. */
    public interface Listener {
        void onCaptions(List<Object> captions);
    }
}
