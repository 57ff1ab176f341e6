/*
 * Stores a provider's items in SQLite: each item row goes into media_item, and a link row holding
 * the provider id and position goes into provider_media_item. Items are read back joined and
 * sorted by position. Deletion removes only the link rows.
 */
package com.apple.android.music.playback.queue.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.apple.android.music.playback.model.MediaItemSchema;
import com.apple.android.music.playback.model.StoreMediaItem;
import com.apple.android.music.playback.queue.PlaybackQueue;
import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;

import java.util.List;

public final class ProviderMediaItemDao {
    public final PlaybackQueue playbackQueue;

    public ProviderMediaItemDao(PlaybackQueue playbackQueue) {
        this.playbackQueue = playbackQueue;
    }

    public int insertItems(PlaybackQueueItemProvider provider, List<StoreMediaItem> items) {
        return insertItemsAt(provider, items, 0);
    }

    /**
     * Returns the next free position. Items without a subscription store id, or whose inserts
     * throw, get no link and do not advance the position: starting at 0 with three items where the
     * second lacks an id stores positions 0 and 1 and returns 2.
     */
    public int insertItemsAt(PlaybackQueueItemProvider provider, List<StoreMediaItem> items, int startIndex) {
        SQLiteDatabase db = playbackQueue.getDatabase();
        for (StoreMediaItem item: items) {
            ContentValues retained = MediaItemSchema.toContentValues(item);
            String subscriptionStoreId = item.getSubscriptionStoreId();
            ContentValues transient_;
            if (subscriptionStoreId != null && !subscriptionStoreId.isEmpty()) {
                transient_ = new ContentValues(3);
                transient_.put("provider_id", provider.getProviderId());
                transient_.put("position", startIndex);
                transient_.put("media_item_id", Long.parseLong(item.getSubscriptionStoreId()));
            } else {
                transient_ = null;
            }
            // Both rows must be available; retained comes from MediaItemSchema and may be null.
            // CONFLICT_REPLACE overwrites any existing row with the same key.
            if (retained != null && transient_ != null) {
                try {
                    db.insertWithOnConflict("media_item", null, retained, SQLiteDatabase.CONFLICT_REPLACE);
                    db.insertWithOnConflict("provider_media_item", null, transient_, SQLiteDatabase.CONFLICT_REPLACE);
                } catch (Exception e) { continue; }
                ++startIndex;
            }
        }
        return startIndex;
    }

    /**
     * Queries items in the order they appear in the provider.
     */
    public Cursor queryItems(PlaybackQueueItemProvider provider) {
        SQLiteDatabase db = playbackQueue.getDatabase();
        String sql = String.format(
            "SELECT %1$s.* FROM %2$s, %1$s WHERE %2$s.%3$s = :providerId AND %1$s.%4$s = %2$s.%5$s ORDER BY %2$s.%6$s ASC",
            "media_item", "provider_media_item", "provider_id", "store_id", "media_item_id", "position");
        // Binds the provider id to the named parameter, and returns null instead of a cursor if
        // the query throws.
        try {
            return db.rawQuery(sql, new String[] { Integer.toString(provider.getProviderId()) });
        } catch (Exception e) {
            return null;
        }
    }

    public void deleteItems(PlaybackQueueItemProvider provider) {
        SQLiteDatabase db = playbackQueue.getDatabase();
        try {
            // Leaves media_item rows in place; only this provider's position links are removed,
            // and any failure is ignored.
            db.delete("provider_media_item", String.format("%s = ?", "provider_id"),
                new String[] { Integer.toString(provider.getProviderId()) });
        } catch (Exception e) { }
    }
}
