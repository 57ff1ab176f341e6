/*
 * Resumes a podcast where it stopped: the saved position is read on the view model's dispatcher
 * and handed to playMedia in a Bundle, and errors are logged under the scope's tag.
 */
package app.music.dialog

import android.os.Bundle
import app.util.CoroutineUtils
import app.util.logTag
import app.util.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CustomBottomSheetPodcast.playPodcastFromPositionCoroutine(scope: CoroutineScope) {
    CoroutineUtils.runSafely({
        val deferred = viewModel.schedulerProvider.dispatcher()
        withContext(deferred) {
            // A null id becomes an empty string, which makes toInt throw.
            val podcastId = mediaInfo.id.orEmpty().toInt()
            val playPosition = viewModel.podcastRepository.getPodcastLastPosition(podcastId)
            val b = Bundle()
            b.putLong("media_play_position", playPosition)
            viewModel.playMedia(mediaInfo, b, isCompact)
        }
    }, { error ->
        val tag = logTag(scope)
        val msg = "error: ${error.message}"
        DebugLog.d(tag, msg)
    })
}
