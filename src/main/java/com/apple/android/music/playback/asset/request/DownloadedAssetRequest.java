/*
 * Resolves an asset for endpoint type 3 in guest mode by trying sources in order. First comes a
 * direct URL on type-7 items, then a readable local file named by a file URI. Next is the download
 * store under one chosen flavor, and last a request through the LeaseManager. Local-file and store
 * hits pass the age check and the lease step before returning. The loader path instead receives
 * the task's lease setting directly. If no source yields an entry with a URL, the load ends in
 * AssetUnavailableException.
 */
package com.apple.android.music.playback.asset.request;

import android.net.Uri;
import android.os.Looper;
import android.os.OperationCanceledException;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.cache.MediaAssetCache;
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
import java.util.Arrays;

public final class DownloadedAssetRequest extends AssetRequestTask {
    // === DownloadedAssetRequest ===----------------------------------------------------------------------------------

    public DownloadedAssetRequest(AssetRequestManager mgr, PlayerMediaItem mediaItem,
                                  ApiSession player,
                                  AssetFlavorSelector flavorSelector, LeaseManager loader,
                                  boolean shouldRequestLease, MediaAssetCache store, Looper looper,
                                  DataSourceProvider callback, LeaseManager.Listener listener) {
        super(mgr, mediaItem, player, loader, shouldRequestLease, flavorSelector, store, looper, callback, listener);
    }

    // === AssetRequestTask ===---------------------------------------------------------------------------------------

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

                // With the type just checked to be 7, neither audio test holds, so the flavor here
                // is "480p".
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
            // From this point, a non-numeric id fails the whole load as an IOException.
            assetId = Long.parseLong(mediaItem.getAssetId());
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }

        // If the item points at a local file, use that rather than look up a new one.
        // A missing or unreadable file falls back to the regular lookup.
        LocalAssetReader localAssetReader = null;
        String localFileUri = mediaItem.getAssetUrl();
        cacheEntryInfo = null;

        if (localFileUri != null && !localFileUri.isEmpty()) {
            Uri uri = Uri.parse(localFileUri);
            // Only file URIs are examined; any other scheme goes straight to the store lookup.
            if (UriUtils.isFileUri(uri)) {
                File file = new File(uri.getPath());

                if (!file.exists()) {
                    new MissingFileException(mediaItem, 3);
                } else if (!file.canRead()) {
                    new UnreadableFileException(mediaItem, 3);
                } else {
                    long assetIdForLocal = Long.parseLong(mediaItem.getAssetId());
                    // Local entries get "HQ" for type 1 and "720p" for every other type, including
                    // type 5.
                    String quality = mediaItem.getType() == 1 ? "HQ" : "720p";
                    cacheEntryInfo = new CacheEntryInfo(assetIdForLocal, quality, 3);
                    cacheEntryInfo.setUrl(Uri.fromFile(file).toString());
                    cacheEntryInfo.setFileSize(file.length());
                    localAssetReader = new LocalAssetReader(file);
                    try {
                        // The reader fills the entry from the file. Any failure, including
                        // interruption, discards the entry and falls through to the store and
                        // network path.
                        localAssetReader.read(cacheEntryInfo);
                    } catch (IOException e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                        cacheEntryInfo = null;
                    } catch (InterruptedException e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                        cacheEntryInfo = null;
                    } catch (Exception e) {
                        new DownloadErrorException(mediaItem, e.getMessage());
                        cacheEntryInfo = null;
                    }
                }
            }
        }

        if (cacheEntryInfo != null) {
            // The local-file hit still goes through the age check and the lease step below before
            // it is returned.
            final boolean waitForLease = shouldWaitForLease(true, false);
            String.format("Using asset info from download: id = %d, title = %s, shouldWaitForLease = %s",
                    assetId, mediaItem.getTitle(), Boolean.toString(waitForLease));

            requireAgeVerification(assetId);
            acquireLease(waitForLease);
            return cacheEntryInfo;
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
        // Only flavorToTry is looked up, so an entry stored under another selected flavor is not
        // found here.
        CacheEntryInfo item = downloadStore.findItem(assetId, 3, flavorToTry);

        // Stays false only if the lease-backed request below was cancelled
        boolean flag = false;

        if (item != null) {
            final boolean waitForLease = shouldWaitForLease(false, true);
            Boolean.toString(waitForLease);

            requireAgeVerification(assetId);
            acquireLease(waitForLease);
            flag = true;
        } else {
            // Reachability and captive-portal checks happen only when the store has no entry, so a
            // stored asset resolves without a network.
            if (!player.isNetworkReachable()) {
                throw new NetworkUnavailableException("Network is unreachable with current settings");

            }
            checkCaptivePortal();

            try {
                // The loader gets the whole flavor list and the task's lease setting. If it
                // throws, item stays null and the load ends in AssetUnavailableException below.
                item = loader.requestAsset(assetId, flavors, shouldWaitForLease);
                flag = true;
            } catch (OperationCanceledException e) {
                e.toString();
            } catch (Exception e) {
                e.toString();
                flag = true;
            }
        }

        // Every path that produces no entry, or an entry with an empty URL, ends here.
        if (item == null || item.getUrl() == null || item.getUrl().isEmpty()) {
            throw new AssetUnavailableException(mediaItem);
        }

        return item;
    }
}
