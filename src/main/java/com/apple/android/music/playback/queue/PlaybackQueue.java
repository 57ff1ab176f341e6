package com.apple.android.music.playback.queue;

import android.database.sqlite.SQLiteDatabase;

import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.reporting.PlaybackReporter;

import java.util.List;

/**
 * Represents a sequence of items.
 */
public interface PlaybackQueue {
    /**
     * ProviderMediaItemDao reads and writes provider rows through this database.
     */
    SQLiteDatabase getDatabase();

    /**
     * Check a computed index here before passing it to getItem or getRowId.
     */
    boolean isValidIndex(int windowIndex);

    /**
     * Gets the queue item at the specified index.
     *
     * @param windowIndex Queue-relative item index.
     * @return {@link PlayerQueueItem} corresponding to queue index.
     */
    PlayerQueueItem getItem(int windowIndex);

    /**
     * Gets the rowId of the item at the specified window index.
     *
     * @param windowIndex The window index.
     * @return The rowId of the item at the specified window index.
     */
    int getRowId(int windowIndex);

    /**
     * Gets the number of media items in the backing queue.
     *
     * @return Number of items in the queue.
     */
    int getCount();

    /**
     * Loads an item provider.
     *
     * @param provider Provider to load.
     * @param ci       Call identifier.
     */
    void loadProvider(PlaybackQueueItemProvider provider, int ci);

    /**
     * Adds a listener to the backing queue.
     *
     * @param listener Listener to add to the queue.
     */
    void addListener(PlaybackQueue.QueueListener listener);

    /**
     * Removes a listener.
     *
     * @param listener Listener to remove from the queue.
     */
    void removeListener(PlaybackQueue.QueueListener listener);

    /**
     * Sets the current queue index.
     *
     * @param rowId Index to set current window position to.
     */
    void setCurrentIndex(int rowId);

    /**
     * Gets the current queue position.
     *
     * @return The current queue index.
     */
    int getPosition();

    /**
     * Seeks to a queue-relative position.
     *
     * @param position Queue-relative position to seek to.
     */
    void setPosition(int position);

    /**
     * Gets the first played item index.
     *
     * @return The first played item index.
     */
    int getFirstIndex();

    /**
     * Checks whether this queue is marked as shuffled.
     *
     * @return true if this queue is marked as shuffled, otherwise false.
     */
    boolean isShuffled();

    /**
     * Looks up a window index by the id reported from PlayerQueueItem.getPlaybackQueueId.
     */
    int indexOfQueueId(long id);

    int getWrappedIndex(int windowIndex);

    /**
     * Gets the items in the queue.
     */
    List<PlayerQueueItem> getItems();

    boolean isPlayable(int windowIndex);

    boolean isRepeating();

    int getPreviousIndex(int windowIndex);

    /**
     * Move an item to a destination location in the queue.
     *
     * @param rowId  The rowId of the item to be moved.
     * @param target The rowId of the item to use as a reference position for the move.
     */
    void moveItem(int rowId, int target);

    int getNextIndex();

    /**
     * Gets a queue-relative offset to the specified queue index.
     *
     * @param windowIndex Queue index to get offset for.
     * @return A relative distance to the specified windowIndex.
     */
    int getOffset(int windowIndex);

    /**
     * Looks up a window index by playback id, the same id that insertItems associates a provider
     * with.
     */
    int indexOfPlaybackId(long id);

    /**
     * Inserts items into the playback queue.
     *
     * @param playbackId    The id of the item to associate the provider with.
     * @param providerId    The id of the provider to insert.
     * @param insertionType The insertion type (See: {@link PlaybackQueueInsertionType})
     */
    void insertItems(long playbackId, long providerId, int insertionType);

    int getAdjustedIndex(int windowIndex);

    int getNextIndexAfter(int windowIndex);

    /**
     * Removes a single item by its id.
     *
     * @param rowId id of the item to remove.
     */
    void removeById(long rowId);

    /**
     * Removes a single item at some index.
     *
     * @param index index of the item to remove.
     */
    void removeAt(int index);

    /**
     * Clears the backing queue.
     */
    void clear();

    /**
     * Gets the number of played items.
     *
     * @return The number of played items.
     */
    int getPlayedCount();

    /**
     * Queues a state report.
     *
     * @param context The reporter for the state report.
     * @param ci      Call identifier.
     */
    void reportState(PlaybackReporter context, int ci);

    /**
     * Takes a rowId, not a window index; use getRowId to convert a window index.
     */
    String getStoreIdAt(int rowId);

    /**
     * Takes a rowId, not a window index.
     */
    long getQueueIdAt(int rowId);

    boolean isEmpty();

    void release();

    /**
     * In onStateChanged and onRangeChanged, ci carries a call identifier, as in loadProvider and
     * reportState.
     */
    interface QueueListener {
        // New item was added to the queue.
        void onItemAdded(PlaybackQueue queue, PlayerQueueItem item);

        // The playback queue position has changed.
        void onPositionChanged(PlaybackQueue queue, int index);

        // The playback queue index has changed.
        void onIndexChanged(PlaybackQueue queue, int index);

        // The playback queue has changed.
        void onStateChanged(PlaybackQueue queue, int ci);

        // A window was removed from the queue.
        void onItemRemoved(PlaybackQueue queue, int index);

        // Windows in a range were changed in the queue.
        void onRangeChanged(PlaybackQueue queue, int start, int end, int ci);

        // A playback queue error occurred.
        void onError(PlaybackQueue queue, Exception e);

        // A playback queue provider error occurred.
        void onProviderError(PlaybackQueue queue, PlaybackQueueItemProvider provider, Exception e);

        // The queue is ready.
        void onQueueReady(PlaybackQueue queue);
    }
}
