package com.lanrilor.data.db;

import android.content.Context;

import app.db.migration.PodcastDao;
import app.db.migration.PodcastMemoryDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m.w.g;
import m.w.m_2;
import m.w.o_2;
import m.y.a.c;

/**
 * Room-style database over four tables: replay, podcast, history and memory. The SQL in the create
 * callback, the expected column maps in the check callback and the table list in d() all describe
 * the same schema, so change all three together.
 */
public final class Database_Impl extends Database {
  public volatile PodcastMemoryDao replayDao;

  @Override
  public c e(final g _configuration) {
    final o_2 _openCallback = new o_2(_configuration, new o_2.a(2) {
      @Override
      public void a(final m.y.a.b_2 _db) {
        // replay, history and memory are keyed by their own id, so a second row with the same id
        // replaces or conflicts with the first.
        _db.t("CREATE TABLE IF NOT EXISTS `replay` (`id` INTEGER NOT NULL, `date` TEXT NOT NULL, `duration` TEXT NOT NULL, `streamId` INTEGER NOT NULL, `url` TEXT NOT NULL, `zoneId` INTEGER NOT NULL, `fullReplayUrl` TEXT NOT NULL, `localReplayPath` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Here id is not the key: fakeId is an autoincrement primary key, so podcast may hold
        // several rows with the same id.
        _db.t("CREATE TABLE IF NOT EXISTS `podcast` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `image` TEXT NOT NULL, `sound` TEXT NOT NULL, `author` TEXT NOT NULL, `fullSoundUrl` TEXT NOT NULL, `fullImageUrl` TEXT NOT NULL, `isFavoriteOn` INTEGER NOT NULL, `fakeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // updateAt is the only column in the schema without NOT NULL, so history rows may leave it
        // empty.
        _db.t("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `duration` TEXT NOT NULL, `image` TEXT NOT NULL, `sound` TEXT NOT NULL, `author` TEXT NOT NULL, `fullSoundUrl` TEXT NOT NULL, `fullImageUrl` TEXT NOT NULL, `isFavoriteOn` INTEGER NOT NULL, `updateAt` INTEGER, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS `memory` (`id` INTEGER NOT NULL, `seekTo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This literal must stay identical to the first string passed after the callback below.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6113fdf18e0d5c81380d1c1bf4465331')");
      }

      @Override
      public o_2.b_2 b(final m.y.a.b_2 _db) {
        // Each expected column set must mirror its CREATE TABLE statement exactly, or opening an
        // existing database reports a mismatch.
        final HashMap<String, m.w.w.c.a> _columnsReplay = new HashMap<String, m.w.w.c.a>(10);
        _columnsReplay.put("id", new m.w.w.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsReplay.put("date", new m.w.w.c.a("date", "TEXT", true, 0, null, 1));
        _columnsReplay.put("duration", new m.w.w.c.a("duration", "TEXT", true, 0, null, 1));
        _columnsReplay.put("streamId", new m.w.w.c.a("streamId", "INTEGER", true, 0, null, 1));
        _columnsReplay.put("url", new m.w.w.c.a("url", "TEXT", true, 0, null, 1));
        _columnsReplay.put("zoneId", new m.w.w.c.a("zoneId", "INTEGER", true, 0, null, 1));
        _columnsReplay.put("fullReplayUrl", new m.w.w.c.a("fullReplayUrl", "TEXT", true, 0, null, 1));
        _columnsReplay.put("localReplayPath", new m.w.w.c.a("localReplayPath", "TEXT", true, 0, null, 1));
        _columnsReplay.put("title", new m.w.w.c.a("title", "TEXT", true, 0, null, 1));
        _columnsReplay.put("description", new m.w.w.c.a("description", "TEXT", true, 0, null, 1));
        final HashSet<m.w.w.c.b_2> _foreignKeysReplay = new HashSet<m.w.w.c.b_2>(0);
        final HashSet<m.w.w.c.d_2> _indicesReplay = new HashSet<m.w.w.c.d_2>(0);
        final m.w.w.c _infoReplay = new m.w.w.c("replay", _columnsReplay, _foreignKeysReplay, _indicesReplay);
        final m.w.w.c _existingReplay = m.w.w.c.a(_db, "replay");
        // Tables are checked in order, and the first mismatch returns at once with its table,
        // expected and found shapes, so later tables are not checked.
        if (!_infoReplay.equals(_existingReplay)) {
          return new o_2.b_2(false, "replay(com.lanrilor.data.model.home.replay.ReplayContent).\n"
                  + " Expected:\n" + _infoReplay + "\n"
                  + " Found:\n" + _existingReplay);
        }
        final HashMap<String, m.w.w.c.a> _columnsPodcast = new HashMap<String, m.w.w.c.a>(11);
        _columnsPodcast.put("id", new m.w.w.c.a("id", "INTEGER", true, 0, null, 1));
        _columnsPodcast.put("title", new m.w.w.c.a("title", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("description", new m.w.w.c.a("description", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("duration", new m.w.w.c.a("duration", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("image", new m.w.w.c.a("image", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("sound", new m.w.w.c.a("sound", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("author", new m.w.w.c.a("author", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("fullSoundUrl", new m.w.w.c.a("fullSoundUrl", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("fullImageUrl", new m.w.w.c.a("fullImageUrl", "TEXT", true, 0, null, 1));
        _columnsPodcast.put("isFavoriteOn", new m.w.w.c.a("isFavoriteOn", "INTEGER", true, 0, null, 1));
        // The 1 in this entry lines up with fakeId being the PRIMARY KEY in the CREATE statement;
        // id gets 0 here, unlike in replay, history and memory.
        _columnsPodcast.put("fakeId", new m.w.w.c.a("fakeId", "INTEGER", true, 1, null, 1));
        final HashSet<m.w.w.c.b_2> _foreignKeysPodcast = new HashSet<m.w.w.c.b_2>(0);
        final HashSet<m.w.w.c.d_2> _indicesPodcast = new HashSet<m.w.w.c.d_2>(0);
        final m.w.w.c _infoPodcast = new m.w.w.c("podcast", _columnsPodcast, _foreignKeysPodcast, _indicesPodcast);
        final m.w.w.c _existingPodcast = m.w.w.c.a(_db, "podcast");
        if (!_infoPodcast.equals(_existingPodcast)) {
          return new o_2.b_2(false, "podcast(com.lanrilor.data.model.home.podcast.PodcastContent).\n"
                  + " Expected:\n" + _infoPodcast + "\n"
                  + " Found:\n" + _existingPodcast);
        }
        final HashMap<String, m.w.w.c.a> _columnsHistory = new HashMap<String, m.w.w.c.a>(11);
        _columnsHistory.put("id", new m.w.w.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsHistory.put("title", new m.w.w.c.a("title", "TEXT", true, 0, null, 1));
        _columnsHistory.put("description", new m.w.w.c.a("description", "TEXT", true, 0, null, 1));
        _columnsHistory.put("duration", new m.w.w.c.a("duration", "TEXT", true, 0, null, 1));
        _columnsHistory.put("image", new m.w.w.c.a("image", "TEXT", true, 0, null, 1));
        _columnsHistory.put("sound", new m.w.w.c.a("sound", "TEXT", true, 0, null, 1));
        _columnsHistory.put("author", new m.w.w.c.a("author", "TEXT", true, 0, null, 1));
        _columnsHistory.put("fullSoundUrl", new m.w.w.c.a("fullSoundUrl", "TEXT", true, 0, null, 1));
        _columnsHistory.put("fullImageUrl", new m.w.w.c.a("fullImageUrl", "TEXT", true, 0, null, 1));
        _columnsHistory.put("isFavoriteOn", new m.w.w.c.a("isFavoriteOn", "INTEGER", true, 0, null, 1));
        // false here matches updateAt being declared without NOT NULL.
        _columnsHistory.put("updateAt", new m.w.w.c.a("updateAt", "INTEGER", false, 0, null, 1));
        final HashSet<m.w.w.c.b_2> _foreignKeysHistory = new HashSet<m.w.w.c.b_2>(0);
        final HashSet<m.w.w.c.d_2> _indicesHistory = new HashSet<m.w.w.c.d_2>(0);
        final m.w.w.c _infoHistory = new m.w.w.c("history", _columnsHistory, _foreignKeysHistory, _indicesHistory);
        final m.w.w.c _existingHistory = m.w.w.c.a(_db, "history");
        if (!_infoHistory.equals(_existingHistory)) {
          return new o_2.b_2(false, "history(com.lanrilor.data.model.home.podcast.PodcastHistory).\n"
                  + " Expected:\n" + _infoHistory + "\n"
                  + " Found:\n" + _existingHistory);
        }
        final HashMap<String, m.w.w.c.a> _columnsMemory = new HashMap<String, m.w.w.c.a>(2);
        _columnsMemory.put("id", new m.w.w.c.a("id", "INTEGER", true, 1, null, 1));
        _columnsMemory.put("seekTo", new m.w.w.c.a("seekTo", "INTEGER", true, 0, null, 1));
        final HashSet<m.w.w.c.b_2> _foreignKeysMemory = new HashSet<m.w.w.c.b_2>(0);
        final HashSet<m.w.w.c.d_2> _indicesMemory = new HashSet<m.w.w.c.d_2>(0);
        final m.w.w.c _infoMemory = new m.w.w.c("memory", _columnsMemory, _foreignKeysMemory, _indicesMemory);
        final m.w.w.c _existingMemory = m.w.w.c.a(_db, "memory");
        if (!_infoMemory.equals(_existingMemory)) {
          return new o_2.b_2(false, "memory(com.lanrilor.data.model.home.podcast.PodcastMemory).\n"
                  + " Expected:\n" + _infoMemory + "\n"
                  + " Found:\n" + _existingMemory);
        }
        // Reached only when all four tables match.
        return new o_2.b_2(true, null);
      }
    }, "6113fdf18e0d5c81380d1c1bf4465331", "f53189e4f357b8f35cf2fca60dcb8ab1");
    final Context _context = _configuration.b;
    final String _name = _configuration.c;
    // A null context fails before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory has to be the framework one, whose helper is built directly below.
    final m.y.a.g.c _factory = (m.y.a.g.c) _configuration.a;
    return new m.y.a.g.b_2(_context, _name, _openCallback, false);
  }

  @Override
  public m_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must list every table created above.
    return new m_2(this, _shadowTablesMap, _viewTables, "replay","podcast","history","memory");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // No converter classes are registered for this dao.
    _typeConvertersMap.put(PodcastMemoryDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends m.w.v.a>> h() {
    // Always returns a new, empty set.
    final HashSet<Class<? extends m.w.v.a>> _autoMigrationSpecsSet = new HashSet<Class<? extends m.w.v.a>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<m.w.v.b_2> g(
      final Map<Class<? extends m.w.v.a>, m.w.v.a> autoMigrationSpecsMap) {
    // Always returns an empty, fixed-size list.
    return Arrays.asList();
  }

  @Override
  public PodcastMemoryDao podcastMemoryDao() {
    // Fast path without locking; the field is volatile, so a reader that sees it non-null also
    // sees a fully built dao.
    if (replayDao != null) {
      return replayDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so racing callers share one PodcastDao.
        if(replayDao == null) {
          replayDao = new PodcastDao(this);
        }
        return replayDao;
      }
    }
  }
}
