package app.data.dao

import app.media.PodcastSource
import com.lanrilor.data.model.home.category.CategoriesContent

/**
 * The Kotlin form of CategoriesDao.java.
 */
interface CategoriesDao {
    /**
     * Suspends. Categories are loaded for the given source only.
     */
    suspend fun loadCategories(source: PodcastSource): List<CategoriesContent>
}
