package app.data.dao

import androidx.lifecycle.LiveData
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.lanrilor.data.model.home.podcast.PodcastMemory

/**
 * The Kotlin form of PodcastDao.java (the podcast repository), with the names PodcastRepositoryImp
 * implements. The suspend methods need a coroutine. getCachedPodcasts and getHistory return
 * directly, and the observe methods return LiveData.
 */
interface PodcastDao {
    suspend fun savePodcastMemory(podcast: PodcastMemory)

    /**
     * The saved play position in milliseconds, 0 when none is saved.
     */
    suspend fun getPodcastLastPosition(id: Int): Long

    suspend fun removePodcastMemory(id: Int)

    fun observeCachedPodcasts(): LiveData<List<PodcastContent>>

    fun getCachedPodcasts(): List<PodcastContent>

    fun getHistory(): List<PodcastHistory>

    fun observeHistory(): LiveData<List<PodcastHistory>>

    /**
     * The history, most recently played first.
     */
    fun observeHistoryItems(): LiveData<List<PodcastHistory>>

    suspend fun addPodcastToHistory(podcast: PodcastHistory)

    suspend fun replacePodcastToHistory(podcast: PodcastHistory)

    suspend fun addPodcastToFavorites(podcast: PodcastContent)

    suspend fun replacePodcastToFavorites(podcast: PodcastContent)

    suspend fun removePodcastFromFavorites(id: Int)

    fun observeFavoritePodcasts(): LiveData<List<PodcastContent>>

    suspend fun isPodcastInFavoritesList(id: Int): Boolean

    /**
     * Removes every stored trace of a podcast.
     */
    suspend fun removePodcastFromCache(id: Int)

    /**
     * The first podcasts of the server's list.
     */
    suspend fun fetchPodcastList(): List<PodcastContent>

    suspend fun fetchPodcastProximity(lad: String, lng: String): List<PodcastContent>

    suspend fun fetchPodcastByCategory(id: Int): List<PodcastContent>

    suspend fun fetchPodcastById(id: Int): List<PodcastContent>

    suspend fun fetchPodcastProximityByZone(id: String): List<PodcastContent>
}
