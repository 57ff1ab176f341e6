package app.data.dao

import com.lanrilor.data.model.alert.SuperAlertContent
import com.lanrilor.data.model.home.replay.ReplayContent

/**
 * The Kotlin form of AlertDao.java, with the names its callers use. Lookups suspend, except
 * replayContents, which reads the cached list directly.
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
    val replayContents: List<ReplayContent>
}
