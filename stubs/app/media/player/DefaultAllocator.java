/*
 * STAND-IN for ExoPlayer 2.6's DefaultAllocator (Apple's SDK copy), with the fields that BufferingLoadControl reads
 * under the allocator's lock.
 */
package app.media.player;

/** Allocations of one fixed size, counted against a target buffer size. */
public final class DefaultAllocator implements Allocator {
    public final boolean trimOnReset;
    public final int individualAllocationSize;
    public int allocatedCount;
    public int targetBufferSize;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        this.trimOnReset = trimOnReset;
        this.individualAllocationSize = individualAllocationSize;
    }

    public synchronized void setTargetBufferSize(int targetBufferSize) {
        this.targetBufferSize = targetBufferSize;
    }
}
