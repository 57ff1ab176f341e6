/*
 * Marks each loaded podcast as favorite when the nearby list holds an item with its id, then
 * publishes that list to the mediator.
 */
package app.history.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FavoritesChangedCoroutine(private val viewModel: ProximityViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val ids = withContext(viewModel.schedulerProvider.getPrimary()) {
        viewModel.podcasts.value?.map {
            // Items are changed in place, and a null nearby list clears every flag.
            it.isFavoriteOn = viewModel.nearbyPodcasts.value?.firstOrNull { content ->
                content.id == it.id
            } != null

            it
        }
    }

    viewModel.podcastsMediator.value = ids
  }
}
