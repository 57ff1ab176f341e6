/*
 * Pairs an input buffer, given room for i bytes, with a busy flag PlaybackRenderer holds while the
 * output owns it.
 */
package com.apple.android.music.playback.render;

import app.media.player.DecoderInputBuffer;

import java.util.concurrent.atomic.AtomicBoolean;

public class BufferSlot {
    public DecoderInputBuffer buffer;
    public AtomicBoolean busy;

    public BufferSlot(int i) {
        this.busy = new AtomicBoolean();
        this.buffer = new DecoderInputBuffer(2);
        this.buffer.ensureSpaceForWrite(i);
    }
}
