package app.history.list

import kotlinx.coroutines.withContext

suspend fun FavoritesChangedCoroutine (viewModel: ProximityViewModel) {
    val ids = withContext(viewModel.schedulerProvider.getPrimary()) {
        viewModel.podcasts.value?.map {
            // True only when nearbyPodcasts holds the same id; a null nearbyPodcasts makes every
            // flag false.
            it.isFavoriteOn = viewModel.nearbyPodcasts.value?.firstOrNull { content ->
                content.id == it.id
            } != null

            it
        }
    }

    viewModel.podcastsMediator.value = ids
}
