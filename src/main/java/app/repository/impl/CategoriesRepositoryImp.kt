/*
 * Fetches a podcast source's categories from the API and returns them with absolute image URLs,
 * using the client inherited from BaseRepository.
 */
package app.repository.impl

import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.CategoriesDao
import app.media.PodcastSource
import app.state.LocalCache
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.request.Body

class CategoriesRepositoryImp(
    apiClient: ApiService,
    sharedPreferences: LocalCache,
    database: Database
) : BaseRepository(
    apiClient,
    sharedPreferences,
    database
), CategoriesDao {

    override suspend fun loadCategories(source: PodcastSource) = apiClient.getCategories(
        body = Body(ask = source.key)
    ).let { response ->
        response.categories.categoriesContent.map { content ->
            content.apply {
                // The items are changed in place. The response's image path prefix is joined to
                // each item's relative image, so "base/img/" and "a.png" give "base/img/a.png".
                fullImageUrl =
                    "${response.categories.categoriesPaths.image}${content.image}"
            }
        }.toList()
    }
}
