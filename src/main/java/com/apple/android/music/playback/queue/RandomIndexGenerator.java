package com.apple.android.music.playback.queue;

import java.util.BitSet;
import java.util.Random;

/**
 * Generates random indices within a range. Initially returns the specified start index, then
 * randomly-selects from any numbers not previously returned.
 */
public final class RandomIndexGenerator implements IndexGenerator {
    public final int count;
    public final int startIndex;
    public final Random random;
    public final BitSet visited;

    /**
     * startIndex must be -1 or in [0, count), or the visited count no longer matches count.
     */
    public RandomIndexGenerator(int startIndex, int count) {
        this.startIndex = startIndex;
        this.count = count;
        this.random = new Random();
        this.visited = new BitSet(count);
    }

    @Override
    public int next() {
        // return start index if it provided and not yet visited.
        if (startIndex != -1 && !visited.get(startIndex)) {
            visited.set(startIndex);
            return startIndex;
        }
        // Every index has been returned, so from now on this always returns -1.
        if (visited.cardinality() == count) {
            return -1;
        }
        // Retries until an unvisited index is hit, so calls slow down as fewer indexes remain.
        int index = random.nextInt(count);
        while (visited.get(index)) {
            index = random.nextInt(count);
        }
        visited.set(index);
        return index;
    }
}
