/*
 * Base for a single asset load: a Handler bound to the requester's looper that is also the
 * Runnable the manager submits. run calls the subclass's loadAsset on the worker thread and posts
 * the result or IOException as message 1 or 2. handleMessage then delivers that message to
 * resultCallback on the looper thread. Helpers here give subclasses flavor selection by media type
 * and network, an age check that notifies the lease listener before throwing, a captive-portal
 * probe, and lease acquisition through the manager. Subclasses call these from loadAsset, so all
 * of them run on the worker thread.
 */
package com.apple.android.music.playback.asset.request;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.ErrorConditionException;
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.IOException;

public abstract class AssetRequestTask extends Handler implements Runnable {
    // === Members ===------------------------------------------------------------------------------------------------

    public final AssetRequestManager requestManager;
    public final PlayerMediaItem mediaItem;
    public final ApiSession player;
    public final LeaseManager loader;
    /**
     * Fixed when the task is built. acquireLease asks for a lease only when this is true, and some
     * subclasses also pass it to their loader.
     */
    public final boolean shouldWaitForLease;
    public final AssetFlavorSelector flavorSelector;
    public final MediaAssetCache downloadStore;
    /**
     * Receives the result on the looper thread; tasks built by AssetRequestManager get the manager
     * itself here.
     */
    public final DataSourceProvider resultCallback;
    public final LeaseManager.Listener listener;

    // === AssetRequestTask ===---------------------------------------------------------------------------------------

    public AssetRequestTask(AssetRequestManager mgr, PlayerMediaItem mediaItem,
                            ApiSession player,
                            LeaseManager loader,
                            boolean shouldRequestLease, AssetFlavorSelector flavorSelector, MediaAssetCache store,
                            Looper looper, DataSourceProvider callback, LeaseManager.Listener listener) {
        // Binding the Handler to the requester's looper is what moves results off the worker
        // thread.
        super(looper);

        this.requestManager = mgr;
        this.mediaItem = mediaItem;
        this.player = player;
        this.loader = loader;
        this.shouldWaitForLease = shouldRequestLease;
        this.flavorSelector = flavorSelector;
        this.downloadStore = store;
        this.resultCallback = callback;
        this.listener = listener;
    }

    /**
     * Runs on the worker thread. A normal return or a thrown IOException each lead to exactly one
     * callback through handleMessage.
     */
    public abstract CacheEntryInfo loadAsset() throws IOException;

    // Audio types (1, 5) and video types (2, 3, 4, 6) get their own flavor sets; without a connection the full
    // set is used unfiltered, on cellular the reduced set unless high quality is allowed.
    public String[] selectFlavors() {
        AssetFlavorSelector selector = this.flavorSelector;
        String[] flavors;
        switch (mediaItem.getType()) {
            case 1:
            case 5: {
                NetworkInfo activeNetworkInfo = selector.connectivityManager.getActiveNetworkInfo();
                // With no active or connecting network, the full audio list is returned without
                // any bandwidth filtering.
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                    flavors = AssetFlavorSelector.AUDIO_FLAVORS;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    flavors = selector.filterByBandwidth(AssetFlavorSelector.AUDIO_FLAVORS);
                } else if (selector.player.isCellularHighQualityAllowed()) {
                    flavors = selector.filterByBandwidth(AssetFlavorSelector.AUDIO_FLAVORS);
                } else {
                    // Example: on cellular without high-quality permission and with an average of
                    // 100, LW (128) is dropped, leaving {"SLW"}.
                    flavors = selector.filterByBandwidth(AssetFlavorSelector.LOW_BANDWIDTH_AUDIO_FLAVORS);
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            case 6: {
                NetworkInfo activeNetworkInfo = selector.connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                    // Offline, no support check is made either, so flavors the session does not
                    // support can remain in the list.
                    flavors = AssetFlavorSelector.VIDEO_FLAVORS;
                } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    // Video goes through filterAvailable, which also removes flavors the session
                    // does not support.
                    flavors = selector.filterAvailable(AssetFlavorSelector.VIDEO_FLAVORS);
                } else if (selector.player.isCellularHighQualityAllowed()) {
                    flavors = selector.filterAvailable(AssetFlavorSelector.VIDEO_FLAVORS);
                } else {
                    flavors = selector.filterAvailable(AssetFlavorSelector.SD_VIDEO_FLAVORS);
                }
                break;
            }
            default:
                // Any other media type yields null, which each subclass's loadAsset turns into an
                // IOException.
                flavors = null;
                break;
        }
        return flavors;
    }

    /**
     * Returns false for every input, so calls such as acquireLease(shouldWaitForLease(...))
     * request a lease without blocking.
     */
    public boolean shouldWaitForLease(boolean downloaded, boolean requiresLease) {
        return false;
    }

    /**
     * Requests a lease only in guest mode and only for tasks built with shouldWaitForLease. The
     * argument decides whether requestLease2 blocks, and a failed blocking acquisition surfaces as
     * an IOException.
     */
    public void acquireLease(boolean waitForLease) throws IOException {
        if (!player.isGuestMode()) {
            return;
        }

        if (shouldWaitForLease) {
            Boolean.toString(waitForLease);
            requestManager.requestLease2(/*allowLease*/true, waitForLease);
        }
    }

    public boolean isAgeRestricted() {
        long restrictedSongExpiryTime = player.getRestrictedSongExpiryTime();
        // True only for explicit content whose restricted-song expiry time is non-negative and
        // already past, so a negative value disables the check. Example: an expiry of 0 restricts
        // explicit content at any current time.
        return mediaItem.isExplicitContent() && 0 <= restrictedSongExpiryTime &&
                restrictedSongExpiryTime < System.currentTimeMillis();
    }

    public void requireAgeVerification(long assetId) throws ErrorConditionException {
        if (isAgeRestricted()) {
            final String errorString = "PLAYBACK_ERRORCODE_AGE_VERIFICATION_REQUIRED";
            final String idString = Long.toString(assetId);
            // The listener is told first, with the asset id as a decimal string, so it learns of
            // the error even though the exception then aborts the load.
            listener.onLeaseError(3770, idString);
            throw new ErrorConditionException(errorString, 3770);
        }
    }

    /**
     * Checks the network connection against captive portals.
     *
     * @throws NetworkUnavailableException if the check is enabled and the test host can't be reached.
     */
    public void checkCaptivePortal() throws NetworkUnavailableException {
        // Captive portal check
        if (!player.isCaptivePortalCheckDisabled() && !player.isHostReachable("https://www.connectivity-check.example")) {
            throw new NetworkUnavailableException("Checking captive portal, Host is unreachable with current settings ");
        }
    }

    // === Handler ===-----------------------------------------------------------------------------------------------

    @Override
    public void handleMessage(Message msg) {
        // Codes match those posted by run: 1 carries a CacheEntryInfo and 2 an IOException. Any
        // other code is ignored.
        switch (msg.what) {
            case 1:
                resultCallback.onAssetLoaded(mediaItem, (CacheEntryInfo) msg.obj);
                break;
            case 2:
                resultCallback.onAssetLoadFailed(mediaItem, (IOException) msg.obj);
                break;
        }
    }

    // === Runnable ===---------------------------------------------------------------------------------------------

    @Override
    public void run() {
        CacheEntryInfo cacheEntryInfo;
        try {
            cacheEntryInfo = loadAsset();
            // obtainMessage targets this Handler, so the callback runs on the requester's looper
            // rather than on the worker thread.
            obtainMessage(1, cacheEntryInfo).sendToTarget();
        } catch (IOException e) {
            obtainMessage(2, e).sendToTarget();
        }

    }
}
