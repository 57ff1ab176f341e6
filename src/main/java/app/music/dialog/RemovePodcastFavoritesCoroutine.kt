package app.music.dialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun PodcastPlayerSheet.removePodcastFavoritesCoroutine(scope: CoroutineScope) {
    CoroutineUtils.runSafely({
        val deferred = viewModel.schedulerProvider.dispatcher()
        withContext(deferred) {
            val id = mediaInfo.podcastId.toInt()
            viewModel.loadContent(id)
        }
        // The flag flips only after loadContent returns; an exception inside withContext skips the
        // toggle and the UI refresh.
        isFavorite = !isFavorite
        refreshFavoriteUi(this)
    }, { error ->
        val tag = logTag(scope)
        val msg = "error: ${error.message}"
    })
}
