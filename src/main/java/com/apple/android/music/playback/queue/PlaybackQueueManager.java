/*
 * Keeps a playback queue as an ordered list of 64-bit item ids, each packing a provider id and an
 * item index, and resolves those ids to playable items through registered providers and an LRU
 * cache. Requests are posted as messages and applied on the handler thread or the provider handler
 * thread while holding this object's monitor. Each change then posts listener callbacks to the
 * event handler and schedules saves that replace any save still pending. Loading a provider takes
 * two steps: prepareProvider records a pending entry and starts the load, and onPrepared forwards
 * it to insertProvider, which either resets the queue or splices the new ids in. restore blocks
 * its caller until restored providers finish loading or the queue is cleared, and a window of up
 * to 100 upcoming playable items is rebuilt lazily whenever it has been set to null.
 */
package com.apple.android.music.playback.queue;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.LongSparseArray;
import android.util.LruCache;
import android.util.Pair;
import android.util.SparseArray;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.cache.MediaAssetCache;
import com.apple.android.music.playback.engine.items.ProviderItem;
import com.apple.android.music.playback.engine.items.listener.PlaybackQueueHost;
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.NoPlayableItemException;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.model.QueueReplaceRefusedException;
import com.apple.android.music.playback.queue.db.QueueDatabaseHelper;
import com.apple.android.music.playback.reporting.PlaybackReporter;
import com.apple.android.music.playback.util.MessageHelper;
import com.apple.android.music.playback.util.QueueOrder;
import com.apple.android.music.playback.util.UriUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlaybackQueueManager implements Handler.Callback, ApiSession.EnvironmentListener, PlaybackQueueHost,
        PlaybackQueueItemProvider.ProviderListener, PlaybackQueue, ThreadFactory {
    /**
     * Message codes read by handleMessage. handler, providerHandler and eventHandler all use this
     * object as their callback, so a code means the same thing whichever of the three delivers it.
     */
    private static final int MSG_INSERT_PROVIDER = 1;
    private static final int MSG_REMOVE_ITEM = 2;
    private static final int MSG_MOVE_ITEM = 3;
    private static final int MSG_SET_REPEAT_MODE = 4;
    private static final int MSG_SET_POSITION = 5;
    private static final int MSG_MOVE_TO = 6;
    private static final int MSG_APPEND_PROVIDER = 7;
    private static final int MSG_UPDATE_CURRENT_INDEX = 8;
    private static final int MSG_RESTORE_FIELDS = 9;
    private static final int MSG_SAVE_PROPERTIES = 10;
    private static final int MSG_SAVE_ITEMS = 11;
    private static final int MSG_ON_PROVIDER_SAVED = 12;
    private static final int MSG_ON_INDEX_CHANGED = 13;
    private static final int MSG_ON_ITEMS_CHANGED = 14;
    private static final int MSG_ON_ITEMS_ADDED = 15;
    private static final int MSG_ON_POSITION_CHANGED = 16;
    private static final int MSG_ON_STATE_CHANGED = 17;
    private static final int MSG_ON_QUEUE_CHANGED = 18;
    private static final int MSG_ON_ITEM_ADDED = 19;
    private static final int MSG_ON_PROVIDER_ERROR = 20;
    private static final int MSG_ON_ERROR = 21;
    private static final int MSG_CLEA_PROVIDERS = 22;
    private static final int MSG_PREPARE_PROVIDER = 23;

    /**
     * Capacity of the item-id to queue-item cache; setShuffleMode builds its replacement cache
     * with the same capacity.
     */
    private static final int MAX_CACHE_SIZE = 256;
    /**
     * Serves two purposes: the maximum length of the window built by buildItemList, and the
     * distance past currentIndex within which an insertion makes that window stale.
     */
    private static final int POSITION_CACHE_SIZE = 100;

    public final ApiSession player;
    public final MediaAssetCache assetChecker;
    public final QueueDatabaseHelper database;
    public final HandlerThread handlerThread;
    public final Handler handler;
    public final ExecutorService executor;
    /**
     * Both run on loopers supplied by the caller. providerHandler carries insert and append
     * requests, and eventHandler delivers every listener callback.
     */
    public final Handler providerHandler;
    public final Handler eventHandler;
    /**
     * A copy-on-write set lets listeners be added or removed from any thread while handleMessage
     * is iterating over it.
     */
    public final Set<QueueListener> listeners;
    public final AtomicInteger nextProviderId;
    /**
     * Closed by restore. It is opened by startProviders when there are no providers, by onPrepared
     * or onLoadError when the last restored provider finishes, and by clear.
     */
    public final ConditionVariable ready;

    /**
     * Positions in this list are the indexes used by currentIndex and by every index-based public
     * method. Each entry is an id built by makeItemId.
     */
    public QueueOrder queue;
    /**
     * Keyed by provider id, which is the high half of each queued item id; getItemAt needs an
     * entry here for every id in the queue.
     */
    public SparseArray<PlaybackQueueItemProvider> providers;
    public LruCache<Long, PlayerQueueItem> itemCache;
    /**
     * Cached window of upcoming playable items; null means stale, and getItems rebuilds it on the
     * next call.
     */
    public List<PlayerQueueItem> items;
    public PlaybackQueueItemProvider currentProvider;
    /**
     * Position in queue of the current item, or -1 when there is none.
     */
    public int currentIndex;
    public int repeatMode;
    public int shuffleMode;
    public final QueueStore storage;
    /**
     * Maps provider id to the provider and the action it was requested with, held between
     * prepareProvider and onPrepared.
     */
    public SparseArray<Pair<PlaybackQueueItemProvider, Integer>> pendingProviders;
    /**
     * Restored providers started by startProviders that have not yet reported onPrepared or
     * onLoadError.
     */
    public List<PlaybackQueueItemProvider> activeProviders;
    /**
     * Maps a replaced item id to the id that took its place; indexOfQueueId follows it. resetQueue
     * adds entries in mode 7 and empties it for every other mode.
     */
    public LongSparseArray<Long> savedPositions;

    // The provider id takes the high 32 bits, the item index the low 32 bits
    public static long makeItemId(int providerId, int itemIndex) {
        // Masking the index stops a negative int from sign-extending into the provider bits. For
        // example, provider 3 and index 5 give 0x0000000300000005, which is 12884901893.
        return ((long) itemIndex & 0xFFFFFFFFL) | ((long) providerId << 32);
    }

    public static int getItemIndex(long itemId) {
        // Keeps the low 32 bits as an int; for 12884901893 this returns 5.
        return (int) (itemId & 0xFFFFFFFFL);
    }

    public static int getProviderId(long itemId) {
        // The arithmetic shift keeps the high 32 bits; for 12884901893 this returns 3.
        return (int) (itemId >> 32);
    }

    /**
     * The manager must later be shut down with release, which stops the thread started here,
     * closes the database and unregisters the environment listener.
     */
    public PlaybackQueueManager(ApiSession player, MediaAssetCache assetChecker,
                                Handler providerSource, Handler eventSource) {
        this.player = player;
        player.addEnvironmentListener(this);
        this.assetChecker = assetChecker;
        this.database = new QueueDatabaseHelper(player);
        // Queue mutations and saves are serialized on this thread, which is started with priority
        // 10.
        this.handlerThread = new HandlerThread("PlaybackQueueManager:Handler", 10);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
        // Provider loads run on this pool, and its threads are named by newThread below.
        this.executor = Executors.newCachedThreadPool(this);
        // These handlers use the caller's loopers but this object as their callback, so
        // handleMessage also runs on those threads for messages sent through them.
        this.providerHandler = new Handler(providerSource.getLooper(), this);
        this.eventHandler = new Handler(eventSource.getLooper(), this);
        this.listeners = new CopyOnWriteArraySet<QueueListener>();
        // -1 means no provider id has been handed out yet. loadProvider uses that state to wipe
        // stored provider items first.
        this.nextProviderId = new AtomicInteger(-1);
        this.ready = new ConditionVariable();
        this.queue = new QueueOrder();
        this.providers = new SparseArray<PlaybackQueueItemProvider>();
        this.itemCache = new LruCache<Long, PlayerQueueItem>(MAX_CACHE_SIZE);
        // Starts as an empty list rather than null, so getItems returns it without building a
        // window until something invalidates it.
        this.items = Collections.<PlayerQueueItem>emptyList();
        this.currentIndex = -1;
        this.repeatMode = 0;
        this.shuffleMode = 0;
        this.storage = new QueueStore(player, this);
        this.pendingProviders = new SparseArray<Pair<PlaybackQueueItemProvider, Integer>>();
        this.activeProviders = new ArrayList<PlaybackQueueItemProvider>();
        this.savedPositions = new LongSparseArray<Long>(4);
    }

    /**
     * Runs after restoreQueue has loaded state. Each restored provider goes into activeProviders
     * and starts loading with this object as its listener, and ready stays closed until the last
     * of them reports back.
     */
    public void startProviders() {
        synchronized (this) {
            int nextId = nextProviderId.get();
            // Moves the id counter off -1 so restored providers do not trigger the provider-item
            // wipe in loadProvider.
            if (nextId < 0) nextProviderId.set(0);
            // The loop covers every entry in providers; startProviders itself never opens ready
            // when there is at least one.
            for (int i = 0, s = providers.size(); i < s; ++i) {
                PlaybackQueueItemProvider provider = providers.valueAt(i);
                provider.getProviderId();
                activeProviders.add(provider);
                provider.load(this, player, executor, handler, this);
            }
            if (providers.size() == 0) ready.open();
        }
    }

    /**
     * Actions 1, 5 and 6 are always accepted. Any other action needs the current provider, if
     * there is one, to report it as available, and action 2 is refused when the provider's source
     * type is above 50.
     */
    @Override
    public boolean isValidIndex(int action) {
        if (action == 1 || action == 5 || action == 6) {
            return true;
        }
        PlaybackQueueItemProvider provider = currentProvider;
        if (provider == null) return true; // no active provider so anything goes
        if (!provider.isAvailable(action)) return false;
        if (action == 2 && provider.getSourceType() > 50) return false;
        return true;
    }

    /**
     * Handles messages from all three handlers. Mutation codes come through handler or
     * providerHandler, and the listener codes come through eventHandler, so callbacks run on the
     * event looper.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case MSG_RESTORE_FIELDS:
                restoreQueue();
                return true;
            case MSG_CLEA_PROVIDERS:
                // Wipes the stored provider items and sets the counter to 0, so the first id that
                // prepareProvider hands out afterwards is 1.
                database.clearProviderMediaItems();
                nextProviderId.set(0);
                return true;
            case MSG_SET_POSITION:
                setShuffleMode(message.arg1);
                return true;
            case MSG_SET_REPEAT_MODE:
                setRepeatMode(message.arg1);
                return true;
            case MSG_SAVE_PROPERTIES:
                synchronized (this) {
                    storage.saveProperties();
                }
                return true;
            case MSG_UPDATE_CURRENT_INDEX:
                updateCurrentIndex();
                return true;
            case MSG_MOVE_ITEM: {
                // The long stored by MessageHelper is the id of the item being moved; the pair
                // holds the target id and the placement mode.
                Pair<Long, Integer> data = (Pair<Long, Integer>) message.obj;
                moveItem(MessageHelper.getLong(message), data.first, data.second);
            } return true;
            case MSG_REMOVE_ITEM:
                removeItem(MessageHelper.getLong(message));
                return true;
            case MSG_MOVE_TO: {
                int index = message.arg1;
                synchronized (this) {
                    if (index >= 0 && index < queue.size()) {
                        int providerId = getProviderId(queue.get(index));
                        providers.get(providerId);
                    }
                }
            } return true;
            case MSG_APPEND_PROVIDER:
                appendProvider((PlaybackQueueItemProvider) message.obj);
                return true;
            case MSG_SAVE_ITEMS:
                synchronized (this) {
                    storage.saveItems();
                }
                return true;

            case MSG_PREPARE_PROVIDER:
                prepareProvider((PlaybackQueueItemProvider) message.obj, message.arg1);
                return true;
            case MSG_INSERT_PROVIDER:
                insertProvider((PlaybackQueueItemProvider) message.obj, message.arg1);
                return true;

            // Each listener case below walks the copy-on-write set, so a listener that removes
            // itself during the callback does not disturb the loop.
            case MSG_ON_ERROR: {
                Exception error = (Exception) message.obj;
                for (QueueListener listener : listeners) listener.onError(this, error);
            } return true;
            case MSG_ON_QUEUE_CHANGED:
                for (QueueListener listener : listeners) listener.onQueueReady(this);
                return true;
            case MSG_ON_INDEX_CHANGED:
                for (QueueListener listener : listeners) listener.onIndexChanged(this, message.arg1);
                return true;
            case MSG_ON_POSITION_CHANGED:
                for (QueueListener listener : listeners) listener.onPositionChanged(this, message.arg1);
                return true;
            case MSG_ON_STATE_CHANGED:
                for (QueueListener listener : listeners) listener.onStateChanged(this, message.arg1);
                return true;
            case MSG_ON_ITEMS_CHANGED:
                for (QueueListener listener : listeners) listener.onItemRemoved(this, message.arg1);
                return true;
            case MSG_ON_ITEM_ADDED:
                for (QueueListener listener : listeners) listener.onItemAdded(this, (PlayerQueueItem) message.obj);
                return true;
            case MSG_ON_ITEMS_ADDED:
                // obj is the boxed action, arg1 is the provider's item count and arg2 is the type
                // of its first item, all as posted by insertProvider.
                for (QueueListener listener : listeners) listener.onRangeChanged(this, ((Integer) message.obj), message.arg1, message.arg2);
                return true;
            case MSG_ON_PROVIDER_ERROR: {
                // The pair is the failing provider and its exception, as posted by onLoadError or
                // insertProvider.
                Pair<PlaybackQueueItemProvider, Exception> pair = (Pair<PlaybackQueueItemProvider, Exception>) message.obj;
                for (QueueListener listener : listeners)
                    listener.onProviderError(this, pair.first, pair.second);
            } return true;

            case MSG_ON_PROVIDER_SAVED:
                synchronized (this) {
                    int providerId = message.arg1;
                    List<ProviderItem> savedItems = (List<ProviderItem>) message.obj;
                    providers.get(providerId);
                }
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onLoadError(PlaybackQueueItemProvider provider, IOException error) {
        String.format("onProviderError: %s", provider);
        synchronized (this) {
            pendingProviders.remove(provider.getProviderId());
            if (activeProviders.contains(provider)) {
                activeProviders.remove(provider);
                if (activeProviders.isEmpty()) {
                    items = null;
                    eventHandler.obtainMessage(MSG_ON_INDEX_CHANGED, 1, 0).sendToTarget();
                    eventHandler.obtainMessage(MSG_ON_STATE_CHANGED, getFirstIndex(), 0).sendToTarget();
                    eventHandler.obtainMessage(MSG_ON_POSITION_CHANGED, getNextIndex(), 0).sendToTarget();
                    ready.open();
                }
            }
        }
        // Called after the monitor is released, as is the error post, so listeners learn of the
        // failure after the bookkeeping is done.
        provider.setShuffle(true);
        eventHandler.obtainMessage(MSG_ON_PROVIDER_ERROR, Pair.create(provider, error)).sendToTarget();
    }

    /**
     * Runs on the handler thread. It gives the provider an id if it has none, records it as
     * pending with its action, and starts the load; onPrepared or onLoadError completes the step.
     */
    public final void prepareProvider(PlaybackQueueItemProvider provider, int action) {
        provider.getProviderId();
        if (provider.getProviderId() == -1) {
            // When the counter has reached Integer.MAX_VALUE it is set back to 0 first, so ids
            // restart at 1 instead of overflowing to negative values; -1 stays reserved for
            // "unassigned".
            nextProviderId.compareAndSet(Integer.MAX_VALUE, 0);
            provider.setProviderId(nextProviderId.incrementAndGet());
        }
        synchronized (this) {
            // Action 1 discards every other pending request, so only the most recent one of this
            // kind is inserted when its onPrepared arrives.
            if (action == 1) pendingProviders.clear();
            pendingProviders.put(provider.getProviderId(), Pair.create(provider, action));
        }
        provider.load(this, player, executor, handler, this);
    }

    /**
     * A null item is never available. With the network reachable, any item counts; offline, the
     * item needs a local asset URL or a copy that the cache reports as downloaded.
     */
    private boolean checkAssetAvailability(MediaAssetCache assetChecker, PlaybackQueueItemProvider provider, int wrappedIndex) {
        String.format("checkAssetAvailability: index = %d", wrappedIndex);
        PlayerMediaItem mediaItem = provider.getItem(wrappedIndex);
        boolean assetAvailable = false;

        if (mediaItem != null) {
            boolean networkAvailable = player.isNetworkReachable();
            if (networkAvailable) {
                assetAvailable = true;
            } else {
                // Check if the asset exists offline
                String assetURL = mediaItem.getAssetUrl();
                if (assetURL != null && !assetURL.isEmpty() && UriUtils.isLocalUri(Uri.parse(assetURL))) {
                    assetAvailable = true;
                } else if (assetChecker != null && assetChecker.isDownloaded(mediaItem)) {
                    assetAvailable = true;
                }
            }
        }

        return assetAvailable;
    }

    /**
     * Splices or installs a prepared provider's items into the queue according to action, then
     * updates currentIndex and notifies listeners. Runs on the provider handler thread after
     * onPrepared.
     */
    public final void insertProvider(PlaybackQueueItemProvider provider, int action) {
        provider.getProviderId();
        provider.getSize();
        provider.getSourceType();
        synchronized (this) {
            // A refused action leaves the queue untouched; the provider gets setShuffle(true) and
            // the method returns.
            if (!isValidIndex(action)) {
                provider.setShuffle(true);
                return;
            }
            int sourceType = provider.getSourceType();
            // sourceType serves below as the provider's item count, both for reserving capacity
            // and for bounding index generation, so 0 means there is nothing to insert.
            if (sourceType == 0) {
                provider.setShuffle(true);
                return;
            }
            // Always overwrite an empty queue
            int mode = queue.size() == 0 ? 1 : action;
            // A replacement is refused while more than one provider is queued, items remain after
            // the current one, and the new provider is not loaded. The error carries the remaining
            // count, for example queue size 10 and currentIndex 6 give 3.
            if (mode == 1 && providers.size() > 1 &&
                    currentIndex < (queue.size() - 1) && !provider.isLoaded()) {
                providers.size();
                queue.size();
                provider.isLoaded();
                provider.setShuffle(false);
                eventHandler.obtainMessage(MSG_ON_ERROR,
                        new QueueReplaceRefusedException(provider, queue.size() - currentIndex - 1)).sendToTarget();
                return;
            }
            int size = provider.getSize();
            IndexGenerator indexGenerator;
            // With shuffling, size is set to 0 so that findValidIndex later starts its search at
            // the first queued position instead of at the provider's reported size.
            if (shouldShuffleProvider(provider, mode)) {
                indexGenerator = new RandomIndexGenerator(size, sourceType);
                size = 0;
            } else {
                indexGenerator = new SequentialIndexGenerator(sourceType);
            }
            int index = indexGenerator.next();
            // Validate
            if (mode == 1 || mode == 5) {
                // When getSize() returns -1 the first generated index is checked; otherwise the
                // index equal to getSize() is checked.
                int wrappedIndex = provider.getSize() == -1 ? index : provider.getSize();
                boolean assetAvailable = checkAssetAvailability(this.assetChecker, provider, wrappedIndex);

                if (!assetAvailable) {
                    provider.setShuffle(true);
                    eventHandler.obtainMessage(MSG_ON_PROVIDER_ERROR,
                            Pair.create(provider, new NetworkUnavailableException("Network is unreachable with current settings"))).sendToTarget();
                    return;
                }
            }
            // These modes wipe the previous queue through resetQueue, which also drops every
            // queued message on all three handlers, saves and callbacks included.
            if (mode == 1 || mode == 5 || mode == 7) {
                resetQueue(sourceType, mode, provider.getProviderId());
            }
            boolean reset = (mode == 1 || mode == 5 || mode == 6);
            if (reset || mode == 7) {
                currentProvider = provider;
            }
            // Mode 3 inserts after the current item, modes 4 and 6 insert at it, and every other
            // mode appends; the result is clamped to [0, size]. For example, size 5 with
            // currentIndex 2 in mode 3 gives 3, and currentIndex -1 after a reset gives 0.
            int position = mode == 3 ? currentIndex + 1 : mode == 4 || mode == 6 ? currentIndex : queue.size();
            position = Math.max(Math.min(position, queue.size()), 0);
            int providerId = provider.getProviderId();
            providers.put(providerId, provider);
            queue.ensureCapacity(queue.size() + sourceType);
            int offset = position;
            // Ids go in one after another in generator order until the generator returns -1, so
            // the new block is contiguous starting at position.
            while (index != -1) {
                long itemId = makeItemId(providerId, index);
                queue.add(offset, itemId);
                index = indexGenerator.next();
                ++offset;
            }
            // For action 6, size and sourceType are reused as the start and bound for
            // findValidIndex. For example, position 4 with getSize() 2 searches from 6 across the
            // whole queue, and a shuffled or -1 size searches from position 4.
            if (action == 6) {
                size = size == -1 ? position : size + position;
                sourceType = queue.size();
            }
            if (reset || mode == 7) {
                // findValidIndex returns -1 when nothing is playable, and that case triggers the
                // NoPlayableItemException posted below.
                currentIndex = findValidIndex(size, sourceType);
                // A provider revision other than -1 replaces the manager's shuffleMode.
                if (provider.getRevision() != -1) {
                    shuffleMode = provider.getRevision();
                }
            }
            // The window is dropped only when the insertion lands within 100 positions of the
            // current item. For example, currentIndex 10 and position 150 give 140, so the window
            // is kept.
            if (position - currentIndex <= POSITION_CACHE_SIZE) {
                items = null; // invalidate the cache
            }
            PlayerMediaItem item = provider.getItem(0);
            int itemType = item != null ? item.getType() : 0;
            eventHandler.obtainMessage(MSG_ON_ITEMS_ADDED, action, provider.getItemCount(), itemType).sendToTarget();
            if (reset) {
                // start a new queue
                eventHandler.obtainMessage(MSG_ON_INDEX_CHANGED, mode, 0).sendToTarget();
                eventHandler.obtainMessage(MSG_ON_STATE_CHANGED, getFirstIndex(), 0).sendToTarget();
                eventHandler.obtainMessage(MSG_ON_POSITION_CHANGED, getNextIndex(), 0).sendToTarget();
            } else {
                // notify that queue has expanded
                eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
                eventHandler.obtainMessage(MSG_ON_ITEMS_CHANGED, mode, 0).sendToTarget();
            }
            if (currentIndex == -1) {
                eventHandler.obtainMessage(MSG_ON_ERROR, new NoPlayableItemException()).sendToTarget();
            }
            // Removing before posting keeps at most one save pending, however many insertions
            // arrive in a burst.
            handler.removeMessages(MSG_SAVE_ITEMS);
            handler.obtainMessage(MSG_SAVE_ITEMS).sendToTarget();
            if (reset || mode == 7) {
                handler.removeMessages(MSG_SAVE_PROPERTIES);
                handler.obtainMessage(MSG_SAVE_PROPERTIES).sendToTarget();
            }
        }
        queue.size();
        providers.size();
        itemCache.size();
    }

    @Override
    public void loadProvider(PlaybackQueueItemProvider provider, int mode) {
        if (nextProviderId.get() < 0) handler.obtainMessage(MSG_CLEA_PROVIDERS).sendToTarget();
        handler.obtainMessage(MSG_PREPARE_PROVIDER, mode, 0, provider).sendToTarget();
    }

    /**
     * A loaded provider is never shuffled. The provider's revision, when not -1, takes precedence
     * over shuffleMode, and mode 1 means shuffle. Otherwise the replacement actions 1, 5 and 6
     * shuffle only when the provider's current index is 1.
     */
    public final boolean shouldShuffleProvider(PlaybackQueueItemProvider provider, int action) {
        if (provider.isLoaded()) return false;
        int mode = provider.getRevision() != -1
                ? provider.getRevision() : shuffleMode;
        if (mode == 1) return true;
        return (action == 1 || action == 5 || action == 6) && provider.getCurrentIndex() == 1;
    }

    /**
     * Must run under the monitor with a valid currentIndex when action is 7, because the current
     * id is read from queue. It leaves the queue empty, with no providers and with currentIndex at
     * -1.
     */
    public final void resetQueue(int size, int action, int providerId) {
        handler.removeCallbacksAndMessages(null);
        providerHandler.removeCallbacksAndMessages(null);
        eventHandler.removeCallbacksAndMessages(null);
        // In mode 7 the current item id is mapped to the new provider's first item id. An existing
        // entry whose value is the old current id is redirected instead, so chains collapse: if A
        // maps to B, B is current and the new item is C, then A now maps to C.
        if (action == 7) {
            long prevId = queue.get(currentIndex);
            long curId = makeItemId(providerId, 0);
            int index = 0;
            int position = -1;
            for (int s = savedPositions.size(); index < s; ++index) {
                if (savedPositions.valueAt(index).longValue() == prevId) {
                    position = index;
                    break;
                }
            }
            if (position != -1) {
                savedPositions.setValueAt(position, curId);
            } else {
                savedPositions.put(prevId, curId);
            }
        } else {
            savedPositions.clear();
        }
        // Every previous provider gets setShuffle(true) before the map is emptied.
        for (int i = 0, s = providers.size(); i < s; ++i) {
            providers.valueAt(i).setShuffle(true);
        }
        providers.clear();
        itemCache.evictAll();
        // Reuse the current queue if the size difference is small
        if (Math.abs(queue.size() - size) <= 100) {
            queue.clear();
            queue.ensureCapacity(size);
        } else {
            queue = new QueueOrder(size);
        }
        items = null;
        currentProvider = null;
        currentIndex = -1;
    }

    /**
     * Clamps the start into [0, size - 1] and then probes size + 1 positions, wrapping from the
     * last position to 0. For example, size 3 and start 5 probe 2, 0, 1, 2. With size 0 the start
     * clamps to -1, which is never playable, so the result is -1.
     */
    public final int findValidIndex(int index, int size) {
        index = Math.max(0, index);
        index = Math.min(index, size - 1);
        int lastIndex = size - 1;
        for (int i = 0; i <= size; ++i) {
            if (isPlayable(index)) return index;
            if (index == lastIndex) {
                index = 0;
            } else {
                ++index;
            }
        }
        return -1;
    }

    /**
     * Playability depends on the player's environment, so the current position is checked again on
     * the handler thread.
     */
    @Override
    public void onEnvironmentChanged() {
        handler.obtainMessage(MSG_UPDATE_CURRENT_INDEX).sendToTarget();
    }

    /**
     * Does nothing when the queue is empty and there is no current item. Otherwise it moves
     * currentIndex forward to the next playable item, wrapping if needed, and invalidates the
     * window.
     */
    public final void updateCurrentIndex() {
        synchronized (this) {
            if (currentIndex == -1 && queue.size() == 0) return;
            currentIndex = findValidIndex(currentIndex, queue.size());
            items = null;
        }
        eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
        eventHandler.obtainMessage(MSG_ON_ITEMS_CHANGED, 0, 0).sendToTarget();
        if (currentIndex == -1) {
            eventHandler.obtainMessage(MSG_ON_ERROR, new NoPlayableItemException()).sendToTarget();
        }
    }

    /**
     * Runs on the handler thread for restore(). Items are loaded before properties, and only then
     * are providers started. A read failure falls back to clear(), which opens ready, so restore()
     * does not wait the full timeout.
     */
    public final void restoreQueue() {
        QueueStore storage = this.storage;
        File directory = storage.context.getStorageDirectory();
        if (directory != null && directory.canRead()) {
            try {
                storage.loadItems(directory);
                storage.loadProperties(directory);
                storage.controller.startProviders();
            } catch (IOException | ClassNotFoundException e) {
                storage.controller.clear();
            }
        } else {
            new FileNotFoundException("Invalid directory for playback queue storage");
            // Without a readable directory, providers are started from whatever state is already
            // in memory.
            storage.controller.startProviders();
        }
    }

    @Override
    public void restore() {
        ready.close();
        handler.obtainMessage(MSG_RESTORE_FIELDS).sendToTarget();
        ready.block(2000L);
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        eventHandler.removeCallbacksAndMessages(null);
        providerHandler.removeCallbacksAndMessages(null);
        handlerThread.quitSafely();
        synchronized (this) {
            for (int i = 0, s = providers.size(); i < s; ++i) {
                providers.valueAt(i).setShuffle(false);
            }
        }
        database.close();
        player.removeEnvironmentListener(this);
    }

    @Override
    public SQLiteDatabase getDatabase() {
        return database.getWritableDatabase();
    }

    /**
     * Resets ids to 0, not -1, so later loadProvider calls skip the wipe. Deletes every stored
     * provider item and opens ready for restore().
     */
    public void clear() {
        // pendingProviders, activeProviders and savedPositions are left untouched here.
        synchronized (this) {
            queue = new QueueOrder();
            providers = new SparseArray<>();
            items = null;
            itemCache.evictAll();
            currentProvider = null;
            nextProviderId.set(0);
            currentIndex = -1;
            repeatMode = 0;
            shuffleMode = 0;
            database.getWritableDatabase().delete("provider_media_item", null, null);
            ready.open();
        }
    }

    /**
     * Needs both the item's own playable-content flag and the player's permission for that item; a
     * null entry is never playable.
     */
    public final boolean isPlayable(PlayerQueueItem queueItem) {
        if (queueItem == null) return false;
        PlayerMediaItem mediaItem = queueItem.getItem();
        return mediaItem.isPlayableContent() && player.canPlay(mediaItem);
    }

    /**
     * Returns the first playable position after offset, or -1. Without repeat, the search stops at
     * the end of the queue: length 4 and offset 1 with positions 2 and 3 unplayable gives -1. With
     * repeat it wraps to 0 and gives up after one full lap back to its starting point.
     */
    public final int findNextIndex(int offset, int repeatMode, QueueOrder order,
                                   SparseArray<PlaybackQueueItemProvider> providers,
                                   LruCache<Long, PlayerQueueItem> cache) {
        if (offset >= order.size() - 1 && repeatMode == 0) {
            return -1;
        }
        int length = order.size();
        int next = offset + 1;
        // wrap around when repeating
        if (repeatMode != 0 && next >= length) {
            next = 0;
        }
        int start = next;
        for (PlayerQueueItem nextItem = getItemAt(next, order, providers, cache); !isPlayable(nextItem); nextItem = getItemAt(next, order, providers, cache)) {
            ++next;
            if (repeatMode != 0 && next >= length) next = 0;
            if (next >= length || next == start) return -1;
        }
        return next;
    }

    /**
     * Gets the item from the cache, or builds and caches a wrapper from the provider using the two
     * halves of the id. A null media item is not cached, so a later call asks the provider again.
     * Out-of-range offsets return null.
     */
    public PlayerQueueItem getItemAt(int offset, QueueOrder order,
                                     SparseArray<PlaybackQueueItemProvider> providers,
                                     LruCache<Long, PlayerQueueItem> cache) {
        if (offset >= 0 && offset < order.size()) {
            long id = order.get(offset);
            PlayerQueueItem queueItem = cache.get(id);
            if (queueItem != null) return queueItem;
            PlayerMediaItem mediaItem = providers.get(getProviderId(id)).getItem(getItemIndex(id));
            if (mediaItem == null) return null;
            queueItem = new QueueItemImpl(mediaItem, id);
            cache.put(id, queueItem);
            return queueItem;
        }
        order.size();
        return null;
    }

    @Override
    public void setCurrentIndex(int index) {
        synchronized (this) {
            if (currentIndex != index) {
                if (index >= 0 && index < queue.size()) {
                    currentIndex = index;
                    items = null; // invalidate cache
                    handler.removeMessages(MSG_SAVE_PROPERTIES);
                    handler.obtainMessage(MSG_SAVE_PROPERTIES).sendToTarget();
                }
            }
        }
    }

    @Override
    public void setPosition(int position) {
        // While one request is still queued, later ones are dropped, so the first value posted is
        // the one applied.
        if (!handler.hasMessages(MSG_SET_POSITION)) {
            handler.obtainMessage(MSG_SET_POSITION, position, 0).sendToTarget();
        }
    }

    /**
     * Rebuilds the queue from the current provider alone. Under the monitor it captures the
     * current state; it builds the new order, cache and window without the monitor, so readers are
     * not blocked; then it swaps everything in under the monitor.
     */
    public final void setShuffleMode(int mode) {
        PlaybackQueueItemProvider newProvider;
        List<PlayerQueueItem> items;
        LruCache<Long, PlayerQueueItem> cache;
        QueueOrder order;
        SparseArray<PlaybackQueueItemProvider> providers;
        boolean shuffle;
        int sourceType;
        int providerId;
        int startIndex; // index of first item to start from
        int rootIndex; // index we shuffle around (next, previous, and current)
        long mapItemId;
        synchronized (this) {
            int firstIndex = getFirstIndex();
            // Proceeds only when the current item belongs to a current provider that is not
            // loaded, which is what isEmpty checks, and when mode differs from the effective value
            // given by getFirstIndex.
            if (!isEmpty() || mode == firstIndex) return;
            this.shuffleMode = mode;
            currentProvider.setCurrentIndex(mode);
            long currentId = queue.get(currentIndex);
            mapItemId = currentId;
            newProvider = currentProvider;
            shuffle = mode == 1;
            sourceType = newProvider.getSourceType();
            providerId = newProvider.getProviderId();
            providers = this.providers;
            for (int i = 0, s = providers.size(); i < s; ++i) {
                PlaybackQueueItemProvider provider = providers.valueAt(i);
                // Providers other than the current one get setShuffle(true) and are left out of
                // the new provider map built below.
                if (provider != newProvider) provider.setShuffle(true); // all inactive providers
            }
            currentProvider = newProvider;
            eventHandler.obtainMessage(MSG_ON_STATE_CHANGED, this.shuffleMode, 0).sendToTarget();
        }
        cache = new LruCache<Long, PlayerQueueItem>(MAX_CACHE_SIZE);
        order = new QueueOrder(sourceType);
        providers = new SparseArray<>();
        providers.put(newProvider.getProviderId(), newProvider);
        rootIndex = getItemIndex(mapItemId);
        IndexGenerator indexGenerator;
        if (shuffle) {
            // The shuffled order is seeded with the current item's provider index and playback
            // restarts at position 0. The unshuffled order starts at the current item's provider
            // index.
            indexGenerator = new RandomIndexGenerator(rootIndex, sourceType);
            startIndex = 0;
        } else {
            indexGenerator = new SequentialIndexGenerator(sourceType);
            startIndex = getItemIndex(mapItemId);
        }
        int index = indexGenerator.next();
        int pendingOffset = 0;
        while (index != -1) {
            order.add(pendingOffset, makeItemId(providerId, index));
            index = indexGenerator.next();
            ++pendingOffset;
        }
        // Built against the new order, providers and cache before they are published, so getItems
        // sees a window that matches the swapped-in queue.
        items = buildItemList(startIndex, order, providers, cache);
        synchronized (this) {
            items.size();
            // replace old members with new data
            this.items = items;
            currentIndex = startIndex;
            queue = order;
            this.providers = providers;
            // The old cache is emptied and then replaced, so cached wrappers of dropped providers
            // do not remain reachable through the old cache.
            itemCache.evictAll();
            itemCache = cache;
            // notify the listeners about the new data
            eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
            eventHandler.obtainMessage(MSG_ON_ITEMS_CHANGED, 0, 0).sendToTarget();
            handler.removeMessages(MSG_SAVE_ITEMS);
            handler.obtainMessage(MSG_SAVE_ITEMS).sendToTarget();
            handler.removeMessages(MSG_SAVE_PROPERTIES);
            handler.obtainMessage(MSG_SAVE_PROPERTIES).sendToTarget();
        }
    }

    /**
     * Changes the mode only while isShuffled() holds and the value differs. It then reports the
     * effective repeat mode from getNextIndex and schedules a properties save.
     */
    public final void setRepeatMode(int mode) {
        synchronized (this) {
            if (isShuffled() && mode != repeatMode) {
                repeatMode = mode;
                eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
                eventHandler.obtainMessage(MSG_ON_POSITION_CHANGED, getNextIndex(), 0).sendToTarget();
                handler.removeMessages(MSG_SAVE_PROPERTIES);
                handler.obtainMessage(MSG_SAVE_PROPERTIES).sendToTarget();
            }
        }
    }

    /**
     * Writes the queue length and ids, the provider count and each provider, then the current
     * provider's id and the id counter. readQueue reads the same order. currentProvider must be
     * non-null here.
     */
    public void writeQueue(ObjectOutputStream out) throws IOException {
        synchronized (this) {
            // write queue
            int count = queue.size();
            out.writeInt(count);
            for (int i = 0; i < count; ++i) {
                out.writeLong(queue.get(i));
            }
            // write providers
            count = providers.size();
            out.writeInt(count);
            for (int i = 0; i < count; ++i) {
                out.writeObject(providers.valueAt(i));
            }
            // write provider id
            out.writeInt(currentProvider.getProviderId());
            out.writeInt(nextProviderId.get());
        }
    }

    /**
     * Reads the layout written by writeQueue into local objects and swaps them in under the
     * monitor. currentProvider becomes null if the stored id has no matching provider;
     * currentIndex is not changed here.
     */
    public void readQueue(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // read queue
        int count = in.readInt();
        QueueOrder order = new QueueOrder(count);
        for (int i = 0; i < count; ++i) {
            order.add(in.readLong());
        }
        order.size();
        // read providers
        count = in.readInt();
        SparseArray<PlaybackQueueItemProvider> providers = new SparseArray<>(count);
        for (int i = 0; i < count; ++i) {
            PlaybackQueueItemProvider provider = (PlaybackQueueItemProvider) in.readObject();
            provider.getProviderId();
            providers.put(provider.getProviderId(), provider);
        }
        // read provider id
        int providerId = in.readInt();
        int maxProviderId = in.readInt();
        synchronized (this) {
            this.queue = order;
            this.providers = providers;
            this.currentProvider = providers.get(providerId);
            nextProviderId.set(maxProviderId);
            List<PlayerQueueItem> items = this.items;
            if (items != null) {
                items.size();
            }
        }
    }

    /**
     * Reads currentIndex, repeatMode and shuffleMode in that order; the matching writer must use
     * the same order.
     */
    public void restoreFields(ObjectInputStream in) throws IOException {
        int currentIndex = in.readInt();
        int repeatMode = in.readInt();
        int shuffleMode = in.readInt();
        synchronized (this) {
            this.currentIndex = currentIndex;
            this.repeatMode = repeatMode;
            this.shuffleMode = shuffleMode;
        }
    }

    @Override
    public boolean isShuffled() {
        return isCurrentProviderActive() && !currentProvider.isLoaded();
    }

    /**
     * True only when currentIndex is in range, a current provider exists, and the high half of the
     * current id equals that provider's id. Right after resetQueue, currentIndex is -1, so this is
     * false.
     */
    public final boolean isCurrentProviderActive() {
        int currentIndex = this.currentIndex;
        if (currentIndex < 0 || currentIndex >= queue.size()) {
            return false;
        }
        if (currentProvider == null) {
            return false;
        }
        long itemId = queue.get(this.currentIndex);
        return getProviderId(itemId) == currentProvider.getProviderId();
    }

    @Override
    public boolean isEmpty() {
        return isCurrentProviderActive() && !currentProvider.isLoaded();
    }

    @Override
    public boolean isRepeating() {
        PlaybackQueueItemProvider provider = currentProvider;
        if (provider == null) return false;
        return !provider.isLoaded();
    }

    @Override
    public int getCount() {
        synchronized (this) {
            // The current position, or -1 when there is none.
            return currentIndex;
        }
    }

    @Override
    public int getPlayedCount() {
        synchronized (this) {
            return queue.size();
        }
    }

    @Override
    public int getRowId(int index) {
        synchronized (this) {
            // When the effective repeat mode is 1, the index is returned unchanged; otherwise the
            // result is the next playable position after it, found by getOffset.
            if (getNextIndex() == 1) return index;
            return getOffset(index);
        }
    }

    @Override
    public long getQueueIdAt(int index) {
        synchronized (this) {
            if (index < 0 || index >= queue.size()) return -1L;
            return queue.get(index);
        }
    }

    @Override
    public int getNextIndexAfter(int index) {
        synchronized (this) {
            if (index < 0 || index >= queue.size()) return -1;
            long itemId = queue.get(index);
            // Returns the provider-side item index of the id at this position, or -1 when the
            // position is out of range.
            return getItemIndex(itemId);
        }
    }

    @Override
    public String getStoreIdAt(int index) {
        synchronized (this) {
            if (index < 0 || index >= queue.size()) return null;
            long itemId = queue.get(index);
            int providerId = getProviderId(itemId);
            PlaybackQueueItemProvider provider = providers.get(providerId);
            // Returns the name of the provider owning the id; null when the position is out of
            // range or that provider is not registered.
            if (provider != null) return provider.getName();
        }
        return null;
    }

    @Override
    public int indexOfPlaybackId(long itemId) {
        synchronized (this) {
            return queue.indexOf(itemId);
        }
    }

    @Override
    public int indexOfQueueId(long queueId) {
        synchronized (this) {
            // Follows a saved replacement one step before looking up the position. For example,
            // with A mapped to C, asking for A returns the position of C.
            Long savedId = savedPositions.get(queueId);
            if (savedId != null) return indexOfPlaybackId(savedId);
            return indexOfPlaybackId(queueId);
        }
    }

    @Override
    public int getWrappedIndex(int offset) {
        int length;
        synchronized (this) {
            length = queue.size();
            if (offset < 0) {
                return getNextIndex() == 0 ? 0 : ((offset + length) % length);
            } else if (offset >= length) {
                return getNextIndex() == 0 ? (length - 1) : (offset % length);
            } else {
                return offset;
            }
        }
    }

    @Override
    public int getAdjustedIndex(int offset) {
        int repeatMode = getNextIndex();
        synchronized (this) {
            if (offset > 0 || repeatMode != 0) {
                int length = queue.size();
                int size = offset - 1;
                // wrap around
                if (repeatMode != 0 && size < 0) {
                    size = length - 1;
                }
                int start = size;
                do {
                    if (isPlayable(getItem(size))) return size;
                    --size;
                    if (repeatMode != 0 && size < 0) size = length - 1;
                } while (size >= 0 && size != start);
            }
            return -1;
        }
    }

    @Override
    public int getOffset(int offset) {
        int repeatMode = getNextIndex();
        synchronized (this) {
            return findNextIndex(offset, repeatMode, queue, providers, itemCache);
        }
    }

    @Override
    public int getNextIndex() {
        synchronized (this) {
            PlaybackQueueItemProvider provider = currentProvider;
            if (provider != null && provider.isLoaded()) return 0;
            return repeatMode;
        }
    }

    @Override
    public int getPosition() {
        synchronized (this) {
            int lastIndex = findValidIndex(0, queue.size());
            return lastIndex;
        }
    }

    @Override
    public int getFirstIndex() {
        synchronized (this) {
            PlaybackQueueItemProvider provider = currentProvider;
            if (provider != null && provider.isLoaded()) return 0;
            if (isCurrentProviderActive()) {
                if (currentProvider.getCurrentIndex() != 0) {
                    return currentProvider.getCurrentIndex();
                }
            }
            return this.shuffleMode;
        }
    }

    @Override
    public int getPreviousIndex(int offset) {
        synchronized (this) {
            if (offset < 0 || offset >= queue.size()) {
                return 0;
            }
            long itemId = queue.get(offset);
            int providerId = getProviderId(itemId);
            PlaybackQueueItemProvider provider = providers.get(providerId);
            if (provider != null) {
                return provider.getItemCount();
            }
            return 0;
        }
    }

    @Override
    public boolean isPlayable(int index) {
        synchronized (this) {
            return index >= 0 && index < queue.size() && isPlayable(getItem(index));
        }
    }

    @Override
    public PlayerQueueItem getItem(int offset) {
        synchronized (this) {
            return getItemAt(offset, queue, providers, itemCache);
        }
    }

    @Override
    public List<PlayerQueueItem> getItems() {
        synchronized (this) {
            if (items == null) {
                synchronized (this) {
                    items = buildItemList(currentIndex, queue, providers, itemCache);
                }
            }
            return items;
        }
    }

    @Override
    public void removeAt(int index) {
        handler.obtainMessage(MSG_SET_REPEAT_MODE, index, 0).sendToTarget();
    }

    @Override
    public void removeById(long itemId) {
        Message msg = handler.obtainMessage(MSG_REMOVE_ITEM);
        MessageHelper.putLong(msg, itemId);
        msg.sendToTarget();
    }

    @Override
    public void insertItems(long itemId, long targetId, int mode) {
        Message msg = handler.obtainMessage(MSG_MOVE_ITEM);
        MessageHelper.putLong(msg, itemId);
        msg.obj = Pair.create(targetId, mode);
        msg.sendToTarget();
    }

    @Override
    public void moveItem(int fromIndex, int toIndex) {
        handler.obtainMessage(MSG_MOVE_TO, fromIndex, toIndex).sendToTarget();
    }

    /**
     * Does nothing for equal ids, when isRepeating() is false, when either id is missing, or when
     * either one sits at the current position.
     */
    public final void moveItem(long fromId, long toId, int mode) {
        int currentIndex;
        int toIndex;
        int fromIndex;
        if (fromId == toId) return;
        synchronized (this) {
            if (!isRepeating()) return;
            fromIndex = queue.indexOf(fromId);
            if (fromIndex < 0 || fromIndex == this.currentIndex) return;
            toIndex = queue.indexOf(toId);
            if (toIndex < 0 || toIndex == this.currentIndex) return;
            long itemId = queue.remove(fromIndex);
            // With mode 2, a forward move lands before the target: in [a,b,c,d] with a current,
            // moving b to d gives [a,c,b,d]. Other modes give [a,c,d,b]. A backward move always
            // lands before the target.
            if (fromIndex < toIndex && mode == 2) {
                --toIndex;
            }
            queue.add(toIndex, itemId);
            // Keeps currentIndex on the same item. For example, in [a,b,c,d,e] with c current,
            // moving e to b gives [a,e,b,c,d], and currentIndex goes from 2 to 3.
            if (fromIndex < this.currentIndex) --this.currentIndex;
            if (toIndex <= this.currentIndex) ++this.currentIndex;
            currentIndex = this.currentIndex;
            // The window is rebuilt only when either endpoint lies after the current item.
            if (fromIndex > currentIndex || toIndex > currentIndex)
                items = null; // invalidate cache
            eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
            eventHandler.obtainMessage(MSG_ON_ITEMS_CHANGED, 0, 0).sendToTarget();
            handler.removeMessages(MSG_SAVE_ITEMS);
            handler.obtainMessage(MSG_SAVE_ITEMS).sendToTarget();
        }
    }

    /**
     * Removes a queued id unless it is the current item. Removing an item before the current one
     * shifts currentIndex down so it stays on the same item, and the cached wrapper is dropped.
     */
    public final void removeItem(long itemId) {
        int currentIndex;
        int index;
        synchronized (this) {
            if (!isRepeating()) return;
            index = queue.indexOf(itemId);
            if (index < 0 || index == this.currentIndex) return;
            queue.remove(index);
            if (index < this.currentIndex) --this.currentIndex;
            itemCache.remove(itemId);
            currentIndex = this.currentIndex;
            if (index > currentIndex) items = null; // invalidate cache
            eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
            eventHandler.obtainMessage(MSG_ON_ITEMS_CHANGED, 0, 0).sendToTarget();
            handler.removeMessages(MSG_SAVE_ITEMS);
            handler.obtainMessage(MSG_SAVE_ITEMS).sendToTarget();
        }
    }

    @Override
    public void onEnvironmentReleased() {
    }

    /**
     * Extends the queue when the provider now reports more items, given by sourceType, than are
     * queued. New indexes follow the last queued item's index. For example, 20 ids ending at index
     * 19 with sourceType 30 add 10 indexes starting at 20. The queue must not be empty.
     */
    public final void appendProvider(PlaybackQueueItemProvider provider) {
        synchronized (this) {
            int zeroPointOffset = this.queue.size();
            int sourceType = provider.getSourceType();
            int size = sourceType - zeroPointOffset;
            if (size <= 0) return; // update is smaller than queue - ignore
            this.queue.ensureCapacity(sourceType);
            int index = getItemIndex(this.queue.get(this.queue.size() - 1)) + 1;
            IndexGenerator indexGenerator;
            if (shouldShuffleProvider(provider, 2)) {
                indexGenerator = new RandomIndexGenerator(index, size);
            } else {
                indexGenerator = new SequentialIndexGenerator(index, size);
            }
            int providerId = provider.getProviderId();
            int startIndex = this.queue.size();
            index = indexGenerator.next();
            int currentIndex = startIndex;
            while (index != -1) {
                long itemId = makeItemId(providerId, index);
                this.queue.add(currentIndex, itemId);
                index = indexGenerator.next();
                ++currentIndex;
            }
            if (startIndex - this.currentIndex <= POSITION_CACHE_SIZE)
                items = null; // invalidate the items cache
            eventHandler.obtainMessage(MSG_ON_QUEUE_CHANGED).sendToTarget();
            eventHandler.obtainMessage(MSG_ON_ITEMS_CHANGED, 0, 0).sendToTarget();
            handler.removeMessages(MSG_SAVE_ITEMS);
            handler.obtainMessage(MSG_SAVE_ITEMS).sendToTarget();
        }
    }

    /**
     * Collects up to 100 playable items after currentIndex without wrapping, so the window stops
     * at the end of the queue. A currentIndex of -1 starts at position 0, and an empty queue gives
     * an empty list.
     */
    public final ArrayList<PlayerQueueItem> buildItemList(int currentIndex, QueueOrder order,
                                                          SparseArray<PlaybackQueueItemProvider> providers,
                                                          LruCache<Long, PlayerQueueItem> cache) {
        ArrayList<PlayerQueueItem> newItems = new ArrayList<PlayerQueueItem>();
        System.currentTimeMillis();
        order.size();
        providers.size();
        cache.size();

        int offset = findNextIndex(currentIndex, 0, order, providers, cache);
        while (offset != -1 && newItems.size() < POSITION_CACHE_SIZE) {
            newItems.add(getItemAt(offset, order, providers, cache));
            offset = findNextIndex(offset, 0, order, providers, cache);
        }
        newItems.trimToSize();

        System.currentTimeMillis();
        newItems.size();
        return newItems;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Every executor thread gets the same name, which makes queue loads easy to spot in thread
        // dumps.
        return new Thread(runnable, "PlaybackQueueManager:Executor");
    }

    @Override
    public void onPrepared(PlaybackQueueItemProvider provider) {
        provider.getProviderId();
        synchronized (this) {
            Pair<PlaybackQueueItemProvider, Integer> pair = pendingProviders.get(provider.getProviderId());
            if (pair != null) {
                pendingProviders.remove(provider.getProviderId());
                Message message = providerHandler.obtainMessage(MSG_INSERT_PROVIDER, pair.second, 0, pair.first);
                message.sendToTarget();
            } else if (activeProviders.contains(provider)) {
                activeProviders.remove(provider);
                if (activeProviders.isEmpty()) {
                    items = null;
                    eventHandler.obtainMessage(MSG_ON_INDEX_CHANGED, 1, 0).sendToTarget();
                    eventHandler.obtainMessage(MSG_ON_STATE_CHANGED, getFirstIndex(), 0).sendToTarget();
                    eventHandler.obtainMessage(MSG_ON_POSITION_CHANGED, getNextIndex(), 0).sendToTarget();
                    ready.open();
                }
            } else {
                provider.setShuffle(true);
            }
        }
    }

    @Override
    public void onProgress(PlaybackQueueItemProvider provider, int index) {
        synchronized (this) {
            long itemId = makeItemId(provider.getProviderId(), index);
            if (queue.indexOf(itemId) != -1) {
                PlayerMediaItem mediaItem = provider.getItem(index);
                if (mediaItem != null) {
                    QueueItemImpl queueItem = new QueueItemImpl(mediaItem, itemId);
                    itemCache.put(itemId, queueItem);
                    eventHandler.obtainMessage(MSG_ON_ITEM_ADDED, queueItem).sendToTarget();
                }
            }
        }
    }

    @Override
    public void onReleased(PlaybackQueueItemProvider provider) {
        if (provider.isLoaded() && provider == currentProvider) {
            providerHandler.obtainMessage(MSG_APPEND_PROVIDER, provider).sendToTarget();
        }
    }

    @Override
    public void addListener(QueueListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(QueueListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void reportState(PlaybackReporter playbackReporter, int position) {
        synchronized (this) {
            if (position < 0 || position >= queue.size()) return;
            long itemId = queue.get(position);
            int providerId = getProviderId(itemId);
            int itemIndex = getItemIndex(itemId);
            PlaybackQueueItemProvider provider = providers.get(providerId);
            if (provider != null) provider.reportItem(playbackReporter, itemIndex);
        }
    }

    @Override
    public void onItemsChanged(List<ProviderItem> providerItems) {
        synchronized (this) {
            long itemId = queue.get(currentIndex);
            int providerId = getProviderId(itemId);
            int itemIndex = getItemIndex(itemId);
            handler.obtainMessage(MSG_ON_PROVIDER_SAVED, providerId, itemIndex, providerItems).sendToTarget();
        }
    }
}
