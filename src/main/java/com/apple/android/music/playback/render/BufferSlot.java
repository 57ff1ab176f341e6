package com.apple.android.music.playback.render;

import b.b.a.a.c.f;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One of the renderer's reusable input buffers; busy stays set while the output holds it.
 */
public class BufferSlot {
    public f buffer;
    public AtomicBoolean busy;

    public BufferSlot(int i) {
        this.busy = new AtomicBoolean();
        this.buffer = new f(2);
        this.buffer.f(i);
    }
}
