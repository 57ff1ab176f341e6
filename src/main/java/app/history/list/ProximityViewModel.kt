/*
 * Loads the podcasts to show near the user and exposes the list and its loading state as LiveData,
 * starting one fetch as soon as the view model is built. fetchPodcasts chooses a query by
 * coordinates or by zone, runs it on the scheduler's primary context, stores the result in
 * podcasts, then moves screenState to the done or error state that matches whether a refresh was
 * under way. podcastsMediator combines podcasts with the repository's observed favourite podcasts,
 * and isEmpty follows that mediator. Favourite toggles either ask for confirmation before removing
 * or add at once.
 */
package app.history.list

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
import app.data.dao.ZoneDao
import app.media.session.MediaServiceClient
import app.state.LoadingState
import app.state.LocationHelper
import app.state.UiEvent
import app.util.CoroutineUtils
import app.util.DebugLog
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProximityViewModel constructor(
    application: Application, schedulerProvider: PairProvider,
    musicServiceConnection: MediaServiceClient,
    userRepository: ZoneDao, locationHelper: LocationHelper, podcastRepository: PodcastDao) :
    BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository)
    , ToggleCallback, PodcastCallback {
    /**
     * Starts as an empty list, not null, so readers get a list before the first fetch returns.
     */
    val podcasts = MutableLiveData<List<PodcastContent>>(listOf())
    val nearbyPodcasts: LiveData<List<PodcastContent>>
    @JvmField
    val screenState = MutableLiveData<LoadingState>(LoadingState.LoadingInitial)
    @JvmField
    val podcastsMediator = MediatorLiveData<List<PodcastContent>>()
    private val userRepository: ZoneDao
    private val locationHelper: LocationHelper

    init {
        nearbyPodcasts = podcastRepository.observeFavoritePodcasts()
        this.userRepository = userRepository
        this.locationHelper = locationHelper

            // Each source gets its own HistoryListObserver bound to this view model, so a change
            // in either list goes through the same handling.
            podcastsMediator.addSource(nearbyPodcasts,HistoryListObserver(this))
            podcastsMediator.addSource(podcasts,HistoryListObserver(this))


        // Runs in viewModelScope, so the initial load is cancelled if the view model is cleared
        // first.
        viewModelScope.launch { fetchPodcasts() }
    }

    /**
     * Loads the podcasts near the user: the first load from init, a pull to refresh through
     * FetchPodcastProximityCoroutine.
     */
    suspend fun fetchPodcasts() {
            CoroutineUtils.safeRun(
                {
                    val render = withContext(
                        schedulerProvider.primary()
                    ) {
                        // The coordinate query needs all four conditions; for example, zone type 1
                        // with a null second coordinate falls back to the zone query. That branch
                        // uses !! on getZoneContent, so a missing zone throws.
                        if(userRepository.getZoneType() == 1
                            && userRepository.getLocation().first != null
                            && userRepository.getLocation().second != null
                            && locationHelper.isActive()){
                            podcastRepository.fetchPodcastProximity(userRepository.getLocation().first!!, userRepository.getLocation().second!!)
                        } else {
                            podcastRepository.fetchPodcastProximityByZone(userRepository.getZoneContent()!!.id)
                        }
                    }

                    // Set after withContext returns, back on the launching context, because
                    // setValue must run on the main thread.
                    podcasts.value = render
                    // Only Refreshing leads to RefreshingDone; any other state, LoadingInitial
                    // included, becomes LoadingInitialDone, which carries whether the list is
                    // empty. An initial load that returns 0 podcasts gives
                    // LoadingInitialDone(true).
                    if (screenState.value == LoadingState.Refreshing) {
                        screenState.value = LoadingState.RefreshingDone
                    } else {
                        screenState.value = LoadingState.LoadingInitialDone(render.isEmpty())
                    }
                },
                { throwable: Throwable ->
                    if (screenState.value == LoadingState.Refreshing) {
                        // Errors take the same split as successes, so a failed refresh and a
                        // failed first load reach different states.
                        screenState.value = LoadingState.RefreshingError(throwable)
                    } else {
                        screenState.value = LoadingState.LoadingInitialError(throwable)
                    }
                    // Failure details go to the error log
                    val tag = CoroutineUtils.getTag(this)
                    val msg = throwable.message.toString()
                    DebugLog.logError(tag, msg)
                })
    }

    override fun onPodcastChanged(podcastContent: PodcastContent) {
        // Removal is passed as the last argument to showConfirm, so it runs only if the dialog
        // calls it.
        if(podcastContent.isFavoriteOn) {
            val installMessage = applicationContext.getString(R.string.home_podcast_remove_from_favorites,
                podcastContent.title)
            val ok: String = applicationContext.getString(R.string.global_delete)
            val cancel: String = applicationContext.getString(R.string.global_cancel)
                showConfirm( installMessage, null, ok, R.color.color_accent, cancel, R.color.gray_shadow , {viewModelScope.launch {
        RemoveFromFavoritesCoroutine(this@ProximityViewModel, podcastContent.id)
    }} )
        } else {
        // Adding needs no confirmation; a failure here is only logged and leaves screenState
        // unchanged.
        viewModelScope.launch {
            CoroutineUtils.safeRun(
                {
                    val render = withContext(
                        schedulerProvider.primary()
                    ) {
                        addToFavorite(podcastContent)
                    }

                },
                { throwable: Throwable ->
                        // Failure details go to the error log
                        val tag = CoroutineUtils.getTag(this)
                        val msg = "error: " + throwable.message
                        DebugLog.logError(tag, msg)

                })
        }
        }
    }

    /**
     * Does nothing; like-state changes have no effect in this list.
     */
    override fun onStateChanged(isLiked: Boolean) {

    }

    override fun onDone() {
        navigate(UiEvent.Done)
    }

    override fun onPodcastSelected(podcastContent: PodcastContent) {
        // Converts the podcast to media info and passes this view model to showPodcast.
        showPodcast(podcastContent.toMediaInfo(), this, null, false)
    }

    @JvmField
    val isLoading: LiveData<Boolean?> = Transformations.map(
      screenState
    ) { it == LoadingState.Refreshing }

    @JvmField
    val isLoadingInitial: LiveData<Boolean?>  = Transformations.map(
         screenState
    ) { it == LoadingState.LoadingInitial }

    @JvmField
    val isEmpty: LiveData<Boolean?> = Transformations.map(
        podcastsMediator
    ) { it?.isEmpty() }
}
