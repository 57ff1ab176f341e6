/*
 * Loads the native podcast categories on the io scheduler and reports the outcome through
 * favoritesState, keeping a refresh apart from an initial load. Success also publishes up to ten
 * categories to recentCategories, and failure sets the matching error state.
 * hideLoadingWhenRefreshed runs once tryCatch returns.
 */
package app.podcast.viewmodel

import app.media.PodcastSource
import app.state.LoadingState
import app.util.tryCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun PodcastViewModel.fetchCategoriesCoroutine() {
    tryCatch({
        val categories = withContext(schedulerProvider.io()) {
            categoriesRepository.loadCategories(PodcastSource.NATIVE)
        }
        if (favoritesState.value == LoadingState.Refreshing) {
            favoritesState.value = LoadingState.RefreshingDone
        } else {
            // The flag reports an empty result; zero categories gives LoadingInitialDone(true).
            favoritesState.value = LoadingState.LoadingInitialDone(categories.isEmpty())
        }
        // With 25 categories, the first 10 are kept in order. With 4, all are kept.
        this.recentCategories.value = categories.take(10)
    }, { throwable ->
        if (favoritesState.value == LoadingState.Refreshing) {
            favoritesState.value = LoadingState.RefreshingError(throwable)
        } else {
            favoritesState.value = LoadingState.LoadingInitialError(throwable)
        }
    }, false)
    hideLoadingWhenRefreshed()
}

/**
 * The native categories fetch as a launchable block: the view model's init and the pull to refresh start it.
 */
class FetchCategoriesCoroutine(private val viewModel: PodcastViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.fetchCategoriesCoroutine()
}
