/*
 * Decides when the player keeps loading and when playback may start, from the buffered duration
 * and the bytes held by a DefaultAllocator. onTracksSelected sums a fixed byte target for each
 * selected renderer's track type and hands it to the allocator. shouldContinueLoading combines a
 * duration band with whether that byte target is reached, keeping isBuffering as hysteresis
 * between calls. Lifecycle callbacks clear the target and the flag, and stop and release may also
 * trim the allocator.
 */
package app.media.player;

import app.media.player.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import app.media.player.Allocator;
import app.media.player.DefaultAllocator;

public final class BufferingLoadControl implements LoadControl {
    public final DefaultAllocator allocator;
    public final long bufferForPlaybackAfterRebufferUs;
    public final long bufferForPlaybackUs;
    public boolean isBuffering;
    public final long maxBufferUs;
    public final long minBufferUs;
    public int targetBufferBytes;

    public BufferingLoadControl(DefaultAllocator allocator2, int minBufferMs, int maxBufferMs, long bufferForPlaybackMs, long bufferForPlaybackAfterRebufferMs) {
        this.allocator = allocator2;
        // Widened to long before multiplying so large millisecond values cannot overflow int;
        // 15000 ms becomes 15000000 us.
        this.minBufferUs = ((long) minBufferMs) * 1000;
        this.maxBufferUs = ((long) maxBufferMs) * 1000;
        this.bufferForPlaybackUs = bufferForPlaybackMs * 1000;
        this.bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000;
    }

    public final void reset(boolean resetAllocator) {
        this.targetBufferBytes = 0;
        this.isBuffering = false;
        // Even when requested, the allocator is only trimmed if its trimOnReset flag is set;
        // onPrepared never trims.
        if (resetAllocator) {
            DefaultAllocator allocator = this.allocator;
            synchronized (allocator) {
                if (allocator.trimOnReset) {
                    allocator.setTargetBufferSize(0);
                }
            }
        }
    }

    @Override
    public Allocator getAllocator() {
        return this.allocator;
    }

    @Override
    public void onPrepared() {
        reset(false);
    }

    @Override
    public void onReleased() {
        reset(true);
    }

    @Override
    public void onStopped() {
        reset(true);
    }

    @Override
    public void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        this.targetBufferBytes = 0;
        for (int i = 0; i < renderers.length; i++) {
            // Renderer i pairs with selection i, and renderers without a selection add nothing to
            // the target.
            if (trackSelections.get(i) != null) {
                int trackType = renderers[i].getTrackType();
                int sdkInt = Util.SDK_INT;
                int bufferSize;
                switch (trackType) {
                    case 0:
                        bufferSize = 16777216;
                        break;
                    case 1:
                        bufferSize = 3538944;
                        break;
                    case 2:
                        bufferSize = 13107200;
                        break;
                    case 3:
                    case 4:
                        bufferSize = 131072;
                        break;
                    default:
                        // Track types outside 0..4 fail here rather than contributing nothing.
                        // Example: selections for types 1 and 2 give 3538944 + 13107200 = 16646144
                        // bytes.
                        throw new IllegalStateException();
                }
                this.targetBufferBytes += bufferSize;
            }
        }
        this.allocator.setTargetBufferSize(this.targetBufferBytes);
    }

    @Override
    public boolean shouldContinueLoading(long bufferedDurationUs) {
        int loadingChunkSize;
        int bufferTimeState;
        long j = bufferedDurationUs;
        // Three bands: 0 above the maximum stops loading, and 2 below the minimum always loads.
        // The middle band 1 continues only if the previous call was buffering and the allocated
        // bytes are still below the target.
        if (j > this.maxBufferUs) {
            bufferTimeState = 0;
        } else {
            bufferTimeState = j < this.minBufferUs ? 2 : 1;
        }
        DefaultAllocator allocator = this.allocator;
        synchronized (allocator) {
            // Count and size are read together under the allocator's own lock so the product is
            // consistent.
            loadingChunkSize = allocator.allocatedCount * allocator.individualAllocationSize;
        }
        boolean loadingUnderTarget = loadingChunkSize >= this.targetBufferBytes;
        boolean wasBuffering = this.isBuffering;
        boolean z = false;
        // Example: with min 15000000 and max 50000000, 20000000 buffered is band 1; if the
        // previous call was buffering and 8 MB of a 16 MB target is allocated, loading continues.
        if (bufferTimeState == 2 || (bufferTimeState == 1 && wasBuffering && !loadingUnderTarget)) {
            z = true;
        }
        this.isBuffering = z;
        return z;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, boolean rebuffering) {
        long minBufferDurationUs = rebuffering ? this.bufferForPlaybackAfterRebufferUs : this.bufferForPlaybackUs;
        // A threshold of zero or less starts at once; otherwise, for example, a 2500000 us
        // threshold with 3000000 buffered starts playback.
        return minBufferDurationUs <= 0 || bufferedDurationUs >= minBufferDurationUs;
    }

    @Override
    public boolean retainsPeriod(MediaSource.MediaPeriodId periodId, MediaPeriod period) {
        return false;
    }
}
