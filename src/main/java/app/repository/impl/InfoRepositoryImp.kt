/*
 * Loads traffic info items from the API, either unfiltered or for one GPS position, and turns them
 * into titled groups. Both methods send the same "infotrafic" request key. Each item's relative
 * sound and image names are prefixed with the base paths carried in the same response. Items are
 * then grouped by their info type, with one InfoGroup per type.
 */
package app.repository.impl

import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.InfoDao
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.info.InfoGroup
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.request.BodyGps

class InfoRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database
) : BaseRepository(
    apiClient,
    sharedPreferences,
    database
), InfoDao {

    /**
     * Sends a plain Body request. The result is one group per distinct typeInfo, with an empty
     * list when the content is empty.
     */
    override suspend fun getInfoGroups(): List<InfoGroup> = apiClient.getInfoTrafficByBody(
        body = Body(
            ask = "infotrafic"
        )
    ).infoTraffic.let { traffic ->
        traffic.content.map { content ->
            content.apply {
                // Items are mutated in place, so the objects in the response gain full URLs.
                fullReplayUrl =
                    "${traffic.paths.sound}${content.url}"
                fullImageUrl =
                    "${traffic.paths.image}${content.image}"
            }
        }.groupBy {
            // groupBy keeps keys in first-seen order and items in response order, so types A,B,A
            // give groups A (two items) then B.
            it.typeInfo
        }.map { infoEntry ->
            InfoGroup(
                title = infoEntry.key,
                contentItems = infoEntry.value
            )
        }
    }

    override suspend fun getInfoGroupsByRange(
        latitude: String,
        longitude: String
    ): List<InfoGroup> = apiClient.getInfoTraffic(
        bodyGps = BodyGps(
            ask = "infotrafic",
            gps = String.format("%s,%s", latitude, longitude)
        )
    ).infoTraffic.let { traffic ->
        traffic.content.map { content ->
            content.apply {
                fullReplayUrl =
                    "${traffic.paths.sound}${content.url}"
                fullImageUrl =
                    "${traffic.paths.image}${content.image}"
            }
        }.groupBy {
            it.typeInfo
        }.map { infoEntry ->
            InfoGroup(
                title = infoEntry.key,
                contentItems = infoEntry.value
            )
        }
    }
}
