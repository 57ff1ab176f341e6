/*
 * Hands out consecutive indexes from a start value for a fixed number of calls, then -1; for
 * example, start 5 and count 2 yield 5, 6, then -1.
 */
package com.apple.android.music.playback.queue;

public final class SequentialIndexGenerator implements IndexGenerator {
    public int next;
    public int remaining;

    public SequentialIndexGenerator(int count) {
        this.next = 0;
        this.remaining = count;
    }

    public SequentialIndexGenerator(int start, int count) {
        this.next = start;
        this.remaining = count;
    }

    @Override
    public int next() {
        if (remaining > 0) {
            remaining--;
            return next++;
        }
        return -1;
    }
}
