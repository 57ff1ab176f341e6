package app.podcast.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class RemoveFromFavoritesRoutine(
    private val scope: CoroutineScope,
    private val viewModel: PodcastViewModel,
    private val favoriteId: Int
) {
    /**
     * Any failure is only logged and never rethrown, so the caller gets no error.
     */
    suspend operator fun invoke() = try {
        withContext(viewModel.schedulerProvider.io()) {
            viewModel.loadContent(favoriteId)
        }
    } catch (e: Throwable) {
        DebugLog.logError(scope.logTag, "error: ${e.message}")
    }

}
