/*
 * Loads the replay categories on the IO dispatcher, then publishes the result to nearbyState and
 * categories. Refreshing maps to the refresh done or error states, and any other state maps to the
 * initial-load states. The finally block hides the loading indicator after success or failure.
 */
package app.podcast.viewmodel

import app.media.PodcastSource
import app.state.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FetchCategoriesReplayRoutine(private val viewModel: PodcastViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) { try {
        val list = withContext(viewModel.schedulerProvider.io()) { viewModel.categoriesRepository.loadCategories(PodcastSource.REPLAY) }

        // The empty flag is taken from the full list, before it is cut to ten.
        viewModel.nearbyState.value = when (viewModel.nearbyState.value) {
            LoadingState.Refreshing -> LoadingState.RefreshingDone
            else -> LoadingState.LoadingInitialDone(list.isEmpty())
        }

        // Only the first ten categories are published, so 25 loaded categories give 10.
        viewModel.categories.value = list.take(10)
    } catch (throwable: Throwable) {
        viewModel.nearbyState.value = when (viewModel.nearbyState.value) {
            LoadingState.Refreshing -> LoadingState.RefreshingError(throwable)
            else -> LoadingState.LoadingInitialError(throwable)
        }
    } finally {
        viewModel.hideLoadingWhenRefreshed()
    } }

}
