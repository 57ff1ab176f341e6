package app.data.dao

import com.lanrilor.data.model.info.InfoGroup

/**
 * The Kotlin form of InfoDao.java.
 */
interface InfoDao {
    suspend fun getInfoGroups(): List<InfoGroup>

    /**
     * Suspends. latitude and longitude are the strings stored by ZoneDao.setLocation.
     */
    suspend fun getInfoGroupsByRange(latitude: String, longitude: String): List<InfoGroup>
}
