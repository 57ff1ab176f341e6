/*
 * STAND-IN for ExoPlayer 2.6's DecoderInputBuffer (Apple's SDK copy), as the SDK's renderers fill and read it.
 */
package app.media.player;

import java.nio.ByteBuffer;

/**
 * One sample and its protection data. Replacement modes: 0 the data buffer is never replaced, 1 it grows on the
 * heap, 2 it grows as a direct buffer.
 */
public final class DecoderInputBuffer {
    public static final int FLAG_END_OF_STREAM = 4;
    public static final int FLAG_DECODE_ONLY = 0x80000000;

    public final CryptoInfo cryptoInfo = new CryptoInfo();
    public final int bufferReplacementMode;
    public ByteBuffer data;
    public long timeUs;
    public int flags;

    public DecoderInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }

    public void clear() {
        this.flags = 0;
        if (this.data != null) {
            this.data.clear();
        }
    }

    public boolean isEndOfStream() {
        return (this.flags & FLAG_END_OF_STREAM) != 0;
    }

    public boolean isDecodeOnly() {
        return (this.flags & FLAG_DECODE_ONLY) != 0;
    }

    /** Makes room for length more bytes after the current position, keeping what was written. */
    public void ensureSpaceForWrite(int length) {
        int position = this.data == null ? 0 : this.data.position();
        int required = position + length;
        if (this.data != null && this.data.capacity() >= required) {
            return;
        }
        if (this.bufferReplacementMode == 0) {
            throw new IllegalStateException("Buffer too small (" + (this.data == null ? 0 : this.data.capacity())
                    + " < " + required + ")");
        }
        ByteBuffer grown = this.bufferReplacementMode == 2 ? ByteBuffer.allocateDirect(required)
                : ByteBuffer.allocate(required);
        if (this.data != null) {
            this.data.flip();
            grown.put(this.data);
        }
        this.data = grown;
    }
}
