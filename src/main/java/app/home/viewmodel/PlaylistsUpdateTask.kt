package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine PlaylistsLoadedObserver launches on each emission: republishes the podcasts with
 * their favourite flags, as the podcasts mediator's sources do.
 */
class PlaylistsUpdateTask(
    private val viewModel: HomeViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onPodcastFavoritesChanged()
    }
}
