package com.apple.android.music.playback.queue;

/**
 * Interface definition for an object that generates new indexes.
 */
public interface IndexGenerator {

    /**
     * Returns the next index to visit. The generators here return -1 once every index has been
     * handed out.
     */
    int next();
}
