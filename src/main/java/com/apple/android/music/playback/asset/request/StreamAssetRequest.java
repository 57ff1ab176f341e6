/*
 * Resolves a streaming asset for endpoint type 3 outside guest mode. It tries a direct URL on
 * type-7 items, then the download store under kinds 3 and 1 for one chosen flavor, then a network
 * request through StreamAssetLoader. The task is built with lease waiting off and never calls
 * acquireLease, but stored hits still pass the age check. A network result without a URL ends in
 * AssetUnavailableException.
 */
package com.apple.android.music.playback.asset.request;

import android.os.Looper;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.loader.StreamAssetLoader;
import com.apple.android.music.playback.model.AssetUnavailableException;
import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.IOException;
import java.util.Arrays;

public final class StreamAssetRequest extends AssetRequestTask {
    // === StreamAssetRequest ===---------------------------------------------------------------------------------------

    public StreamAssetRequest(AssetRequestManager mgr, PlayerMediaItem mediaItem,
                              ApiSession player,
                              LeaseManager loader, AssetFlavorSelector flavorSelector, MediaAssetCache store,
                              Looper looper, DataSourceProvider callback, LeaseManager.Listener listener) {
        // Lease waiting is fixed at false here, so the caller's shouldWaitForLease has no effect
        // on streams.
        super(mgr, mediaItem, player, loader, /*shouldRequestLease*/false, flavorSelector, store, looper, callback, listener);
    }

    // === AssetRequestTask ===-----------------------------------------------------------------------------------------

    @Override
    public CacheEntryInfo loadAsset() throws IOException {
        // Items of type 7 carry their URL directly
        CacheEntryInfo cacheEntryInfo = null;
        if (mediaItem.getType() == 7) {
            final String url = mediaItem.getAssetUrl();
            if (url != null && !url.isEmpty()) {
                // The id stays 0 when the asset id is missing or not numeric, so a direct URL
                // still resolves.
                long assetId = 0L;
                try {
                    assetId = Long.parseLong(mediaItem.getAssetId());
                } catch (Exception e) {
                    // catch number format exception or nullpointer
                }

                // With the type just checked to be 7, this yields "480p".
                String flavor = mediaItem.getType() == 1 || mediaItem.getType() == 5 ? "HQ" : "480p";
                cacheEntryInfo = new CacheEntryInfo(assetId, flavor, 1);
                cacheEntryInfo.setUrl(url);
            }
        }

        if (cacheEntryInfo != null) {
            return cacheEntryInfo;
        }

        long assetId;
        try {
            assetId = Long.parseLong(mediaItem.getAssetId());
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }

        // Select the available flavors
        final String[] flavors = selectFlavors();
        if (flavors == null || flavors.length == 0) {
            throw new IOException(new IllegalStateException("No asset flavors specified"));
        }

        String.format("Requesting asset: id = %d, title = %s, flavors = %s",
                assetId, mediaItem.getTitle(), Arrays.toString(flavors));

        // Look for the response in the download store, and fall back to a fresh network request if not found
        // Pick the first or last flavor depending on the network mode
        String flavorToTry = player.getNetworkMode() == 1 ? flavors[0] : flavors[flavors.length - 1];
        // Kind 3 is tried before kind 1, both only for flavorToTry; a hit under either skips the
        // network entirely.
        CacheEntryInfo item = downloadStore.findItem(assetId, 3, flavorToTry);
        if (item != null) {
            requireAgeVerification(assetId);
            return item;
        } else {
            item = downloadStore.findItem(assetId, 1, flavorToTry);
            if (item != null) {
                requireAgeVerification(assetId);
                return item;
            }
        }

        // Only general reachability is checked on this path; there is no captive-portal probe.
        if (!player.isNetworkReachable()) {
            throw new NetworkUnavailableException("Network is unreachable with current settings");
        }

        // The loader takes the raw asset id string, while the store lookups above use the parsed
        // number.
        StreamAssetLoader loader = new StreamAssetLoader(mediaItem.getAssetId());
        CacheEntryInfo entryInfo = loader.load(flavors);
        if (entryInfo == null || entryInfo.getUrl() == null || entryInfo.getUrl().isEmpty()) {
            throw new AssetUnavailableException(mediaItem);
        }

        return entryInfo;
    }
}
