/*
 * Reloads the podcast's content on the view model's dispatcher, then flips the favorite flag and
 * redraws it.
 */
package app.music.dialog

import app.util.CoroutineUtils
import app.util.logTag
import app.util.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CustomBottomSheetPodcast.removePodcastFavoritesCoroutine(scope: CoroutineScope) {
    CoroutineUtils.runSafely({
        val deferred = viewModel.schedulerProvider.dispatcher()
        withContext(deferred) {
            val id = mediaInfo.id.orEmpty().toInt()
            viewModel.loadContent(id)
        }
        // Runs only after loadContent returns, so a throw there leaves the flag unchanged.
        isFavorite = !isFavorite
        refreshFavoriteUI()
    }, { error ->
        val tag = logTag(scope)
        val msg = "error: ${error.message}"
        DebugLog.d(tag, msg)
    })
}
