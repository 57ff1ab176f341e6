/*
 * Room DAO for four tables: memory (play positions), podcast (favourites), history and replay.
 * Writes go through insertion adapters or compiled shared statements inside a transaction on the
 * database's query executor. Suspend reads use that same executor. The plain getters query on the
 * calling thread. The observe methods return LiveData that reruns its query whenever the named
 * table changes. Cursor rows are mapped to model objects by column name.
 */
package app.db.migration

import android.database.Cursor
import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.lanrilor.data.model.home.podcast.PodcastMemory
import com.lanrilor.data.model.home.replay.ReplayContent
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The DAO that Database_Impl creates, written against Room's runtime the way its annotation
 * processor writes one: shared statements for inserts, updates and deletes, RoomSQLiteQuery with
 * bound parameters for reads, and InvalidationTracker LiveData for the observe methods.
 */
class PodcastDao(private val db: RoomDatabase) : PodcastMemoryDao {

    /**
     * Lazy, so the executor is read at the first suspend call; reads and writes then run on Room's
     * query thread pool instead of on the caller's thread.
     */
    private val queryDispatcher by lazy { db.queryExecutor.asCoroutineDispatcher() }

    private val insertionOfMemory = object : EntityInsertionAdapter<PodcastMemory>(db) {
        // OR REPLACE keeps one position per content id: saving again for the same id overwrites
        // the earlier seekTo.
        override fun createQuery() = "INSERT OR REPLACE INTO `memory` (`id`,`seekTo`) VALUES (?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: PodcastMemory) {
            stmt.bindLong(1, value.contentId.toLong())
            stmt.bindLong(2, value.seekPosition)
        }
    }

    // fakeId 0 is bound as NULL, so SQLite assigns the next autoincrement key.
    private val insertionOfPodcast = object : EntityInsertionAdapter<PodcastContent>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `podcast` (`id`,`title`,`description`,`duration`,`image`,`sound`,`author`,`fullSoundUrl`,`fullImageUrl`,`isFavoriteOn`,`fakeId`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

        override fun bind(stmt: SupportSQLiteStatement, value: PodcastContent) {
            stmt.bindLong(1, value.id.toLong())
            // Android's SQLite rejects a null in bindString, so every string field of the entity
            // must be non-null here.
            stmt.bindString(2, value.title)
            stmt.bindString(3, value.description)
            stmt.bindString(4, value.duration)
            stmt.bindString(5, value.image)
            stmt.bindString(6, value.sound)
            stmt.bindString(7, value.author)
            stmt.bindString(8, value.fullSoundUrl)
            stmt.bindString(9, value.fullImageUrl)
            // Booleans are stored as 1 or 0; podcastOf reads them back with != 0 and
            // observeFavoritePodcasts filters on = 1.
            stmt.bindLong(10, if (value.isFavoriteOn) 1L else 0L)
            // With fakeId 7, nullif(7, 0) is 7 and the value is stored unchanged; only 0 turns
            // into NULL.
            stmt.bindLong(11, value.fakeId.toLong())
        }
    }

    private val insertionOfHistory = object : EntityInsertionAdapter<PodcastHistory>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `history` (`id`,`title`,`description`,`duration`,`image`,`sound`,`author`,`fullSoundUrl`,`fullImageUrl`,`isFavoriteOn`,`updateAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: PodcastHistory) {
            stmt.bindLong(1, value.id.toLong())
            stmt.bindString(2, value.title)
            stmt.bindString(3, value.description)
            stmt.bindString(4, value.duration)
            stmt.bindString(5, value.image)
            stmt.bindString(6, value.sound)
            stmt.bindString(7, value.author)
            stmt.bindString(8, value.fullSoundUrl)
            stmt.bindString(9, value.fullImageUrl)
            stmt.bindLong(10, if (value.isFavoriteOn) 1L else 0L)
            val updateAt = value.updateAt
            // A null updateAt is stored as NULL, and SQLite sorts NULL below every number, so
            // under ORDER BY updateAt DESC these rows come last and trimHistory removes them
            // first.
            if (updateAt == null) stmt.bindNull(11) else stmt.bindLong(11, updateAt)
        }
    }

    private val insertionOfReplay = object : EntityInsertionAdapter<ReplayContent>(db) {
        override fun createQuery() = "INSERT OR REPLACE INTO `replay` (`id`,`date`,`duration`,`streamId`,`url`,`zoneId`,`fullReplayUrl`,`localReplayPath`,`title`,`description`) VALUES (?,?,?,?,?,?,?,?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: ReplayContent) {
            stmt.bindLong(1, value.id.toLong())
            stmt.bindString(2, value.date)
            stmt.bindString(3, value.duration)
            stmt.bindLong(4, value.streamId.toLong())
            stmt.bindString(5, value.url)
            stmt.bindLong(6, value.zoneId.toLong())
            stmt.bindString(7, value.fullReplayUrl)
            stmt.bindString(8, value.localReplayPath)
            stmt.bindString(9, value.title)
            stmt.bindString(10, value.description)
        }
    }

    /**
     * Each shared statement is compiled once and reused; execute acquires it and releases it after
     * every run.
     */
    private val removalOfMemory = statement("DELETE FROM memory WHERE id = ?")
    /**
     * Changes the flag on the history copy only; the podcast table is written by insertFavorite
     * and deleteFavorite.
     */
    private val updateOfFavoriteFlag = statement("UPDATE history SET isFavoriteOn = ? WHERE id = ?")
    private val removalOfFavorite = statement("DELETE FROM podcast WHERE id = ?")
    private val removalOfHistory = statement("DELETE FROM history WHERE id = ?")
    /**
     * Keeps the 30 rows with the newest updateAt: with 32 rows the two oldest are deleted, and
     * with 30 or fewer nothing is.
     */
    private val trimOfHistory = statement("DELETE FROM history WHERE id NOT IN (SELECT id FROM history ORDER BY updateAt DESC LIMIT 30)")
    /**
     * Deletes the replays of every zone, not of one zone.
     */
    private val removalOfReplays = statement("DELETE FROM replay")

    override suspend fun insertMemory(memory: PodcastMemory) = write { insertionOfMemory.insert(memory) }

    /**
     * The first row is returned, or null when no position is stored for the id.
     */
    override suspend fun getPodcastMemory(id: Int): PodcastMemory? = read {
        select("SELECT * FROM memory WHERE id = ?", id) { cursor ->
            PodcastMemory(
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "seekTo"))
            )
        }.firstOrNull()
    }

    override suspend fun removePodcastMemory(id: Int) = write { execute(removalOfMemory, id.toLong()) }

    override fun observeCachedPodcasts(): LiveData<List<PodcastContent>> =
        observe("podcast") { getCachedPodcasts() }

    /**
     * Not suspend: the query runs on the calling thread, and Room refuses that on the main thread
     * unless main-thread queries are allowed.
     */
    override fun getCachedPodcasts(): List<PodcastContent> = select("SELECT * FROM podcast", null, ::podcastOf)

    override fun observeFavoritePodcasts(): LiveData<List<PodcastContent>> = observe("podcast") {
        // Autoincrement keys grow with each insert, so fakeId DESC lists the most recently
        // inserted favourites first.
        select("SELECT * FROM podcast WHERE isFavoriteOn = 1 ORDER BY fakeId DESC", null, ::podcastOf)
    }

    override suspend fun insertFavorite(content: PodcastContent) = write { insertionOfPodcast.insert(content) }

    override suspend fun updateFavoriteFlag(isFavorite: Boolean, id: Int) =
        write { execute(updateOfFavoriteFlag, if (isFavorite) 1L else 0L, id.toLong()) }

    override suspend fun deleteFavorite(id: Int) = write { execute(removalOfFavorite, id.toLong()) }

    override suspend fun countFavorite(id: Int): Int = read { count("SELECT COUNT(*) FROM podcast WHERE id = ?", id) }

    override fun getHistory(): List<PodcastHistory> =
        select("SELECT * FROM history ORDER BY updateAt DESC", null, ::historyOf)

    override fun observeHistory(): LiveData<List<PodcastHistory>> =
        observe("history") { select("SELECT * FROM history", null, ::historyOf) }

    override fun observeHistoryItems(): LiveData<List<PodcastHistory>> = observe("history") { getHistory() }

    override suspend fun insertHistory(history: PodcastHistory) = write { insertionOfHistory.insert(history) }

    override suspend fun deleteHistoryById(id: Int) = write { execute(removalOfHistory, id.toLong()) }

    override suspend fun countHistory(): Int = read { count("SELECT COUNT(*) FROM history", null) }

    override suspend fun countInHistory(id: Int): Int = read { count("SELECT COUNT(*) FROM history WHERE id = ?", id) }

    override suspend fun trimHistory() = write { execute(trimOfHistory) }

    /**
     * The whole vararg array is inserted inside one transaction; an empty call writes nothing.
     */
    override suspend fun insertReplays(vararg content: ReplayContent) = write { insertionOfReplay.insert(content) }

    override suspend fun getReplayByZoneId(zoneId: Int): List<ReplayContent> =
        read { select("SELECT * FROM replay WHERE zoneId = ?", zoneId, ::replayOf) }

    override fun observeReplays(): LiveData<List<ReplayContent>> =
        observe("replay") { select("SELECT * FROM replay", null, ::replayOf) }

    override suspend fun clearReplays() = write { execute(removalOfReplays) }

    private fun statement(sql: String) = object : SharedSQLiteStatement(db) {
        override fun createQuery() = sql
    }

    /**
     * Binds the arguments in order (a statement's parameters are 1-based) and runs the statement,
     * releasing it for the next call.
     */
    private fun execute(statement: SharedSQLiteStatement, vararg args: Long) {
        val stmt = statement.acquire()
        try {
            // Parameters are 1-based: for (1L, 12L) index 0 binds to ?1 and index 1 to ?2;
            // statements without arguments bind nothing.
            args.forEachIndexed { index, arg -> stmt.bindLong(index + 1, arg) }
            stmt.executeUpdateDelete()
        } finally {
            // Released in finally so the statement can be acquired again even after a failed
            // update.
            statement.release(stmt)
        }
    }

    /**
     * Handles zero or one Int parameter; a null arg means the SQL has no placeholder.
     */
    private fun <T> select(sql: String, arg: Int?, map: (Cursor) -> T): List<T> {
        // The second argument is the placeholder count Room's pooled query is sized for.
        val query = RoomSQLiteQuery.acquire(sql, if (arg == null) 0 else 1)
        if (arg != null) query.bindLong(1, arg.toLong())
        val cursor = DBUtil.query(db, query, false, null)
        try {
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) {
                result.add(map(cursor))
            }
            return result
        } finally {
            cursor.close()
            // release returns the query object to Room's pool, so it must not be used after this.
            query.release()
        }
    }

    /**
     * COUNT(*) always yields one row; the ?: 0 only covers an empty cursor.
     */
    private fun count(sql: String, arg: Int?): Int = select(sql, arg) { it.getInt(0) }.firstOrNull() ?: 0

    private fun <T> observe(table: String, query: () -> T): LiveData<T> =
        db.invalidationTracker.createLiveData(arrayOf(table), false) { query() }

    private suspend fun <T> read(block: () -> T): T = withContext(queryDispatcher) { block() }

    /**
     * Writes run in a transaction: ending it refreshes the invalidation tracker, which re-runs the
     * LiveData queries of the tables written.
     */
    private suspend fun write(block: () -> Unit) = withContext(queryDispatcher) {
        // If block throws, setTransactionSuccessful is skipped, so endTransaction rolls the whole
        // block back and the exception propagates to the caller.
        db.beginTransaction()
        try {
            block()
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Columns are found by name, so the column order of SELECT * does not matter;
     * getColumnIndexOrThrow throws if a column is missing.
     */
    private fun podcastOf(cursor: Cursor) = PodcastContent(
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "duration")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sound")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "author")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fullSoundUrl")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fullImageUrl")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFavoriteOn")) != 0,
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fakeId"))
    )

    private fun historyOf(cursor: Cursor): PodcastHistory {
        // The index is looked up once because it is needed twice: for the null check and for the
        // read.
        val updateAt = CursorUtil.getColumnIndexOrThrow(cursor, "updateAt")
        return PodcastHistory(
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "duration")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sound")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "author")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fullSoundUrl")),
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fullImageUrl")),
            cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFavoriteOn")) != 0,
            if (cursor.isNull(updateAt)) null else cursor.getLong(updateAt)
        )
    }

    private fun replayOf(cursor: Cursor) = ReplayContent(
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "date")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "duration")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "streamId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "url")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "zoneId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fullReplayUrl")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "localReplayPath")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description"))
    )
}
