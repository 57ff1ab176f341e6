/*
 * Reads live stream data from the API, either as the whole response or as the entry for one zone.
 */
package app.repository.impl

import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.LiveDao
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.home.live.LiveContent
import com.lanrilor.data.model.home.live.LiveResponse
import com.lanrilor.data.model.request.Body

class LiveRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database
) : BaseRepository(
    apiClient,
    sharedPreferences,
    database
), LiveDao {

    /**
     * Each call makes a fresh network request. It scans the live items in order and returns the
     * first one whose zoneId matches.
     */
    override suspend fun getLiveContent(zoneId: Int): LiveContent? {
        apiClient.getLive(body = Body(ask = "live"))
            .live.liveContent
            .forEach { item ->
                if (item.zoneId == zoneId) return item
            }
        // Reached when the list is empty or no item has the zone.
        return null
    }

    /**
     * Returns the unfiltered response, with no cache or database use.
     */
    override suspend fun getLiveResponse(): LiveResponse {
        return apiClient.getLive(body = Body(ask = "live"))
    }
}
