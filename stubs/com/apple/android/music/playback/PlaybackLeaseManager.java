/*
 * STAND-IN for the lease manager of Apple's MusicKit playback SDK. There is no lease server here: the lease is held by
 * any session with a user token, until it is reset. Assets requested under the lease are streamed assets.
 */
package com.apple.android.music.playback;

import com.apple.android.music.playback.asset.request.LeaseManager;
import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.loader.StreamAssetLoader;
import com.apple.android.music.playback.model.CacheEntryInfo;

import java.io.IOException;

/** The playback lease of a session. */
public final class PlaybackLeaseManager implements LeaseManager {
    public final ApiSession session;
    public final LeaseManager.Listener listener;
    private boolean leased;

    public PlaybackLeaseManager(ApiSession session, LeaseManager.Listener listener) {
        this.session = session;
        this.listener = listener;
    }

    @Override
    public synchronized Boolean acquire(boolean allowLease) {
        if (!leased && allowLease) {
            leased = session.canAcquireLease();
        }
        return leased;
    }

    @Override
    public synchronized void resetLease() {
        leased = false;
    }

    @Override
    public CacheEntryInfo requestAsset(long assetId, String[] flavors, boolean waitForLease) throws IOException {
        if (!acquire(true)) {
            throw new IOException("No playback lease for asset " + assetId);
        }
        return new StreamAssetLoader(Long.toString(assetId)).load(flavors);
    }
}
