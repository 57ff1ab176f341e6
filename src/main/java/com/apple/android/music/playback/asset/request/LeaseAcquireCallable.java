/*
 * Wraps a lease request in a Callable so it can run on an executor. call() delegates to
 * acquireLease(), which asks the lease manager only when the session allows a lease and the
 * network is reachable, and otherwise returns false.
 */
package com.apple.android.music.playback.asset.request;

import com.apple.android.music.playback.engine.ApiSession;

import java.util.concurrent.Callable;

public final class LeaseAcquireCallable implements Callable<Boolean> {
    public final boolean allowLease;
    public final LeaseManager leaseManager;
    public final ApiSession source;

    public LeaseAcquireCallable(ApiSession apiSession, LeaseManager leaseManager, boolean allowLease) {
        this.source = apiSession;
        this.leaseManager = leaseManager;
        this.allowLease = allowLease;
    }

    public Boolean acquireLease() {
        Boolean leaseAcquired = Boolean.FALSE;
        if (this.source.canAcquireLease() && this.source.isNetworkReachable()) {
            // allowLease is passed to the manager unchanged, and its answer is returned as is.
            leaseAcquired = this.leaseManager.acquire(this.allowLease);
            leaseAcquired.booleanValue();
        }
        String message = "run() COMPLETE leaseAcquired: " + leaseAcquired;
        return leaseAcquired;
    }

    @Override
    public Boolean call() {
        return acquireLease();
    }
}
