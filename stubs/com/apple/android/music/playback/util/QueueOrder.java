/*
 * STAND-IN for the play order list of Apple's MusicKit playback SDK: the item ids of the playback queue, in play
 * order, as a growable array of longs.
 */
package com.apple.android.music.playback.util;

import java.util.Arrays;

/** A list of longs. */
public final class QueueOrder {
    private long[] ids;
    private int size;

    public QueueOrder() {
        this(16);
    }

    public QueueOrder(int capacity) {
        this.ids = new long[Math.max(capacity, 1)];
    }

    public int size() {
        return size;
    }

    public long get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        return ids[index];
    }

    public void add(long id) {
        add(size, id);
    }

    public void add(int index, long id) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index " + index + ", size " + size);
        }
        ensureCapacity(size + 1);
        System.arraycopy(ids, index, ids, index + 1, size - index);
        ids[index] = id;
        size++;
    }

    public long remove(int index) {
        long id = get(index);
        System.arraycopy(ids, index + 1, ids, index, size - index - 1);
        size--;
        return id;
    }

    /** The first index of the id, or -1. */
    public int indexOf(long id) {
        for (int i = 0; i < size; i++) {
            if (ids[i] == id) {
                return i;
            }
        }
        return -1;
    }

    public void ensureCapacity(int capacity) {
        if (capacity > ids.length) {
            ids = Arrays.copyOf(ids, Math.max(capacity, ids.length * 2));
        }
    }

    public void clear() {
        size = 0;
    }
}
