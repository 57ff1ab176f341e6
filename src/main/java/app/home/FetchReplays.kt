/*
 * Loads the replay list for the current zone on the IO dispatcher. When autoPlay is set, it posts
 * the first replay's media info with isDownload false; otherwise the loaded list is dropped.
 * Loading goes through safeCall with a handler that logs the thrown failure's message at debug
 * level under a fixed tag.
 */
package app.home

import android.util.Log
import app.home.HomeViewModel as MainViewModel
import app.util.tryCatch as safeCall
import com.lanrilor.data.model.home.replay.ReplayContent
import kotlinx.coroutines.withContext

class FetchReplays(private val viewModel: MainViewModel, private val autoPlay: Boolean) {

    suspend operator fun invoke() {
        safeCall(
            ReplayContentHandler(viewModel, autoPlay)::invoke,
            ReplayFetchErrorHandler()::invoke
        )
    }

    class ReplayContentHandler(private val viewModel: MainViewModel, private val autoPlay: Boolean) {

        suspend operator fun invoke() {
            withContext(viewModel.dispatchers.io()) {
                ReplayResponseLoader(viewModel).invoke()
            }.also { replayResponse ->
                when (autoPlay) {
                    true -> viewModel.postMediaInfo(
                        mediaInfo = replayResponse[0].toMediaInfo(),
                        isDownload = false
                    )
                    false -> {}
                }
            }
        }

        class ReplayResponseLoader(private val viewModel: MainViewModel) {

            suspend operator fun invoke(): List<ReplayContent> {
                // With no current zone or no zone id, zone 0 is requested.
                val zoneId = viewModel.currentZone?.id?.toInt() ?: 0
                return viewModel.replayRepository.getReplays(zoneId)
            }
        }

    }

    class ReplayFetchErrorHandler {

        suspend operator fun invoke(failure: Throwable) {
            Log.d("MainViewModel", "error: ${failure.message}")
        }
    }

}
