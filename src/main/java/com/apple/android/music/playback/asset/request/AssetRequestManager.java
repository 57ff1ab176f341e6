/*
 * Deduplicates and schedules asset loads. requestAsset keys each item by endpoint type and asset
 * id, submits one AssetRequestTask per key to requestExecutor, and queues later callers for the
 * same key behind it. The manager passes itself as each task's result callback, so the task's
 * Handler delivers the outcome on the requester's looper to onAssetLoaded or onAssetLoadFailed.
 * Those methods fan the outcome out to every waiting callback and clear the key. pendingRequests
 * and waitingCallbacks are guarded by the manager's monitor and gain and lose each key together.
 * Lease acquisition runs separately, on leaseExecutor, through requestLease2.
 */
package com.apple.android.music.playback.asset.request;

import android.os.Looper;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.model.CacheEntryInfo;
import com.apple.android.music.playback.model.PlayerMediaItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs asset requests on a worker pool, merging requests for the same item and dispatching
 * each result to every waiting callback.
 *
 * @see AssetRequestTask
 */

public final class AssetRequestManager implements DataSourceProvider, ThreadFactory {
    // === Members ===------------------------------------------------------------------------------------------------

    public final ExecutorService requestExecutor;
    /**
     * With a maximum of one thread, at most one lease acquisition runs at a time.
     */
    public final ExecutorService leaseExecutor;
    public final LeaseManager leaseProvider;
    /**
     * Holds the last lease acquisition submitted; requestLease2 reads it to decide whether a new
     * one may start.
     */
    public Future<Boolean> leaseFuture;
    public final LeaseManager.Listener callback;

    public final ApiSession player;
    public final MediaAssetCache store;
    public final AssetFlavorSelector flavorSelector;
    /**
     * This is the work queue of requestExecutor, not of leaseExecutor. It is unbounded, so tasks
     * that cannot run yet wait here.
     */
    public LinkedBlockingQueue<Runnable> leaseQueue;

    /**
     * Keyed by assetKey. An entry exists from submission until its result is dispatched, and its
     * presence is what makes later requests for the same key join instead of submitting a new
     * task.
     */
    public Map<String, Future> pendingRequests;
    /**
     * Holds the callbacks for each key in arrival order; the first is the caller whose request
     * caused the submission.
     */
    public Map<String, List<DataSourceProvider>> waitingCallbacks;

    // === AssetRequestManager ===------------------------------------------------------------------------------------

    public AssetRequestManager(ApiSession player, MediaAssetCache downloadStore,
                               AssetFlavorSelector flavorSelector,
                               LeaseManager leaseProvider,
                               LeaseManager.Listener callback) {
        this.player = player;
        this.store = downloadStore;
        this.flavorSelector = flavorSelector;
        this.leaseQueue = new LinkedBlockingQueue<Runnable>();
        // With a core size of zero and an unbounded queue, ThreadPoolExecutor only starts a thread
        // when none is alive. Queued tasks therefore run one at a time, and idle threads exit
        // after 90 seconds.
        this.requestExecutor = new ThreadPoolExecutor(0, 2,
                                                      90000L, TimeUnit.MILLISECONDS,
                                                      this.leaseQueue,
                                                      this);
        this.leaseExecutor = new ThreadPoolExecutor(0, 1, 90000L,
                                                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                                                    this);
        this.leaseFuture = null;
        this.leaseProvider = leaseProvider;
        this.callback = callback;

        this.pendingRequests = new androidx.collection.ArrayMap<>(6);
        this.waitingCallbacks = new androidx.collection.ArrayMap<>(6);
    }

    /**
     * Example: endpoint type 3 with asset id "42" gives "3_42". The same asset under another
     * endpoint type is treated as a separate request.
     */
    public static String assetKey(PlayerMediaItem mediaItem) {
        return mediaItem.getEndpointType() + "_" + mediaItem.getAssetId();
    }

    /**
     * Picks the task subclass by endpoint type, and for type 3 the choice depends on guest mode.
     * Any other type returns null, which requestAsset reports as a failure. The callback parameter
     * is the task's result target, while this.callback is the lease listener passed through.
     */
    public final AssetRequestTask createRequest(PlayerMediaItem mediaItem,
                                                Looper looper, DataSourceProvider callback, boolean shouldWaitForLease) {
        switch (mediaItem.getEndpointType()) {
            case 2:
                return new RedownloadAssetRequest(this, mediaItem, player,
                        leaseProvider, shouldWaitForLease, flavorSelector, store, looper, callback,
                        this.callback);
            case 3:
                if (player.isGuestMode()) {
                    return new DownloadedAssetRequest(this, mediaItem, player,
                        flavorSelector, leaseProvider, shouldWaitForLease, store, looper, callback,
                        this.callback);
                } else {
                    return new StreamAssetRequest(this, mediaItem, player,
                            leaseProvider, flavorSelector, store, looper, callback, this.callback);
                }

            case 1:
                return new OfflineAssetLoader(this, mediaItem, player,
                        leaseProvider, shouldWaitForLease, flavorSelector, store, looper, callback, this.callback);

            default:
                return null;
        }
    }

    public void requestAsset(PlayerMediaItem mediaItem, DataSourceProvider callback, boolean shouldWaitForLease) {
        // The looper captured here is handed to the task's Handler, so results arrive back on this
        // calling thread.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalArgumentException("requestAsset must be called from a thread with an associated looper");
        }
        synchronized (this) {
            // We're already pending, so just add a new callback
            final String key = assetKey(mediaItem);
            // A joining caller's shouldWaitForLease is ignored; the first caller's value governs
            // the shared task.
            if (pendingRequests.containsKey(key)) {
                final List<DataSourceProvider> callbacks = waitingCallbacks.get(key);
                callbacks.add(callback);
            } else {
                // The manager, not the caller, receives the task's result, so completion passes
                // through onAssetLoaded or onAssetLoadFailed and reaches every joined caller.
                AssetRequestTask requestTask = createRequest(mediaItem, looper, /*mainThreadCallback*/this, shouldWaitForLease);
                if (requestTask == null) {
                    Exception e = new IOException("Unsupported asset endpoint type");
                    // Reported synchronously on the calling thread before any map entry exists, so
                    // there is nothing to clear.
                    callback.onAssetLoadFailed(mediaItem, (IOException) e);
                    return;
                }

                // The result is posted to this same thread's looper, so it cannot be handled until
                // this call returns, by which time both maps hold the key.
                Future future = requestExecutor.submit(requestTask);
                List<DataSourceProvider> tmpCallbacks = new ArrayList<>(2);
                tmpCallbacks.add(callback);
                pendingRequests.put(key, future);
                waitingCallbacks.put(key, tmpCallbacks);
                pendingRequests.size();
            }
        }
    }

    // === DataSourceProvider ===------------------------------------------------------------------------------------

    @Override
    public void onAssetLoaded(PlayerMediaItem mediaItem, CacheEntryInfo assetInfo) {
        synchronized (this) {
            final String key = assetKey(mediaItem);
            pendingRequests.size();

            // Removing the list under the lock means a request arriving after this point starts a
            // new task rather than joining a finished one. The callbacks run while the manager's
            // monitor is held.
            final List<DataSourceProvider> callbacks = waitingCallbacks.remove(key);
            if (callbacks != null) {
                for (DataSourceProvider callback : callbacks) {
                    callback.onAssetLoaded(mediaItem, assetInfo);
                }
            }

            // The key is removed only after every callback has been called.
            pendingRequests.remove(key);
            pendingRequests.size();
        }
    }

    @Override
    public void onAssetLoadFailed(PlayerMediaItem mediaItem, IOException e) {
        synchronized (this) {
            final String key = assetKey(mediaItem);
            pendingRequests.size();

            // Dispatches like onAssetLoaded, handing the same exception instance to every waiting
            // callback.
            final List<DataSourceProvider> callbacks = waitingCallbacks.remove(key);
            if (callbacks != null) {
                for (DataSourceProvider callback : callbacks) {
                    callback.onAssetLoadFailed(mediaItem, e);
                }
            }

            pendingRequests.remove(key);
            pendingRequests.size();
        }
    }

    // === Lease ===------------------------------------------------------------------------------------

    public void requestLease2(boolean allowLease, boolean waitForLease) throws IOException {
        // A new acquisition starts only when none exists or the previous one has finished.
        // Otherwise the call returns at once, even when waitForLease is true.
        if (leaseFuture == null || leaseFuture.isDone() || leaseFuture.isCancelled()) {
            LeaseAcquireCallable callable = new LeaseAcquireCallable(player, leaseProvider, allowLease);
            if (waitForLease) {
                try {
                    boolean leaseAcquired = false;

                    List<LeaseAcquireCallable> callableList = new ArrayList<>();
                    callableList.add(callable);
                    // invokeAll blocks until the single callable completes, which makes the wait
                    // synchronous on the caller's thread.
                    List<Future<Boolean>> leaseFutureList = leaseExecutor.invokeAll(callableList);
                    leaseFuture = leaseFutureList.get(0);
                    leaseAcquired = leaseFuture.get();

                    // A false result becomes an exception so that the catch below converts it into
                    // an IOException carrying only the message, as it does for execution and
                    // interrupt failures.
                    if (!leaseAcquired) {
                        throw new Exception("requestLease() FAILED could not acquire the lease");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    throw new IOException(e.getMessage());
                }
            } else {
                // This path returns at once, and the outcome of the background acquisition is not
                // reported to the caller.
                leaseFuture = leaseExecutor.submit(callable);
            }
        }
    }

    // === ThreadFactory ===-----------------------------------------------------------------------------------------

    @Override
    public Thread newThread(Runnable r) {
        // Both executors use this factory, so all their threads share this name.
        return new Thread(r, "PlaybackAssetRequestManager:Executor");
    }
}
