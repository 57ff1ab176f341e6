/*
 * Loads the podcasts of the selected category from the repository on the primary dispatcher, then
 * publishes the list and moves loadState to a done or error state. Which state it picks depends on
 * whether a refresh was running. With no category set, the fetch yields null and both the list and
 * loadState stay as they were.
 */
package app.home.category.details

import app.state.LoadingState
import app.util.DebugLog
import app.util.tryCatch as safeCall
import app.util.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class FetchPodcastCoroutine(private val viewModel: DetailsCategoryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = safeCall({
        val result = withContext(viewModel.schedulerProvider.primary) {
            viewModel.categoryContent.value?.let {
                viewModel.podcastRepository.fetchPodcastByCategory(it.id)
            }
        }

        if (result != null) {
            viewModel.categoryPodcasts.value = result

            // A refresh ends in its own done state; the first load reports whether anything was found.
            if (viewModel.loadState.value == LoadingState.Refreshing) {
                viewModel.loadState.value = LoadingState.RefreshingDone
            } else {
                // For example, an empty result on the first load gives LoadingInitialDone(true).
                viewModel.loadState.value = LoadingState.LoadingInitialDone(result.isEmpty())
            }
        }
    }, { error: Throwable ->
        viewModel.loadState.value = if (viewModel.loadState.value == LoadingState.Refreshing) {
            LoadingState.RefreshingError(error)
        } else {
            LoadingState.LoadingInitialError(error)
        }
        DebugLog.error(scope.tag(), "${error.message}")
    })
}
