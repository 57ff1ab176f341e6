/*
 * STAND-IN for the playback lease type of Apple's MusicKit playback SDK: the right of one device of an account to
 * stream. PlaybackLeaseManager implements it.
 */
package com.apple.android.music.playback.asset.request;

import com.apple.android.music.playback.model.CacheEntryInfo;

import java.io.IOException;

/** Holds the playback lease. */
public interface LeaseManager {
    /** Takes the lease if allowed; true when it is held. */
    Boolean acquire(boolean allowLease);

    void resetLease();

    /** Requests an asset under the lease. */
    CacheEntryInfo requestAsset(long assetId, String[] flavors, boolean waitForLease) throws IOException;

    /** Told about lease errors (3770: age verification required). */
    interface Listener {
        void onLeaseError(int errorCode, String message);
    }
}
