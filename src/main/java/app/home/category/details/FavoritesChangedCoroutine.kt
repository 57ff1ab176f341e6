/*
 * Recomputes each category podcast's favorite flag by matching ids against the current favorites
 * list, then publishes the list to favoritesTrigger. The flags are set on the existing objects.
 */
package app.home.category.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class FavoritesChangedCoroutine(private val viewModel: DetailsCategoryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Marks each podcast of the category that is also among the favorites.
        val result = withContext(viewModel.schedulerProvider.primary) {
            viewModel.categoryPodcasts.value?.map {
                val favorited = viewModel.podcasts.value?.firstOrNull { next ->
                    next.id == it.id
                }
                // When podcasts has no value yet, no match is found and every flag becomes false.
                it.isFavoriteOn = favorited != null
                it
            }
        }
        // If categoryPodcasts has no value, result is null and favoritesTrigger is set to null.
        viewModel.favoritesTrigger.value = result
    }
}
