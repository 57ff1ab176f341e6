/*
 * Runs loadContent for the given id on the IO dispatcher and logs any error instead of passing it
 * on.
 */
package app.podcast.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.util.DebugLog
import app.util.logTag

internal class RemoveFromFavoritesRoutine(
    private val viewModel: PodcastViewModel,
    private val favoriteId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { try {
        withContext(viewModel.schedulerProvider.io()) {
            viewModel.loadContent(favoriteId)
        }
    } catch (e: Throwable) {
        // Any Throwable, including cancellation, stops here and is only logged.
        DebugLog.logError(scope.logTag, "error: ${e.message}")
    } }

}
