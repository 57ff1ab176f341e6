package app.data.dao

import com.lanrilor.data.model.home.live.LiveContent
import com.lanrilor.data.model.home.live.LiveResponse

/**
 * The Kotlin form of LiveDao.java. Both methods suspend. getLiveContent looks up one entry by
 * zone id.
 */
interface LiveDao {
    suspend fun getLiveContent(zoneId: Int): LiveContent?
    suspend fun getLiveResponse(): LiveResponse
}
