/*
 * Fetches the web radio list and gives each entry a fullImageUrl, then returns the same list it
 * was given, with each item changed in place.
 */
package app.repository.impl

import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.WebRadioDao
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.webradio.WebRadio

internal class WebRadioRepositoryImp(apiClient: ApiService, sharedPreferences: LocalCache, database: Database
) : BaseRepository(apiClient, sharedPreferences, database), WebRadioDao {

    override suspend fun getWebRadios(): List<WebRadio> {
        val body = Body(ask = "webradios")
        val request = apiClient.getWebRadios(body)
        request.webRadios.forEach {
            // Plain concatenation with no separator added, so a base of "a/" and an image of
            // "b.png" give "a/b.png".
            val mainUrl = request.paths.baseUrl
            it.fullImageUrl = mainUrl + it.image
        }
        return request.webRadios
    }
}
