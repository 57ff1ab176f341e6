package app.data.dao

import com.lanrilor.data.model.referential.ReferentialResponse

/**
 * The Kotlin form of ReferentialDao.java.
 */
interface ReferentialDao {

    /**
     * The cached referential, or null before the first refresh.
     */
    suspend fun getReferentialData(): ReferentialResponse?

    /**
     * Asks the server for the incident referential, stores it and downloads its media.
     */
    suspend fun saveReferentials()

    /**
     * Confirms the stored incident to the server; nothing is sent when none is stored.
     */
    suspend fun sendAlertConfirmation()
}
