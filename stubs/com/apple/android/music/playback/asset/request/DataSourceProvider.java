/*
 * STAND-IN for the asset callback type of Apple's MusicKit playback SDK, which AssetRequestManager implements and
 * calls back: the result of an asset request.
 */
package com.apple.android.music.playback.asset.request;

import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.IOException;

/** Receives the asset of an item, or why there is none. */
public interface DataSourceProvider {
    void onAssetLoaded(PlayerMediaItem mediaItem, CacheEntryInfo assetInfo);

    void onAssetLoadFailed(PlayerMediaItem mediaItem, IOException e);
}
