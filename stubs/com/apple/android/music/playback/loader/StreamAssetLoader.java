/*
 * STAND-IN for the stream asset loader of Apple's MusicKit playback SDK: asks the asset host of the setting
 * "applemusic.asset.url" for the streamed asset of an item (kind 3), as RedownloadAssetLoader does for purchases.
 */
package com.apple.android.music.playback.loader;

import com.apple.android.music.playback.model.CacheEntryInfo;

import java.io.IOException;

/** Loads the streamed asset of an item. */
public final class StreamAssetLoader {
    public final String assetId;

    public StreamAssetLoader(String assetId) {
        this.assetId = assetId;
    }

    public CacheEntryInfo load(String[] flavors) throws IOException {
        long id;
        try {
            id = Long.parseLong(assetId);
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
        return RedownloadAssetLoader.fetch("stream", id, null, flavors, 3);
    }
}
