/*
 * Keeps the incident referential cached in preferences and syncs it with the backend. When nothing
 * is cached, saveReferentials asks for a full referential by sending an empty horodate. Unless the
 * server answers "up to date", it stores the JSON through the cache's Moshi adapter and then
 * downloads the first content item's audio and image. sendAlertConfirmation sends a stored id back
 * to the server and clears it once the call returns.
 */
package app.repository.impl

import androidx.core.content.edit
import app.api.ApiService
import app.audio.MediaUtils
import app.base.BaseRepository
import app.data.dao.ReferentialDao
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.referential.ReferentialResponse
import com.lanrilor.data.model.request.BodyConfirmRef
import com.lanrilor.data.model.request.BodyReferential
import com.squareup.moshi.JsonAdapter
import java.io.IOException

class ReferentialRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database
) : BaseRepository(apiClient, sharedPreferences, database), ReferentialDao {

    override suspend fun getReferentialData(): ReferentialResponse? {
        return sharedPreferences.getReferentialResponse()
    }

    override suspend fun saveReferentials() {
        // When nothing is cached, horodate is sent empty; otherwise it is left to the
        // BodyReferential default.
        val bodyRef: BodyReferential =
            if (sharedPreferences.getReferentialResponse() == null)
                BodyReferential(ref = "incident", horodate = "")
            else BodyReferential(ref = "incident")

        val referentialResponse = apiClient.getReferential(bodyRef)
        // "up to date" leaves the cached copy as it is and skips the media downloads.
        if (referentialResponse.referential != "up to date") {
            val adapter: JsonAdapter<ReferentialResponse> = sharedPreferences.moshi.adapter(
                ReferentialResponse::class.java
            )
            // The JSON is saved before the media downloads, so a failed download still leaves the
            // new data cached.
            sharedPreferences.prefs.edit {
                putString(
                    "19", adapter.toJson(referentialResponse)
                )
            }
            // A download that returns false raises IOException, while missing content or a null
            // audio skips the check.
            if (referentialResponse.content?.first()?.audio?.let {
                    MediaUtils.downloadMedia(
                        it, "incident" + ".mp3"
                    )
                } == false) {
                throw IOException()
            }
            if (referentialResponse.content?.first()?.image?.let {
                    MediaUtils.downloadMedia(
                        it, "incident" + ".jpeg"
                    )
                } == false) {
                throw IOException()
            }
        }
    }

    override suspend fun sendAlertConfirmation() {
        // Nothing is sent when no id is stored.
        val sosId = sharedPreferences.prefs
            .getString(
                "20", null
            )
        sosId?.let {
            apiClient.confirmReferential(
                BodyConfirmRef(
                    confirmation = it
                )
            ).also {
                // The id is cleared only after confirmReferential returns; if that call throws,
                // the id stays stored for a later attempt.
                sharedPreferences.prefs.edit {
                    putString(
                        "20", null
                    )
                }
            }
        }
    }
}
