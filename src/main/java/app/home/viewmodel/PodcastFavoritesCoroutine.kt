package app.home.viewmodel

import kotlinx.coroutines.withContext

suspend fun HomeViewModel.onPodcastFavoritesChanged() {
    podcastsMediator.value =
        withContext(schedulerProvider.background()) {
            // Flags are set on the existing podcast objects; a null podcast list leaves the
            // mediator null.
            podcasts.value?.map { pod ->
                pod.isFavoriteOn = (favoritePodcasts.value?.any { favPod -> pod.id == favPod.id } ?: false)
                pod
            }
        }
}
