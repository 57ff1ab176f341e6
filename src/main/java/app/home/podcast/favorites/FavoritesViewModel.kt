/*
 * Exposes the list of favorite podcasts and reacts to taps on its items. Tapping an item already
 * marked favorite asks for confirmation first, and only the positive choice launches work; any
 * other item goes straight to addToFavorite. Both branches launch in scope, switch to
 * schedulerProvider.primary(), and pass failures to a handler that writes them to DebugLog.
 * Selecting an item opens it through showPodcast without playback.
 */
package app.home.podcast.favorites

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
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesViewModel(
    application: Application, schedulerProvider: PairProvider, musicServiceConnection: MediaServiceClient,
    podcastRepository: PodcastDao
) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository), ToggleCallback,
    PodcastCallback {

    @JvmField
    val favoritePodcasts: LiveData<List<PodcastContent>> = podcastRepository.observeFavoritePodcasts()

    override fun onStateChanged(enabled: Boolean) {}

    override fun onDone() {
        navigate(UiEvent.Done)
    }

    override fun onPodcastChanged(podcastContent: PodcastContent) {
        // This flag picks the branch: true leads to a delete prompt, false adds without asking.
        if (podcastContent.isFavoriteOn) {
            showConfirm(context.getString(R.string.home_podcast_remove_from_favorites, podcastContent.title),
                okText = context.getString(R.string.global_delete), positiveIconRes = R.color.color_accent,
                cancelText = context.getString(R.string.global_cancel), negativeIconRes = R.color.gray_shadow,
                onPositive = {
                    val favoriteId = podcastContent.id
                    scope.launch {
                        CoroutineUtils.safeCall({
                            withContext(schedulerProvider.primary()) {
                                // Only the id is passed here, while the add branch passes the
                                // whole item.
                                loadContent(favoriteId)
                            }
                        }, { error ->
                            // The tag and message go to the error log
                            val tag = CoroutineUtils.getTag(this)
                            // If error.message is null, the template yields "error: null".
                            val msg = "error: ${error.message}"
                            DebugLog.logError(tag, msg)
                        })
                    }
                })
        } else {
            scope.launch {
                CoroutineUtils.safeCall({
                    withContext(schedulerProvider.primary()) {
                        addToFavorite(podcastContent)
                    }
                }, { error ->
                    // The tag and message go to the error log
                    val tag = CoroutineUtils.getTag(this)
                    val msg = "error: ${error.message}"
                    DebugLog.logError(tag, msg)
                })
            }
        }
    }

    /**
     * autoPlay = false opens the podcast without starting it, with this view model passed along as
     * the callback.
     */
    override fun onPodcastSelected(podcastContent: PodcastContent) =
        showPodcast(podcastContent.toMediaInfo(), this, autoPlay = false)
}
