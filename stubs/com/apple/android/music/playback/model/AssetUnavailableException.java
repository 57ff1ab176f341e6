/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: an asset request found no asset for its item.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** No asset could be found for the item. */
public final class AssetUnavailableException extends IOException {
    public AssetUnavailableException(PlayerMediaItem item) {
        super("No asset for " + item.getTitle());
    }
}
