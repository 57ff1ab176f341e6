/*
 * Serves podcast data from two sources: calls about stored data go straight to database.dao, while
 * fetch calls post a request body to apiClient and rewrite each returned item's sound and image
 * URLs from the response's base paths. Adding to history stamps the current time, keeps one entry
 * per id and trims once the count passes 30. Favorite writes change both the favorite rows and a
 * favorite flag by id, so the two must be changed together. The class implements PodcastDao
 * itself, so callers reach these operations through that interface.
 */
package app.repository.impl

import androidx.lifecycle.LiveData
import app.base.BaseRepository
import app.state.LocalCache
import app.api.ApiService
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.lanrilor.data.model.home.podcast.PodcastMemory
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.request.BodyGps
import com.lanrilor.data.model.request.BodyPodcast
import com.lanrilor.data.model.request.BodyPodcastZone
import app.data.dao.PodcastDao
import java.util.Calendar

class PodcastRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database,
) : BaseRepository(apiClient, sharedPreferences, database) , PodcastDao{

    override suspend fun savePodcastMemory(podcast: PodcastMemory) {
        database.dao.insertMemory(podcast)
    }

    override suspend fun getPodcastLastPosition(id: Int): Long {
        // Falls back to 0 when nothing is stored for the id, so callers get a start position even
        // for a podcast never played.
        return database.dao.getPodcastMemory(id)?.seekPosition ?: 0L
    }

    override suspend fun removePodcastMemory(id: Int) {
        database.dao.removePodcastMemory(id)
    }

    override fun observeCachedPodcasts(): LiveData<List<PodcastContent>> {
        return database.dao.observeCachedPodcasts()
    }

    override fun getCachedPodcasts(): List<PodcastContent> {
        return database.dao.getCachedPodcasts()
    }

    override fun getHistory(): List<PodcastHistory> {
        return database.dao.getHistory()
    }

    override fun observeHistory(): LiveData<List<PodcastHistory>> {
        return database.dao.observeHistory()
    }

    override suspend fun addPodcastToHistory(podcast: PodcastHistory) {
        // Date.time is milliseconds since the epoch, and it is written onto the caller's object
        // before insertion.
        val date = Calendar.getInstance().time
        podcast.updateAt = date.time
        // Removing any existing row for this id first leaves a single history entry per podcast,
        // carrying the new time.
        if (isPodcastInHistoryList(podcast.id)) {
            database.dao.deleteHistoryById(podcast.id)
        }
        database.dao.insertHistory(podcast)
        val count = database.dao.countHistory()
        // Trimming runs only when the count exceeds 30. For example, a 31st insert triggers it,
        // and how many rows go is decided by the dao.
        if (count > 30) {
            database.dao.trimHistory()
        }
    }

    override suspend fun replacePodcastToHistory(podcast: PodcastHistory) {
        // Only podcasts already in history are rewritten. Unlike addPodcastToHistory, this keeps
        // the given updateAt and never trims.
        if (!isPodcastInHistoryList(podcast.id)) return
        database.dao.insertHistory(podcast)
    }

    suspend fun isPodcastInHistoryList(id: Int): Boolean {
        // Any nonzero count, including duplicates, means present.
        return database.dao.countInHistory(id) != 0
    }

    override suspend fun addPodcastToFavorites(podcast: PodcastContent) {
        // The object is flagged before insertion so the stored favorite carries true, and
        // updateFavoriteFlag then sets the flag by id as well.
        podcast.isFavoriteOn = true
        database.dao.insertFavorite(podcast)
        database.dao.updateFavoriteFlag(true, podcast.id)
    }

    override suspend fun replacePodcastToFavorites(podcast: PodcastContent) {
        if (!isPodcastInFavoritesList(podcast.id)) return
        // An existing favorite is re-saved through addPodcastToFavorites, so its flag is forced
        // back to true.
        addPodcastToFavorites(podcast)
    }

    override suspend fun removePodcastFromFavorites(id: Int) {
        // Deletion and flag clearing are two separate dao calls made in sequence.
        database.dao.deleteFavorite(id)
        database.dao.updateFavoriteFlag(false, id)
    }

    override fun observeHistoryItems(): LiveData<List<PodcastHistory>> {
        return database.dao.observeHistoryItems()
    }

    override fun observeFavoritePodcasts(): LiveData<List<PodcastContent>> {
        return database.dao.observeFavoritePodcasts()
    }

    override suspend fun isPodcastInFavoritesList(id: Int): Boolean {
        return database.dao.countFavorite(id) != 0
    }

    override suspend fun removePodcastFromCache(id: Int) {
        // This clears favorites and the flag first, then the saved playback position and history
        // for the same id.
        removePodcastFromFavorites(id)
        database.dao.removePodcastMemory(id)
        database.dao.deleteHistoryById(id)
    }

    override suspend fun fetchPodcastList(): List<PodcastContent> {
        val resp = apiClient.getPodcasts(
            body = Body(
                ask = "podcast",
            )
        )
        // Each URL is the response's base path plus the item's relative path, e.g. "a/" +
        // sound "b.mp3" gives "a/b.mp3". Items are changed in place, and only the first 3 are
        // returned.
        return resp.podcast.podcastContent.map { item ->
            item.fullSoundUrl = resp.podcast.podcastPaths.baseSoundUrl + item.sound
            item.fullImageUrl = resp.podcast.podcastPaths.baseImageUrl + item.image
            item
        }.take(3)
    }

    override suspend fun fetchPodcastProximity(
        lad: String,
        lng: String,
    ): List<PodcastContent> {
        // The API expects the second argument first
        val coords = String.format("%s,%s", lng, lad)
        // For example, lad "48.8" and lng "2.3" produce gps "2.3,48.8".
        val resp = apiClient.getPodcastsByGps(
            bodyGps = BodyGps(
                ask = "podcast_geolocalise",
                gps = coords
            )
        )
        // Unlike fetchPodcastList, every item is returned, with no cap.
        return resp.podcast.podcastContent.map { item ->
            item.fullSoundUrl = resp.podcast.podcastPaths.baseSoundUrl + item.sound
            item.fullImageUrl = resp.podcast.podcastPaths.baseImageUrl + item.image
            item
        }
    }

    override suspend fun fetchPodcastByCategory(id: Int): List<PodcastContent> {
        // The category id travels as a decimal string, e.g. 7 becomes "7".
        val resp = apiClient.getPodcastDetails(
            bodyPodcast = BodyPodcast(
                ask = "podcast",
                categorie = id.toString()
            )
        )
        return resp.podcast.podcastContent.map { item ->
            item.fullSoundUrl = resp.podcast.podcastPaths.baseSoundUrl + item.sound
            item.fullImageUrl = resp.podcast.podcastPaths.baseImageUrl + item.image
            item
        }
    }

    override suspend fun fetchPodcastById(id: Int): List<PodcastContent> {
        val resp = apiClient.getPodcastList(
            body = Body(
                ask = "podcast",
                id = id
            )
        )
        // The result is whatever list the API sends for this id, which can be empty or hold
        // several items.
        return resp.podcast.podcastContent.map { item ->
            item.fullSoundUrl = resp.podcast.podcastPaths.baseSoundUrl + item.sound
            item.fullImageUrl = resp.podcast.podcastPaths.baseImageUrl + item.image
            item
        }
    }

    override suspend fun fetchPodcastProximityByZone(id: String): List<PodcastContent> {
        // This uses the same ask value as the GPS call but sends a zone string instead of
        // coordinates.
        val resp = apiClient.getPodcastsByZone(
            bodyPodcastZone = BodyPodcastZone(
                ask = "podcast_geolocalise",
                zone = id
            )
        )
        return resp.podcast.podcastContent.map { item ->
            item.fullSoundUrl = resp.podcast.podcastPaths.baseSoundUrl + item.sound
            item.fullImageUrl = resp.podcast.podcastPaths.baseImageUrl + item.image
            item
        }
    }
}
