/*
 * STAND-IN for the SVBuffer binding of Apple's native renderer library: an output buffer registered with a native
 * decoder, which the decoder fills with PCM and hands back for rendering.
 */
package com.apple.android.music.renderer.javanative;

import java.nio.ByteBuffer;

/** A decoder output buffer: its id, the time and size of what it holds, and whether it ends the stream. */
public final class SVBuffer {
    private final int id;
    private ByteBuffer data;
    private long ts;
    private int occupancy;
    private boolean eos;

    public SVBuffer(int id, ByteBuffer data) {
        this.id = id;
        this.data = data;
    }

    public int id() {
        return id;
    }

    public long ts() {
        return ts;
    }

    public int occupancy() {
        return occupancy;
    }

    public boolean isEOS() {
        return eos;
    }

    public void deallocate() {
        data = null;
    }

    /** Writes length bytes of silence for the sample at ts. */
    void fill(long ts, int length, boolean eos) {
        int size = Math.min(length, data.capacity());
        for (int i = 0; i < size; i++) {
            data.put(i, (byte) 0);
        }
        this.ts = ts;
        this.occupancy = size;
        this.eos = eos;
    }
}
