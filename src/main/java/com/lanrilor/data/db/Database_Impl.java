/*
 * Builds the SQLite open helper for a Room database at schema version 2, with four tables, and
 * supplies the pieces Room asks the subclass for: an invalidation tracker, the DAO and the list of
 * required type converters. RoomOpenHelper drives the anonymous delegate. It creates or drops
 * tables, checks the live schema against hard-coded column maps and forwards lifecycle events to
 * the registered callbacks. clearAllTables empties every table in one transaction and then
 * compacts the file. getDao creates a single shared PodcastDao lazily, guarded by a lock.
 */
package com.lanrilor.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.migration.PodcastDao;
import app.db.migration.PodcastMemoryDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-style database over four tables: replay, podcast, history and memory. The SQL in the create
 * callback, the expected column maps in the check callback and the table list in
 * createInvalidationTracker() all describe the same schema, so change all three together.
 */
public final class Database_Impl extends Database {
  /**
   * Cached DAO, null until the first getDao call; volatile so that the unlocked read in getDao
   * sees a fully published instance.
   */
  public volatile PodcastMemoryDao replayDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // The 2 is the schema version handed to Room; the two hash strings passed after the delegate
    // are the identity hash and the legacy hash that RoomOpenHelper checks against
    // room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // None of the tables declares a foreign key, so the drop order does not matter; callbacks
        // hear of the destructive migration only after all four tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `replay`");
        _db.execSQL("DROP TABLE IF EXISTS `podcast`");
        _db.execSQL("DROP TABLE IF EXISTS `history`");
        _db.execSQL("DROP TABLE IF EXISTS `memory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Tables are built in createAllTables; this method only forwards the event to the callbacks
      // registered on the database.
      @Override
      protected void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The open database is kept and the invalidation tracker gets its triggers on it, so the
        // LiveData queries re-run after each write.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // Callbacks run after mDatabase is set and tracking starts, so they can already query and
        // write through the database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes FTS sync triggers; no FTS table is declared
        // here, which is also why the shadow table map is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Each column's type and NOT NULL flag must match _columnsReplay in onValidateSchema
        // exactly, or the open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `replay` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `duration` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `url` TEXT NOT NULL, `zoneId` INTEGER NOT NULL, `fullReplayUrl` TEXT NOT NULL, `localReplayPath` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key here is the autoincrement fakeId, not id, so two podcast rows may share the same
        // id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `podcast` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `image` TEXT NOT NULL, `sound` TEXT NOT NULL, `author` TEXT NOT NULL, `fullSoundUrl` TEXT NOT NULL, `fullImageUrl` TEXT NOT NULL, `isFavoriteOn` INTEGER NOT NULL, `fakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // updateAt is the only column in the schema without NOT NULL, matching the notNull=false
        // entry in the history check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `image` TEXT NOT NULL, `sound` TEXT NOT NULL, `author` TEXT NOT NULL, `fullSoundUrl` TEXT NOT NULL, `fullImageUrl` TEXT NOT NULL, `isFavoriteOn` INTEGER NOT NULL, `updateAt` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `memory` (`id` INTEGER NOT NULL, `seekTo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first hash passed to RoomOpenHelper, or later opens
        // cannot verify the schema; INSERT OR REPLACE keeps a single row under the same key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6113fdf18e0d5c81380d1c1bf4465331')");
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, notNull, primary key position (0 means not part of
        // the key) and default value, followed by a final 1; for example, replay.id is INTEGER,
        // NOT NULL and first in the key.
        final HashMap<String, TableInfo.Column> _columnsReplay = new HashMap<String, TableInfo.Column>(10);
        _columnsReplay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReplay.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsReplay.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
        _columnsReplay.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 0, null, 1));
        _columnsReplay.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsReplay.put("zoneId", new TableInfo.Column("zoneId", "INTEGER", true, 0, null, 1));
        _columnsReplay.put("fullReplayUrl", new TableInfo.Column("fullReplayUrl", "TEXT", true, 0, null, 1));
        _columnsReplay.put("localReplayPath", new TableInfo.Column("localReplayPath", "TEXT", true, 0, null, 1));
        _columnsReplay.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsReplay.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplay = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReplay = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplay = new TableInfo("replay", _columnsReplay, _foreignKeysReplay, _indicesReplay);
        // TableInfo.read reads the live schema from the database, and equals compares it with the
        // expected info. The method returns at the first table that differs, so the tables after
        // it go unchecked in that pass.
        final TableInfo _existingReplay = TableInfo.read(_db, "replay");
        if (!_infoReplay.equals(_existingReplay)) {
          return new RoomOpenHelper.ValidationResult(false, "replay(com.lanrilor.data.model.home.replay.ReplayContent).\n"
                  + " Expected:\n" + _infoReplay + "\n"
                  + " Found:\n" + _existingReplay);
        }
        final HashMap<String, TableInfo.Column> _columnsPodcast = new HashMap<String, TableInfo.Column>(11);
        _columnsPodcast.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsPodcast.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("sound", new TableInfo.Column("sound", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("fullSoundUrl", new TableInfo.Column("fullSoundUrl", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("fullImageUrl", new TableInfo.Column("fullImageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("isFavoriteOn", new TableInfo.Column("isFavoriteOn", "INTEGER", true, 0, null, 1));
        // fakeId holds key position 1 and id holds 0, mirroring the PRIMARY KEY on fakeId in the
        // CREATE statement.
        _columnsPodcast.put("fakeId", new TableInfo.Column("fakeId", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPodcast = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPodcast = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPodcast = new TableInfo("podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
        final TableInfo _existingPodcast = TableInfo.read(_db, "podcast");
        if (!_infoPodcast.equals(_existingPodcast)) {
          return new RoomOpenHelper.ValidationResult(false, "podcast(com.lanrilor.data.model.home.podcast.PodcastContent).\n"
                  + " Expected:\n" + _infoPodcast + "\n"
                  + " Found:\n" + _existingPodcast);
        }
        final HashMap<String, TableInfo.Column> _columnsHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsHistory.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsHistory.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
        _columnsHistory.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsHistory.put("sound", new TableInfo.Column("sound", "TEXT", true, 0, null, 1));
        _columnsHistory.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, 1));
        _columnsHistory.put("fullSoundUrl", new TableInfo.Column("fullSoundUrl", "TEXT", true, 0, null, 1));
        _columnsHistory.put("fullImageUrl", new TableInfo.Column("fullImageUrl", "TEXT", true, 0, null, 1));
        _columnsHistory.put("isFavoriteOn", new TableInfo.Column("isFavoriteOn", "INTEGER", true, 0, null, 1));
        _columnsHistory.put("updateAt", new TableInfo.Column("updateAt", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistory = new TableInfo("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final TableInfo _existingHistory = TableInfo.read(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "history(com.lanrilor.data.model.home.podcast.PodcastHistory).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsMemory = new HashMap<String, TableInfo.Column>(2);
        _columnsMemory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMemory.put("seekTo", new TableInfo.Column("seekTo", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMemory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMemory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMemory = new TableInfo("memory", _columnsMemory, _foreignKeysMemory, _indicesMemory);
        final TableInfo _existingMemory = TableInfo.read(_db, "memory");
        if (!_infoMemory.equals(_existingMemory)) {
          return new RoomOpenHelper.ValidationResult(false, "memory(com.lanrilor.data.model.home.podcast.PodcastMemory).\n"
                  + " Expected:\n" + _infoMemory + "\n"
                  + " Found:\n" + _existingMemory);
        }
        // Reached only when all four tables match their expected columns, foreign keys and
        // indices.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6113fdf18e0d5c81380d1c1bf4465331", "f53189e4f357b8f35cf2fca60dcb8ab1");
    // The callback above is built before this null check, but nothing uses it until the factory
    // creates the helper.
    final Context _context = _configuration.context;
    final String _name = _configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory (the framework one by default) builds the helper.
    final SupportSQLiteOpenHelper.Factory _factory = _configuration.sqliteOpenHelperFactory;
    return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so a failure part way rolls every table back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `replay`");
      _db.execSQL("DELETE FROM `podcast`");
      _db.execSQL("DELETE FROM `history`");
      _db.execSQL("DELETE FROM `memory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing moves the WAL contents into the main file before VACUUM reclaims space;
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS tables and no views; only the four listed
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "replay","podcast","history","memory");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(PodcastMemoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public PodcastMemoryDao getDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (replayDao != null) {
      return replayDao;
    } else {
      synchronized(this) {
        if(replayDao == null) {
          replayDao = new PodcastDao(this);
        }
        return replayDao;
      }
    }
  }
}
