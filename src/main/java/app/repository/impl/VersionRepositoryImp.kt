/*
 * Sends a Body whose ask is "version" and returns only the Android version found at
 * response.version.content. Nothing is cached, and any exception from the API call reaches the
 * caller.
 */
package app.repository.impl

import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.VersionDao
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.version.AndroidVersion

internal class VersionRepositoryImp(apiClient: ApiService, sharedPreferences: LocalCache, database: Database
) : BaseRepository(apiClient, sharedPreferences, database), VersionDao {

    override suspend fun getAndroidVersion(): AndroidVersion {
        val body = Body(ask = "version")
        val request = apiClient.getVersion(body)
        return request.version.content.androidVersion
    }
}
