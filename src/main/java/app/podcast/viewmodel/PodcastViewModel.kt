/*
 * Backs a podcast home screen. It exposes history and favorite podcasts observed from the podcast
 * repository, a LoadingState for each of three sections, and boolean flags derived from those
 * states and lists with map. Construction launches three coroutines and wires MediatorLiveData
 * sources so that favorites and history are regrouped by observers whenever the repository emits.
 * fetchPodcastProximity loads nearby podcasts on the IO dispatcher, splits them into rows and then
 * advances proximityState. hideLoadingWhenRefreshed closes the shared loading indicator once no
 * section is still refreshing.
 */
package app.podcast.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.base.BaseMediaViewModel
import app.callbacks.CategoriesCallback
import app.callbacks.PodcastCallback
import app.callbacks.PairProvider as SchedulerProvider
import app.data.dao.CategoriesDao
import app.data.dao.PodcastDao
import app.data.dao.ZoneDao
import app.media.session.MediaServiceClient
import app.state.LoadingState
import app.state.LocationHelper
import app.state.UiEvent
import app.util.CoroutineUtils
import app.util.DebugLog as Logger
import com.lanrilor.data.model.home.category.CategoriesContent
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Also serves as the PodcastCallback and CategoriesCallback, so list items report favorite
 * toggles, podcast taps and category taps straight back to this view model.
 */
class PodcastViewModel(
    application: Application,
    schedulerProvider: SchedulerProvider,
    musicServiceConnection: MediaServiceClient,
    val categoriesRepository: CategoriesDao,
    val userRepository: ZoneDao,
    val locationHelper: LocationHelper,
    podcastRepository: PodcastDao
) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository), PodcastCallback, CategoriesCallback {

    /**
     * Both repository streams feed the mediators set up in init rather than being grouped here.
     */
    val history: LiveData<List<PodcastHistory>> = podcastRepository.observeHistoryItems()

    val podcastContents: LiveData<List<PodcastContent>> = podcastRepository.observeFavoritePodcasts()

    @JvmField
    val nearbyState = MutableLiveData<LoadingState>(LoadingState.LoadingInitial)
    @JvmField
    val favoritesState = MutableLiveData<LoadingState>(LoadingState.LoadingInitial)
    /**
     * Unlike the other two states it starts with no value, so proximityLoading and
     * proximityLoadingInitial emit nothing until the first fetch writes a state.
     */
    @JvmField
    val proximityState = MutableLiveData<LoadingState>()

    @JvmField
    val podcastGroups = MediatorLiveData<List<List<PodcastContent>>>()
    @JvmField
    val historyGroups = MediatorLiveData<List<List<PodcastHistory>>>()

    @JvmField
    val categories = MutableLiveData<List<CategoriesContent>>(emptyList())
    @JvmField
    val recentCategories = MutableLiveData<List<CategoriesContent>>(emptyList())
    /**
     * Starting as an empty list makes proximityGroupsEmpty read true before any fetch completes.
     */
    val proximityGroups = MutableLiveData<List<List<PodcastContent>>>(emptyList())

    @JvmField
    val mergedPodcasts = MediatorLiveData<List<List<PodcastContent>>>()

    /**
     * Loading flags are true only while Refreshing; the LoadingInitial flags below are true only in
     * LoadingInitial.
     */
    @JvmField
    var nearbyLoading: LiveData<Boolean> = nearbyState.map { e -> e == LoadingState.Refreshing }
    @JvmField
    var favoritesLoading: LiveData<Boolean> =
        favoritesState.map { e -> e == LoadingState.Refreshing }
    @JvmField
    var proximityLoading: LiveData<Boolean> = proximityState.map { e -> e == LoadingState.Refreshing }
    @JvmField
    var nearbyLoadingInitial: LiveData<Boolean> = nearbyState.map { e ->
        e == LoadingState.LoadingInitial
    }
    @JvmField
    var favoritesLoadingInitial: LiveData<Boolean> = favoritesState.map { e -> e == LoadingState.LoadingInitial }
    @JvmField
    var proximityLoadingInitial: LiveData<Boolean> = proximityState.map { e -> e == LoadingState.LoadingInitial }
    @JvmField
    var categoriesEmpty: LiveData<Boolean> = categories.map { e -> e.isEmpty() }
    @JvmField
    var recentCategoriesEmpty: LiveData<Boolean> = recentCategories.map { e -> e.isEmpty() }
    @JvmField
    var proximityGroupsEmpty: LiveData<Boolean> = proximityGroups.map { e -> e.isEmpty() }

    init {
        viewModelScope.launch(block = StartAutoRefreshProximityRoutine(this@PodcastViewModel))
        viewModelScope.launch(block = FetchCategoriesReplayRoutine(this@PodcastViewModel))
        viewModelScope.launch(block = FetchCategoriesCoroutine(this@PodcastViewModel))

        // Each mediator gets an empty list before its sources are added, so observers see a value
        // even before the repository first emits.
        podcastGroups.value = emptyList()
        podcastGroups.addSource(podcastContents, FavoritesHeadObserver(this@PodcastViewModel))

        historyGroups.value = emptyList()
        historyGroups.addSource(history, HistoryHeadObserver(this@PodcastViewModel))

        mergedPodcasts.value = emptyList()
        // The same kind of observer is attached to both favorites and proximity rows, so this
        // mediator is recomputed when either of them changes.
        mergedPodcasts.addSource(podcastContents, FavoritesLaunchObserver(this@PodcastViewModel))
        mergedPodcasts.addSource(proximityGroups, FavoritesLaunchObserver(this@PodcastViewModel))
    }

    fun fetchPodcastProximity() {
        viewModelScope.launch {
            CoroutineUtils.safeCall({
                val podcasts = withContext(schedulerProvider.io()) {
                    // The location query is used only when the zone type is 1, both parts of the
                    // stored location are non-null and locationHelper reports active. Otherwise
                    // the query is keyed by the id of the stored zone content.
                    val zoneStatus: Int? = userRepository.getZoneType()

                    val zoneList: List<PodcastContent> =
                        if (zoneStatus == 1 && userRepository.getLocation().first != null && userRepository.getLocation().second != null && locationHelper.isActive()) {
                            val zoneId: String = userRepository.getLocation().first!!
                            val zoneName: String = userRepository.getLocation().second!!
                            podcastRepository.fetchPodcastProximity(zoneId, zoneName)
                        } else {
                            val parentId: String = userRepository.getZoneContent()!!.id
                            podcastRepository.fetchPodcastProximityByZone(parentId)
                        }

                    zoneList
                }

                // At most three rows of three podcasts
                proximityGroups.value = podcasts.take(9).chunked(3)

                // A pull to refresh leaves the state at Refreshing, which becomes RefreshingDone.
                // Any other prior value, including the initial null, becomes LoadingInitialDone,
                // flagged when the list is empty.
                proximityState.value = if (proximityState.value == LoadingState.Refreshing) {
                    LoadingState.RefreshingDone
                } else {
                    LoadingState.LoadingInitialDone(podcasts.isEmpty())
                }
                // This runs after the state update, so the check already sees this section as no
                // longer Refreshing.
                hideLoadingWhenRefreshed()
            }, { e ->
                proximityState.value = if (proximityState.value == LoadingState.Refreshing)
                    LoadingState.RefreshingError(e)
                else
                    LoadingState.LoadingInitialError(e)
                hideLoadingWhenRefreshed()
                Logger.d(CoroutineUtils.getTag(this), e.message.toString())
            })
        }
    }

    /**
     * Removing a favorite asks for confirmation first and deletes only from the confirm action.
     * Adding one happens at once on the IO dispatcher, and any error there is only logged.
     */
    override fun onPodcastChanged(podcastContent: PodcastContent) {
        if (podcastContent.isFavoriteOn) {
            val removeMsg = applicationContext.getString(R.string.home_podcast_remove_from_favorites, podcastContent.title)
            val action = applicationContext.getString(R.string.global_delete)
            val cancel = applicationContext.getString(R.string.global_cancel)
            showConfirm(removeMsg, null, action, R.color.color_accent, cancel, R.color.gray_shadow, {
                viewModelScope.launch(block = RemoveFromFavoritesRoutine(this, podcastContent.id))
            }, null, null)
        } else {
            viewModelScope.launch {
                CoroutineUtils.safeCall({
                    withContext(schedulerProvider.io()) {
                        addToFavorite(podcastContent)
                    }
                }, { err ->
                    Logger.d(CoroutineUtils.getTag(this), "error: ${err.message}")
                })
            }
        }
    }

    override fun onPodcastSelected(podcastContent: PodcastContent) {
        // The item is converted to media info before being passed to showPodcast.
        showPodcast(podcastContent.toMediaInfo(), this, null, false)
    }

    override fun onCategorySelected(categoriesContent: CategoriesContent) {
        navigate(UiEvent.OpenCategoryDetails(categoriesContent))
    }

    /**
     * A pull to refresh shows the loading indicator and refreshes the three sections at once; it is
     * hidden when none of them is still Refreshing, whichever finishes last.
     */
    fun hideLoadingWhenRefreshed() {
        // For example, a refresh sets all three sections to Refreshing. If proximity finishes
        // first, favorites is still Refreshing and the indicator stays; only the last one to
        // finish hides it. The loading check skips hiding when the indicator is not showing.
        if (loading.value == true && listOf(nearbyState, favoritesState, proximityState).none { it.value == LoadingState.Refreshing }) {
            hideLoading()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
