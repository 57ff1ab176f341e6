/*
 * Enumerates six player lifecycle states, each carrying a lowercase text label set at
 * construction.
 */
package app.media;

import java.util.LinkedHashMap;
import java.util.Map;

public enum PlaybackState {
    PLAYING("playing"),
    PAUSED("paused"),
    ENDED("ended"),
    INITIALIZING("initializing"),
    STOPPED("stopped"),
    RELEASED("released");

    /**
     * Lowercase text for each state, such as paused for PAUSED; it is set once and never changes.
     */
    public final String label;

    static {
        int i = 0;
        PlaybackState[] states = values();
        int capacity = kotlin.collections.MapsKt.mapCapacity(6);
        if (capacity < 16) {
            capacity = 16;
        }
        // The label map is built here but not kept.
        Map<String, PlaybackState> byLabel = new LinkedHashMap<>(capacity);
        while (i < 6) {
            PlaybackState state = states[i];
            i++;
            byLabel.put(state.label, state);
        }
    }

    private PlaybackState(String label2) {
        this.label = label2;
    }
}
