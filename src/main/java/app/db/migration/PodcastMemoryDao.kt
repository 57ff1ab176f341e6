package app.db.migration

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.lanrilor.data.model.home.podcast.PodcastMemory
import com.lanrilor.data.model.home.replay.ReplayContent

/**
 * The Kotlin form of PodcastMemoryDao.java, with the names the repositories call. The suspend
 * methods run on the database's query executor; getCachedPodcasts and getHistory return lists
 * directly on the calling thread, and the observe methods return LiveData. PodcastDao carries the
 * SQL written on each method.
 */
@Dao
interface PodcastMemoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMemory(memory: PodcastMemory)

    @Query("SELECT * FROM memory WHERE id = :id")
    suspend fun getPodcastMemory(id: Int): PodcastMemory?

    @Query("DELETE FROM memory WHERE id = :id")
    suspend fun removePodcastMemory(id: Int)

    @Query("SELECT * FROM podcast")
    fun observeCachedPodcasts(): LiveData<List<PodcastContent>>

    @Query("SELECT * FROM podcast")
    fun getCachedPodcasts(): List<PodcastContent>

    @Query("SELECT * FROM podcast WHERE isFavoriteOn = 1 ORDER BY fakeId DESC")
    fun observeFavoritePodcasts(): LiveData<List<PodcastContent>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavorite(content: PodcastContent)

    /**
     * The flag lives on the history rows; the podcast rows are inserted or deleted instead.
     */
    @Query("UPDATE history SET isFavoriteOn = :isFavorite WHERE id = :id")
    suspend fun updateFavoriteFlag(isFavorite: Boolean, id: Int)

    @Query("DELETE FROM podcast WHERE id = :id")
    suspend fun deleteFavorite(id: Int)

    @Query("SELECT COUNT(*) FROM podcast WHERE id = :id")
    suspend fun countFavorite(id: Int): Int

    @Query("SELECT * FROM history ORDER BY updateAt DESC")
    fun getHistory(): List<PodcastHistory>

    @Query("SELECT * FROM history")
    fun observeHistory(): LiveData<List<PodcastHistory>>

    @Query("SELECT * FROM history ORDER BY updateAt DESC")
    fun observeHistoryItems(): LiveData<List<PodcastHistory>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertHistory(history: PodcastHistory)

    @Query("DELETE FROM history WHERE id = :id")
    suspend fun deleteHistoryById(id: Int)

    @Query("SELECT COUNT(*) FROM history")
    suspend fun countHistory(): Int

    @Query("SELECT COUNT(*) FROM history WHERE id = :id")
    suspend fun countInHistory(id: Int): Int

    /**
     * Keeps the 30 most recently updated history rows.
     */
    @Query("DELETE FROM history WHERE id NOT IN (SELECT id FROM history ORDER BY updateAt DESC LIMIT 30)")
    suspend fun trimHistory()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReplays(vararg content: ReplayContent)

    @Query("SELECT * FROM replay WHERE zoneId = :zoneId")
    suspend fun getReplayByZoneId(zoneId: Int): List<ReplayContent>

    @Query("SELECT * FROM replay")
    fun observeReplays(): LiveData<List<ReplayContent>>

    @Query("DELETE FROM replay")
    suspend fun clearReplays()
}
