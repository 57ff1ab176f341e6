package app.data.dao

import androidx.lifecycle.LiveData
import com.lanrilor.data.model.alert.SuperAlertContent
import com.lanrilor.data.model.home.replay.ReplayContent

/**
 * The Kotlin form of AlertDao.java, with the names its callers use. Lookups suspend, except
 * replayContents, which reads the cached list directly, and observeReplays, which returns LiveData.
 */
interface AlertDao {
    suspend fun getSuperAlerts(): List<SuperAlertContent>
    suspend fun getSuperAlertsAt(latitude: String, longitude: String): List<SuperAlertContent>

    /**
     * Fetches the replays of a zone, downloads the new ones and caches them.
     */
    suspend fun getReplays(zoneId: Int): List<ReplayContent>

    /**
     * The replays of a zone as last cached in the database.
     */
    suspend fun getCachedReplays(zoneId: Int): List<ReplayContent>

    /**
     * The cached replays, again after each download.
     */
    fun observeReplays(): LiveData<List<ReplayContent>>
    val replayContents: List<ReplayContent>
}
