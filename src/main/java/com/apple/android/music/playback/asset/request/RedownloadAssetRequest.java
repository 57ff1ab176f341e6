/*
 * Resolves an asset for endpoint type 2. First it tries a readable local file named by a file URI,
 * then the download store under three kinds in turn for one chosen flavor. Last comes a network
 * request built from the item's request parameters. Local and stored hits pass the age check and
 * the lease step before returning, while the network result acquires a lease without the age
 * check. An interrupted local read aborts the load, whereas other read errors fall through to the
 * next source.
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
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.UnreadableFileException;
import com.apple.android.music.playback.util.UriUtils;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class RedownloadAssetRequest extends AssetRequestTask {
    // === RedownloadAssetRequest ===----------------------------------------------------------------------------------

    public RedownloadAssetRequest(AssetRequestManager mgr, PlayerMediaItem mediaItem,
                                  ApiSession player,
                                  LeaseManager loader, boolean shouldRequestLease,
                                  AssetFlavorSelector flavorSelector, MediaAssetCache store, Looper looper,
                                  DataSourceProvider callback, LeaseManager.Listener listener) {
        super(mgr, mediaItem, player, loader, shouldRequestLease, flavorSelector, store, looper, callback, listener);
    }

    // === AssetRequestTask ===---------------------------------------------------------------------------------------

    @Override
    public CacheEntryInfo loadAsset() throws IOException {
        long assetId;
        try {
            // A non-numeric id fails the load before any source is tried.
            assetId = Long.parseLong(mediaItem.getAssetId());
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }

        // If the item points at a local file, use that rather than look up a new one.
        // A missing or unreadable file falls back to the regular lookup.
        CacheEntryInfo cacheEntryInfo = null;
        LocalAssetReader localAssetReader = null;

        String localFileUri = mediaItem.getAssetUrl();
        if (localFileUri != null && !localFileUri.isEmpty()) {
            Uri uri = Uri.parse(localFileUri);
            if (UriUtils.isFileUri(uri)) {
                File file = new File(uri.getPath());

                if (!file.exists()) {
                    new MissingFileException(mediaItem, 1);
                } else if (!file.canRead()) {
                    new UnreadableFileException(mediaItem, 1);
                } else {
                    long assetIdForLocal = Long.parseLong(mediaItem.getAssetId());
                    // Uses the same "HQ" or "720p" choice as for downloaded local files.
                    String quality = (mediaItem.getType() == 1) ? "HQ" : "720p";
                    cacheEntryInfo = new CacheEntryInfo(assetIdForLocal, quality, 1);
                    cacheEntryInfo.setUrl(Uri.fromFile(file).toString());
                    cacheEntryInfo.setFileSize(file.length());
                    localAssetReader = new LocalAssetReader(file);
                    try {
                        localAssetReader.read(cacheEntryInfo);
                    } catch (IOException e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                        cacheEntryInfo = null;
                    } catch (InterruptedException e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                        cacheEntryInfo = null;
                        // Restoring the interrupt flag and throwing InterruptedIOException, which
                        // is an IOException, makes run report the load as failed.
                        Thread.currentThread().interrupt();
                        throw new InterruptedIOException(e.getMessage());
                    } catch (Exception e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                        cacheEntryInfo = null;
                    }
                }
            }
        }

        if (cacheEntryInfo != null) {
            String.format("Using asset info from download: id = %d, title = %s",
                    assetId, mediaItem.getTitle());

            requireAgeVerification(assetId);
            // shouldWaitForLease returns false here, so any lease request does not block.
            acquireLease(shouldWaitForLease(true, false));
            return cacheEntryInfo;
        }

        String params = mediaItem.getRequestParameters();
        // Parameters are checked only after the local-file attempt misses, so a local file
        // resolves even without them.
        if (params == null || params.isEmpty()) {
            throw new IOException(new IllegalArgumentException("Invalid request parameters specified"));
        }

        // Select the available flavors
        final String[] flavors = selectFlavors();
        if(flavors == null || flavors.length == 0) {
            throw new IOException(new IllegalStateException("No asset flavors specified"));
        }

        String.format("Requesting asset: id = %d, title = %s, params = %s, flavors = %s",
                assetId, mediaItem.getTitle(), params, Arrays.toString(flavors));

        // Look for the response in the download store, and fall back to a fresh network request if not found
        // Pick the first or last flavor depending on the network mode
        String flavorToTry = player.getNetworkMode() == 1 ? flavors[0] : flavors[flavors.length - 1];
        // The store is queried under kinds 2, 6 and then 1 with the same flavor, and the first hit
        // wins. The kind-1 hit requests its lease with waiting turned off.
        CacheEntryInfo item = downloadStore.findItem(assetId, 2, flavorToTry);

        if (item != null) {
            requireAgeVerification(assetId);
            acquireLease(shouldWaitForLease(false, true));
            return item;
        }

        item = downloadStore.findItem(assetId, 6, flavorToTry);
        if (item != null) {
            requireAgeVerification(assetId);
            acquireLease(shouldWaitForLease(false, true));
            return item;
        }

        item = downloadStore.findItem(assetId, 1, flavorToTry);
        if (item != null) {
            requireAgeVerification(assetId);
            acquireLease(false);
            return item;
        }

        // Reachability and captive-portal checks run only after every store lookup has missed.
        if (!player.isNetworkReachable()) {
            throw new NetworkUnavailableException("Network is unreachable with current settings");
        }

        checkCaptivePortal();

        // Request the asset from the network
        RedownloadAssetLoader loader = new RedownloadAssetLoader("paidRedownloadProduct", assetId, params);
        cacheEntryInfo = loader.load(flavors);

        if (cacheEntryInfo == null || cacheEntryInfo.getUrl() == null || cacheEntryInfo.getUrl().isEmpty()) {
            throw new AssetUnavailableException(mediaItem);
        }

        // The lease wait blocks only in guest mode for tasks built with shouldWaitForLease;
        // otherwise acquireLease returns at once.
        acquireLease(true);
        return cacheEntryInfo;
    }
}
