/*
 * STAND-IN for the media item table of Apple's MusicKit playback SDK: the "media_item" table of the playback queue
 * database, keyed by "store_id", which provider_media_item rows point to.
 */
package com.apple.android.music.playback.model;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/** The media_item table and its rows. */
public final class MediaItemSchema {
    private MediaItemSchema() {
    }

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE media_item (store_id INTEGER PRIMARY KEY, type INTEGER, title TEXT, album_title TEXT, "
                + "artwork_url TEXT, url TEXT, duration INTEGER, explicit INTEGER, playable INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS media_item;");
    }

    public static void clearMediaItems(SQLiteDatabase db) {
        db.delete("media_item", null, null);
    }

    /** The row of an item; null when its store id is not a number. */
    public static ContentValues toContentValues(StoreMediaItem item) {
        long storeId;
        try {
            storeId = Long.parseLong(item.getSubscriptionStoreId());
        } catch (NumberFormatException e) {
            return null;
        }
        ContentValues values = new ContentValues(9);
        values.put("store_id", storeId);
        values.put("type", item.getType());
        values.put("title", item.getTitle());
        values.put("album_title", item.getAlbumTitle());
        values.put("artwork_url", item.getArtworkUrl());
        values.put("url", item.getUrl());
        values.put("duration", item.getDuration());
        values.put("explicit", item.isExplicitContent() ? 1 : 0);
        values.put("playable", item.isPlayableContent() ? 1 : 0);
        return values;
    }
}
