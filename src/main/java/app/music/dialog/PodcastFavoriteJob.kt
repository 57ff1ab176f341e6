/*
 * Saves the sheet's podcast to favorites on the IO scheduler, then flips the sheet's isFavorite
 * flag and refreshes its UI; errors are logged under the scope's tag.
 */
package app.music.dialog

import app.util.CoroutineUtils
import app.util.DebugLog
import app.util.tryCatch as runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class PodcastFavoriteJob(
    private val sheet: CustomBottomSheetPodcast
) {
    suspend fun CoroutineScope.startFavorite() {
        runSafely({
            withContext(sheet.viewModel.schedulerProvider.io()) {
                sheet.viewModel.addToFavorite(sheet.mediaInfo.toPodcastContent())
            }
            // The flag is toggled only after addToFavorite returns without throwing.
            sheet.isFavorite = !sheet.isFavorite
            sheet.refreshFavoriteUI()
        }, { error ->
            DebugLog.d(CoroutineUtils.getTag(this@startFavorite), "error: " + error.message)
        })
    }
}
