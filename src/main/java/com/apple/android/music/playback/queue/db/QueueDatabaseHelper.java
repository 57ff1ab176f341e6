/*
 * Opens the queue's SQLite database at schema version 3 under the session's database name. It
 * creates the media item table, the provider link table and an index over provider id, position
 * and media item id.
 */
package com.apple.android.music.playback.queue.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.model.MediaItemSchema;

public final class QueueDatabaseHelper extends SQLiteOpenHelper {
    public QueueDatabaseHelper(ApiSession apiSession) {
        super(apiSession.getContext(), apiSession.getDatabaseName(), null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MediaItemSchema.createTable(db);
        // media_item_id holds a media_item store_id, the column queryItems joins on.
        db.execSQL(String.format("CREATE TABLE %s (%s INTEGER, %s INTEGER, %s INTEGER, FOREIGN KEY (%s) REFERENCES %s(%s));",
            "provider_media_item", "provider_id", "position", "media_item_id", "media_item_id", "media_item", "store_id"));
        db.execSQL(String.format("CREATE INDEX %s ON %s (%s, %s, %s);",
            "provider_media_item_provider_id_position", "provider_media_item", "provider_id", "position", "media_item_id"));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change, up or down, drops all tables and recreates them, so stored queue
        // items are lost rather than migrated.
        MediaItemSchema.dropTable(db);
        db.execSQL(String.format("DROP INDEX IF EXISTS %s;", "provider_media_item_provider_id_position"));
        db.execSQL(String.format("DROP TABLE IF EXISTS %s;", "provider_media_item"));
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    /**
     * Empties the link table before the media items, using the writable database, and keeps the
     * schema.
     */
    public void clearProviderMediaItems() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("provider_media_item", null, null);
        MediaItemSchema.clearMediaItems(db);
    }
}
