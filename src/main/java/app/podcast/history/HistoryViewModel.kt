/*
 * Backs the history screen by exposing the repository's history and answering item callbacks.
 * Toggling a podcast that is already a favorite asks for confirmation before loadContent runs with
 * its id. One that is not a favorite goes straight to addToFavorite. Both paths run on the primary
 * scheduler inside viewModelScope, and failures go to a logging handler.
 */
package app.podcast.history

import android.app.Application
import androidx.lifecycle.LiveData
import app.base.BaseMediaViewModel
import app.callbacks.PairProvider
import app.callbacks.PodcastCallback
import app.callbacks.ToggleCallback
import app.data.dao.PodcastDao
import app.media.session.MediaServiceClient
import app.state.UiEvent
import app.util.CoroutineUtils
import app.util.DebugLog
import app.util.scopeTag
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HistoryViewModel(application: Application,
                       schedulerProvider: PairProvider,
                       musicServiceConnection: MediaServiceClient,
                       podcastRepository: PodcastDao) :
    BaseMediaViewModel(application,
        schedulerProvider,
        musicServiceConnection,
        podcastRepository), ToggleCallback, PodcastCallback {


    @JvmField
    val history: LiveData<List<PodcastHistory>> = podcastRepository.observeHistoryItems()

    override fun onStateChanged(enabled: Boolean) {

    }

    override fun onDone() = navigate(UiEvent.Done)

    override fun onPodcastChanged(podcastContent: PodcastContent) {

        // This flag chooses the action: true means the tap removes the podcast, false means it
        // adds it.
        if (podcastContent.isFavoriteOn) {
            val title = applicationContext.getString(R.string.home_podcast_remove_from_favorites,
                podcastContent.title)

            // The title names the podcast, and removal runs only from onOk.
            showConfirm(title = title,
                okText = applicationContext.getString(R.string.global_delete),
                onOk = {
                    val id = podcastContent.id
                    viewModelScope.launch {
                        CoroutineUtils.runSafely({
                            withContext(schedulerProvider.getPrimary()) {
                                loadContent(id)
                            }
                        }) {
                            DebugLog.logError(tag = this.scopeTag(), msg = "error: ${it.message}")
                        }
                    }
                },
                cancelText = applicationContext.getString(R.string.global_cancel),
                icon = R.color.gray_shadow,
                color = R.color.color_accent)

        } else {
            // Adding needs no confirmation and starts at once on the same scheduler.
            viewModelScope.launch {
                CoroutineUtils.runSafely({
                    withContext(schedulerProvider.getPrimary()) {
                        addToFavorite(podcastContent)
                    }
                }) {
                    DebugLog.logError(tag = this.scopeTag(), msg = "error: ${it.message}")
                }
            }
        }
    }

    override fun onPodcastSelected(podcastContent: PodcastContent) {
        // Opens the podcast as media info without starting playback.
        showPodcast(podcastContent.toMediaInfo(), viewModel = this, autoPlay = false)
    }
}
