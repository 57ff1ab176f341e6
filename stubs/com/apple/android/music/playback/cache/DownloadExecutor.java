/*
 * STAND-IN for the download executor of Apple's MusicKit playback SDK: the thread that writes assets into the
 * MediaAssetCache. Nothing here downloads ahead, so it only has to be shut down with the engine.
 */
package com.apple.android.music.playback.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the downloads into a cache. */
public final class DownloadExecutor {
    public final MediaAssetCache cache;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DownloadExecutor(MediaAssetCache cache) {
        this.cache = cache;
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
