package app.history.list

import kotlinx.coroutines.CoroutineScope

/**
 * The near-me list's pull to refresh: loads the podcasts again once the binding has set the
 * Refreshing state.
 */
class FetchPodcastProximityCoroutine(private val viewModel: ProximityViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchPodcasts()
}
