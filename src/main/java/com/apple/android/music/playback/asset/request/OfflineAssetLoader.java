/*
 * Resolves a media item to a CacheEntryInfo for playback. It tries a readable local file URL first
 * and describes the asset from the file itself. Failing that, it looks up a stored entry for one
 * chosen flavor, and as a last resort it redownloads the asset over the network. Every successful
 * path acquires a lease before returning, and the local-file and stored paths also run the
 * age-verification check first.
 */
package com.apple.android.music.playback.asset.request;

import android.net.Uri;
import android.os.Looper;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.loader.RedownloadAssetLoader;
import com.apple.android.music.playback.model.AssetUnavailableException;
import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.DownloadErrorException;
import com.apple.android.music.playback.model.MissingFileException;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.UnreadableFileException;
import com.apple.android.music.playback.util.UriUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class OfflineAssetLoader extends AssetRequestTask {
    public OfflineAssetLoader(AssetRequestManager assetRequestManager, PlayerMediaItem playerMediaItem, ApiSession apiSession, LeaseManager leaseManager, boolean isLeaseTest, AssetFlavorSelector assetFlavorSelector, MediaAssetCache network, Looper looper, DataSourceProvider request, LeaseManager.Listener delegate) {
        super(assetRequestManager, playerMediaItem, apiSession, leaseManager, isLeaseTest, assetFlavorSelector, network, looper, request, delegate);
    }

    @Override
    public CacheEntryInfo loadAsset() throws IOException {
        long itemId;
        try {
            // A non-numeric asset id is reported as an IOException, so callers see a single
            // failure type.
            itemId = Long.parseLong(this.mediaItem.getAssetId());
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
        CacheEntryInfo cacheEntryInfo = null;
        String localUrl = mediaItem.getAssetUrl();
        if (!(localUrl == null || localUrl.isEmpty())) {
            Uri uri = Uri.parse(localUrl);
            // URLs that are not file URIs skip this block and continue to the store and network
            // lookup below.
            if (UriUtils.isFileUri(uri)) {
                File file = new File(uri.getPath());
                if (!file.exists()) {
                    // A missing file and an unreadable file raise different exceptions and do not
                    // fall back to the network.
                    throw new MissingFileException(mediaItem, 1);
                } else if (file.canRead()) {
                    // Items of type 1 are labelled "HQ" and all other items "720p".
                    CacheEntryInfo downloadedInfo = new CacheEntryInfo(Long.parseLong(mediaItem.getAssetId()), mediaItem.getType() == 1 ? "HQ" : "720p", 1);
                    downloadedInfo.setUrl(Uri.fromFile(file).toString());
                    downloadedInfo.setFileSize(file.length());
                    LocalAssetReader reader = new LocalAssetReader(file);
                    try {
                        // cacheEntryInfo is set only if reading succeeds; if reading fails it
                        // stays null and the method goes on to the store lookup.
                        reader.read(downloadedInfo);
                        cacheEntryInfo = downloadedInfo;
                    } catch (IOException e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                    } catch (InterruptedException e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                    } catch (Exception e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                    }
                } else {
                    throw new UnreadableFileException(mediaItem, 1);
                }
            }
        }
        if (cacheEntryInfo != null) {
            String.format("Using asset info from download: id = %d, title = %s", Long.valueOf(itemId), this.mediaItem.getTitle());
            requireAgeVerification(itemId);
            acquireLease(shouldWaitForLease(true, false));
            return cacheEntryInfo;
        }
        String requestParams = mediaItem.getRequestParameters();
        if (requestParams == null || requestParams.isEmpty()) {
            throw new IOException(new IllegalArgumentException("Invalid request parameters specified"));
        }
        String[] flavors = selectFlavors();
        if (flavors == null || flavors.length == 0) {
            throw new IOException(new IllegalStateException("No asset flavors specified"));
        }
        String.format("Requesting asset: id = %d, title = %s, params = %s, flavors = %s", Long.valueOf(itemId),
                this.mediaItem.getTitle(), requestParams, Arrays.toString(flavors));
        String flavor;
        // Network mode 1 takes the first flavor and every other mode takes the last, so the order
        // returned by selectFlavors() decides the choice.
        if (player.getNetworkMode() == 1) {
            flavor = flavors[0];
        } else {
            flavor = flavors[flavors.length - 1];
        }
        // The store is searched under kind 2 and then kind 6 for the same flavor, and the network
        // is used only if both searches miss.
        cacheEntryInfo = downloadStore.findItem(itemId, 2, flavor);
        if (cacheEntryInfo == null) {
            cacheEntryInfo = this.downloadStore.findItem(itemId, 6, flavor);
            if (cacheEntryInfo == null) {
                // Reachability is checked before the captive-portal check and the store request,
                // so offline failures surface as NetworkUnavailableException.
                if (!player.isNetworkReachable()) {
                    throw new NetworkUnavailableException("Network is unreachable with current settings");
                }
                checkCaptivePortal();
                // The redownload receives the whole flavor list, not only the chosen flavor, and a
                // result with a null or empty URL is treated as unavailable.
                CacheEntryInfo redownloaded = new RedownloadAssetLoader("redownloadProduct", itemId, requestParams).load(flavors);
                if (redownloaded == null || redownloaded.getUrl() == null || redownloaded.getUrl().isEmpty()) {
                    throw new AssetUnavailableException(this.mediaItem);
                }
                // This path always passes true to acquireLease and skips the age-verification call
                // made on the other two paths.
                acquireLease(true);
                return redownloaded;
            }
        }
        requireAgeVerification(itemId);
        acquireLease(shouldWaitForLease(false, true));
        return cacheEntryInfo;
    }
}
