/*
 * Loads live content for the current zone on the IO dispatcher and routes it by radio state. When
 * playback is active and the call is not silent, the content is played. When the radio is playing
 * but playback is inactive, only the session metadata is refreshed. The load goes through safeCall
 * with a handler that pauses the radio and ignores the Throwable itself.
 */
package app.home

import android.net.Uri
import app.audio.AudioFocusPlayer
import app.audio.MediaUtils
import app.home.HomeViewModel as MainViewModel
import app.util.tryCatch as safeCall
import com.lanrilor.data.model.home.live.LiveContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchLive(private val viewModel: MainViewModel, private val silent: Boolean) {

    suspend operator fun invoke() {
        safeCall(
            LiveContentHandler(viewModel, silent)::invoke,
            LiveFetchErrorHandler(viewModel)::invoke
        )
    }

    class LiveContentHandler(private val viewModel: MainViewModel, private val silent: Boolean) {

        suspend operator fun invoke() {
            withContext(viewModel.dispatchers.io()) {
                LiveResponseLoader(viewModel).invoke()
            }?.let { liveContent ->
                when {
                    // Branches are tested in order, so with silent set and playback active nothing
                    // happens, and the metadata update below is skipped too.
                    viewModel.isRadioPlaybackActive -> {
                        if (!silent) {
                            // Any value other than true takes the else path, which launches on
                            // Main in viewModelScope and returns without waiting for playback.
                            when (AudioFocusPlayer.hasFocus) {
                                true -> viewModel.playMediaDefault(liveContent.toMediaInfo(), doKeep = true)
                                else -> viewModel.viewModelScope.launch(Dispatchers.Main) {
                                    viewModel.playMediaLiveCoroutine(liveContent)
                                }
                            }
                        }
                    }
                    viewModel.isRadioPlaying -> {
                        viewModel.musicServiceConnection.currentMetadata.value =
                            MediaUtils.buildMetadata(liveContent.toMediaInfo(), Uri.EMPTY)
                    }
                }
            }
        }

        class LiveResponseLoader(private val viewModel: MainViewModel) {

            suspend operator fun invoke(): LiveContent? {
                // A missing zone or zone id falls back to 0, so content for zone 0 is requested.
                val zoneId = viewModel.currentZone?.id?.toInt() ?: 0
                return viewModel.liveRepository.getLiveContent(zoneId)
            }
        }

    }

    class LiveFetchErrorHandler(private val viewModel: MainViewModel) {

        suspend operator fun invoke(failure: Throwable) {
            viewModel.pauseIfRadio()
        }
    }
}
