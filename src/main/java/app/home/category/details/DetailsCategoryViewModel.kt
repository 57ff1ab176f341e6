/*
 * Holds the state of one category's podcast screen: the load state, the chosen category, the
 * podcasts fetched for it, and the favorites observed from the repository. FetchPodcastCoroutine
 * fills categoryPodcasts and advances loadState. FavoritesChangedCoroutine merges categoryPodcasts
 * with podcasts into favoritesTrigger. isLoading and isInitialState are mapped from loadState, and
 * isListEmpty is mapped from favoritesTrigger. Favorite toggles arrive through onPodcastChanged.
 */
package app.home.category.details

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base.BaseMediaViewModel
import app.callbacks.PairProvider
import app.callbacks.PodcastCallback
import app.callbacks.ToggleCallback
import app.data.dao.PodcastDao
import app.media.session.MediaServiceClient
import app.state.LoadingState
import app.state.UiEvent
import app.util.DebugLog
import app.util.tryCatch as safeCall
import app.util.tag
import com.lanrilor.data.model.home.category.CategoriesContent
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DetailsCategoryViewModel(
    application: Application,
    schedulerProvider: PairProvider,
    musicServiceConnection: MediaServiceClient,
    podcastRepository: PodcastDao
) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository),
    ToggleCallback, PodcastCallback {

    @JvmField
    val queryText: MutableLiveData<String> = MutableLiveData()

    @JvmField
    val loadState: MutableLiveData<LoadingState> = MutableLiveData(LoadingState.LoadingInitial)

    /**
     * Comes from the repository rather than being set here; FavoritesChangedCoroutine reads its
     * current value, so the favorite flags are only as fresh as this list was when the merge ran.
     */
    @JvmField
    val podcasts: LiveData<List<PodcastContent>> = podcastRepository.observeFavoritePodcasts()

    @JvmField
    val categoryPodcasts: MutableLiveData<List<PodcastContent>> = MutableLiveData(emptyList())

    /**
     * Holds the category list with favorite flags already set by FavoritesChangedCoroutine; the
     * screen's emptiness is judged from this, not from categoryPodcasts.
     */
    @JvmField
    val favoritesTrigger: MediatorLiveData<List<PodcastContent>> = MediatorLiveData()

    @JvmField
    var categoryContent: MutableLiveData<CategoriesContent> = MutableLiveData()

    @JvmField
    var isLoading: LiveData<Boolean> = Transformations.map(loadState) {
        // True just while a refresh runs: Refreshing maps to true, while RefreshingDone or
        // RefreshingError map back to false.
        it == LoadingState.Refreshing
    }

    @JvmField
    var isInitialState: LiveData<Boolean> = Transformations.map(loadState) {
        // True only before the first load finishes; LoadingInitialDone and LoadingInitialError
        // both map to false.
        it == LoadingState.LoadingInitial
    }

    @JvmField
    var isListEmpty: LiveData<Boolean?> = Transformations.map(favoritesTrigger) { value ->
        value?.isEmpty()
    }

    override fun onStateChanged(isOn: Boolean) {}

    override fun onPodcastChanged(podcastContent: PodcastContent) {
        // A podcast already marked favorite is removed only after the user confirms, while one not
        // yet marked is added at once without asking.
        if (podcastContent.isFavoriteOn) {
            val msg = applicationContext.getString(R.string.home_podcast_remove_from_favorites, podcastContent.title)
            val ok = applicationContext.getString(R.string.global_delete)
            val cancel = applicationContext.getString(R.string.global_cancel)
            showConfirm(msg, okText = ok, positiveIconRes = R.color.color_accent, cancelText = cancel, negativeIconRes = R.color.gray_shadow, onPositive = {
                uiScope.launch {
                    // Runs from the positive callback, so dismissing or cancelling the dialog
                    // leaves the favorite untouched.
                    removeFromFavoritesCoroutine(this@DetailsCategoryViewModel, podcastContent.id)
                }
            })
        } else {
            uiScope.launch {
                safeCall({
                    // The insert runs on the primary dispatcher; a failure is only logged, and
                    // nothing is reported to the user.
                    withContext(schedulerProvider.primary) {
                        addToFavorite(podcastContent)
                    }
                }, { error: Throwable ->
                    DebugLog.error(tag(), "error: " + error.message)
                })
            }
        }
    }

    override fun onPodcastSelected(podcastContent: PodcastContent) {
        showPodcast(podcastContent.toMediaInfo(), this, autoPlay = false)
    }

    override fun onDone() {
        navigate(UiEvent.Back)
    }
}
