/*
 * Runs the home screen: it holds the LiveData for the zone, replays, super alerts, live info,
 * podcasts, web radios and music, and changes them from location callbacks, push broadcasts and
 * playback state. Construction registers the push receiver, wires the podcast and loading-state
 * mediators, starts the web radio, podcast and auto-refresh jobs, and reads the stored zone in
 * initHome, which may register this object as a location listener. Most later work starts in
 * onZoneChanged, which resets the zone's lists and then fetches replays, super alerts and, when
 * there is no external link, live content. Each section's LoadingState moves from Refreshing to
 * RefreshingDone or RefreshingError only when it was already Refreshing. onCleared undoes the
 * receiver and listener registrations and disconnects the music adapter.
 */
package app.home.viewmodel

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.support.v4.media.session.PlaybackStateCompat
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.base.BaseMediaViewModel
import app.callbacks.AlertCallback
import app.callbacks.PairProvider
import app.callbacks.PodcastCallback
import app.callbacks.WebRadioCallback
import app.callbacks.ZoneCallback
import app.data.dao.AlertDao
import app.data.dao.LiveDao
import app.data.dao.MusicPreferences
import app.data.dao.PodcastDao
import app.data.dao.WebRadioDao
import app.data.dao.ZoneDao
import app.media.MediaType
import app.media.session.MediaServiceClient
import app.music.playlists.MusicAppController
import app.audio.MediaUtils
import app.state.LoadingState
import app.state.LocationHelper
import app.state.UiEvent
import app.state.args.ContextSheetArgs
import app.state.args.SuperAlertArgs
import app.util.formatUrl
import app.util.tryCatch
import app.zone.config.ZoneConfig
import com.lanrilor.data.model.MediaInfo
import com.lanrilor.data.model.alert.SuperAlertContent
import com.lanrilor.data.model.home.live.LiveContent
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.replay.ReplayContent
import com.lanrilor.data.model.webradio.WebRadio
import com.lanrilor.data.model.zone.Zone
import com.lanrilor.data.model.zone.ZoneContent
import com.vinci.radio.R
import app.home.viewmodel.onZoneItemClick as selectZoneItem
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel class of the Home screen & any data binding with it
 */
class HomeViewModel(
    application: Application,
    schedulerProvider: PairProvider,
    musicServiceConnection: MediaServiceClient,
    @JvmField val locationHelper: LocationHelper,
    val userRepository: ZoneDao,
    podcastRepository: PodcastDao,
    val replayRepository: AlertDao,
    val liveRepository: LiveDao,
    val webRadioRepository: WebRadioDao,
    val musicRepository: MusicPreferences,
    val musicAdapters: List<MusicAppController>
) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository), ZoneCallback, AlertCallback,
    PodcastCallback, WebRadioCallback {
    companion object {
        const val NONE = 0
    }
    /**
     * Set outside this class; showMusicPlaylists opens its sheet only while this is non-null, and
     * onCleared disconnects it.
     */
    @JvmField var currentMusicAdapter: MusicAppController? = null

    var refreshCount = 0
    /**
     * Zone mode: 1 follows the current position and 2 is a zone the user picked; onToggled and
     * fetchSuperAlert act only on the value 1.
     */
    @JvmField val selectedTab = MutableLiveData<Int?>()

    // Zone Bottom Sheet
    @JvmField val zoneBottomSheet = MutableLiveData<ZoneConfig?>()
    /**
     * Written once by initHome from the stored zone.
     */
    @JvmField val currentZone = MutableLiveData<Zone?>()

    @JvmField val replays = MutableLiveData<List<ReplayContent>>(emptyList())
    @JvmField val superAlerts = MutableLiveData<List<SuperAlertContent>>(emptyList())
    /**
     * Non-null while the alert sheet is open; onSuperAlertClicked opens it only when null, and the
     * sheet's dismiss lambda and onReplayAction set it back to null.
     */
    @JvmField val superAlertSheet = MutableLiveData<SuperAlertArgs?>()

    @JvmField val liveContent = MutableLiveData<LiveContent?>()
    /**
     * Set to true only by onZoneChanged, for a reloaded zone with no external link once live
     * content exists; onLiveUnavailable, stopRadioIfPlaying and a zone with an external link set
     * it false.
     */
    @JvmField val infoVisible = MutableLiveData(false)

    // Loading states
    @JvmField val replaysState = MutableLiveData<LoadingState>()
    @JvmField val liveState = MutableLiveData<LoadingState>()
    @JvmField val webRadiosState = MutableLiveData<LoadingState>()
    @JvmField val superAlertsState = MutableLiveData<LoadingState>()

    /**
     * Cached icon that PlayIconMapper overwrites and then returns, so after each mapping this
     * field and playIconSource hold the same drawable.
     */
    var playIcon: Drawable? = applicationContext.getDrawable(R.drawable.ic_play_plain)
    /**
     * Red until onZoneChanged picks a colour from the zone's quality.
     */
    @JvmField val headerBackground = MutableLiveData<Int?>(R.drawable.bg_home_info_red_header)
    @JvmField val zoneName = MutableLiveData<String?>()
    /**
     * Null until the first onZoneChanged; its id is compared there to skip reloading the same
     * zone.
     */
    @JvmField val selectedZone = MutableLiveData<ZoneContent?>(null)
    @JvmField val mergedState = MediatorLiveData<Boolean>()

    @JvmField val podcasts = MutableLiveData<List<PodcastContent>>(emptyList())
    @JvmField val webRadios = MutableLiveData<List<WebRadio>>(emptyList())
    @JvmField val favoritePodcasts = podcastRepository.observeFavoritePodcasts()
    /**
     * Emits nothing directly in this class; each emission of favoritePodcasts or podcasts runs
     * onPodcastFavoritesChanged in uiScope.
     */
    @JvmField val podcastsMediator = MediatorLiveData<List<PodcastContent>>()

    @JvmField val musicPlaylistSheet = MutableLiveData<ContextSheetArgs?>()
    /**
     * Read once at construction; nothing in this class updates it afterwards.
     */
    @JvmField val isMusicAvailable = MutableLiveData(musicRepository.isSetupComplete())
    @JvmField val musicIcon = MutableLiveData(R.drawable.ic_music)

    // The names the home layout binding reads: the same LiveData as above, except refreshing,
    // which is true while mergedState says a section is still Refreshing.
    @JvmField val refreshing: LiveData<Boolean> = Transformations.map(mergedState) { it == false }
    @JvmField val selectedMusicSource = musicIcon
    @JvmField val selectedContent = selectedZone
    @JvmField val zoneType = selectedTab
    @JvmField val musicAvailable = isMusicAvailable
    @JvmField val trafficState = superAlertsState
    @JvmField val webRadioState = webRadiosState
    @JvmField val podcastState = liveState
    @JvmField val replayState = replaysState

    // Receive Push
    private val pushReceiver = object : BroadcastReceiver() {
        // The type extra is matched with contains, and "info" is tested first. A type holding both
        // words only forces a refresh with progress shown, and a type holding neither does
        // nothing.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "home_push_notification") {
                if (intent.extras != null && intent.hasExtra("type")) {
                    if (intent.extras?.getString("type")?.contains("info") == true) {
                        refresh(true)
                    } else if (intent.extras?.getString("type")?.contains("superalerte") == true) {
                        // Push Super alert
                        fetchSuperAlert()
                    }
                }
            }
        }
    }

    /**
     * Assigned at the end of init, after every coroutine has been launched.
     */
    @JvmField var playIconSource: LiveData<Drawable?>

    /**
     * The receiver is registered first so a push that arrives during setup is not lost; onCleared
     * unregisters it.
     */
    init {
        // Register to Push
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(pushReceiver, IntentFilter("home_push_notification"))
        podcastsMediator.addSource(favoritePodcasts) {
            // Either source changing republishes the fetched podcasts with their favourite flags
            // taken from the favourites.
            uiScope.launch { onPodcastFavoritesChanged() }
        }
        podcastsMediator.addSource(podcasts) {
            uiScope.launch { onPodcastFavoritesChanged() }
        }
        // Merge the loading states
        // Each change re-reads all four states: mergedState is false while any of them is
        // Refreshing.
        mergedState.addSource(replaysState, HomeReadyStateObserver(this@HomeViewModel))
        mergedState.addSource(liveState, HomeReadyStateObserver(this@HomeViewModel))
        mergedState.addSource(webRadiosState, HomeReadyStateObserver(this@HomeViewModel))
        mergedState.addSource(superAlertsState, HomeReadyStateObserver(this@HomeViewModel))

        // Replays auto refresh every 4 minutes
        uiScope.launch {
            runAutoRefresh(this)
        }

        uiScope.launch {
            // Web radios and podcasts are fetched once, here; onZoneChanged does not fetch them
            // again.
            FetchWebRadioTask(this@HomeViewModel).run()
        }

        uiScope.launch {
            FetchPodcastTask(this@HomeViewModel).run()
        }

        // Async init home
        uiScope.launch {
            // Runs in uiScope, so the LiveData writes in initHome use value rather than postValue.
            initHome()
        }

        // The play icon follows the playback state
        playIconSource = Transformations.map(
            musicServiceConnection.playbackState,
            PlayIconMapper(musicServiceConnection, this@HomeViewModel)
        )
    }

    /**
     * Maps each playback state to the play or pause icon. The choice depends on whether the
     * current metadata flags the media as radio.
     */
    class PlayIconMapper(
        private val musicServiceConnection: MediaServiceClient,
        private val owner: HomeViewModel
    ) :
        Function<PlaybackStateCompat, Drawable?> {
        override fun apply(playbackState: PlaybackStateCompat): Drawable? {
            // Missing metadata or a missing flag makes this false, so the plain play icon is used.
            val isRadio = musicServiceConnection.currentMetadata.value
                ?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio"
            if (isRadio) {
                // Other states keep the current icon
                when (playbackState.state) {
                    // Only these four states are handled; buffering and all other states keep
                    // whatever icon was set last.
                    PlaybackStateCompat.STATE_NONE,
                    PlaybackStateCompat.STATE_STOPPED,
                    PlaybackStateCompat.STATE_PAUSED ->
                        owner.playIcon = owner.applicationContext.getDrawable(R.drawable.ic_play_plain)
                    PlaybackStateCompat.STATE_PLAYING ->
                        owner.playIcon = owner.applicationContext.getDrawable(R.drawable.ic_pause_plain)
                }
            } else {
                owner.playIcon = owner.applicationContext.getDrawable(R.drawable.ic_play_plain)
            }
            return owner.playIcon
        }
    }

    /**
     * True only for radio media that is buffering or playing. For example, a radio in
     * STATE_BUFFERING returns true here, while PlayIconMapper keeps the previous icon for that
     * state.
     */
    fun isRadioPlaying(): Boolean {
        val mediaType = musicServiceConnection.currentMetadata.value
            ?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")
        if (mediaType != "radio") {
            return false
        }
        val state = musicServiceConnection.playbackState.value?.state
        return state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_PLAYING
    }

    /**
     * Init Home by getting the current zone
     */
    private suspend fun initHome() {
        // Both values come from the store held by locationHelper, not from the userRepository
        // parameter.
        currentZone.value = locationHelper.userRepository.getZone()
        selectedTab.value = locationHelper.userRepository.getZoneType()
        // 1: zone of the current position, 2: zone chosen by the user
        if (selectedTab.value != 2) {
            // Outside mode 2 the last known zone is used. If there is none, the method returns
            // without adding a location listener.
            val answer = locationHelper.currentZone ?: return
            locationHelper.addLocationListener(this@HomeViewModel)
            locationHelper.updateZone(answer, 1)
            return
        }
        // In mode 2 a null result from fetchZone also leaves this object unregistered as a
        // listener.
        locationHelper.fetchZone()?.let { answer ->
            locationHelper.addLocationListener(this@HomeViewModel)
            locationHelper.updateZone(answer, 2)
        }
    }

    /**
     * Without force, replaysState is left as it is, so the loading indicator does not appear for
     * background refreshes.
     */
    private suspend fun refreshZone(force: Boolean) {
        // A forced refresh shows the replays progress and alerts on a new traffic point.
        if (force) replaysState.value = LoadingState.Refreshing
        FetchReplaysTask(this, force).run()
    }

    /**
     * Delegates directly; publishReplays calls it with the freshly fetched list.
     */
    private suspend fun forceRefresh(replays: List<ReplayContent>, isForceRefresh: Boolean) {
        showNewTrafficInfoAlert(replays, isForceRefresh)
    }

    /** No live stream for the zone: the info panel and its play button are hidden. */
    fun onLiveUnavailable() {
        liveContent.value = null
        infoVisible.value = false
    }

    /**
     * The info panel is hidden in every case. Playback is stopped only for radio that can pause:
     * for example, a state whose actions hold only ACTION_PLAY_PAUSE and which is PAUSED is left
     * alone. Stopping uses stop(), not pause().
     */
    fun stopRadioIfPlaying() {
        infoVisible.value = false
        if (musicServiceConnection.currentMetadata.value?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio") {
            val playbackState = musicServiceConnection.playbackState.value
            // Pause is possible when the pause action is enabled, or play/pause while playing or buffering
            val isPauseEnabled = playbackState != null &&
                    ((playbackState.actions and PlaybackStateCompat.ACTION_PAUSE) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                                            playbackState.state == PlaybackStateCompat.STATE_PLAYING)))
            if (isPauseEnabled) {
                musicServiceConnection.stop()
            }
        }
    }

    /**
     * Passed to ZoneConfig as the item callback; it launches a coroutine because the selection
     * suspends.
     */
    private fun onZoneItemClick(zone: ZoneContent) {
        uiScope.launch {
            applySelectedZone(zone)
        }
    }

    private suspend fun applySelectedZone(zone: ZoneContent) {
        // This is the imported package-level function under its alias, not the private member of
        // the same original name, so there is no recursion.
        selectZoneItem(zone)
    }

    /** The stored zone replaces "my position" after the location settings were refused. */
    suspend fun updateZoneState() {
        // Passes selectedZone as it is, even when it is still null.
        locationHelper.updateZone(selectedZone.value, 2)
    }

    private fun onMyPositionClick() {
        // Only switches the tab value; zone loading then goes through the location callbacks.
        selectedTab.value = 1
    }

    private fun onZoneBottomSheetDismissed() {
        // Clearing the value lets showZoneBottomSheet open the sheet again.
        zoneBottomSheet.value = null
    }

    private fun onBSheetMusicPlaylistsDismissed() {
        musicPlaylistSheet.value = null
    }

    fun onAcceptClick() {
        // Runs on the background scheduler; nothing happens when there is no stored zone content
        // or it has no external Android link.
        uiScope.launch(schedulerProvider.background()) {
            userRepository.getZoneContent()?.let { answer ->
                answer.externalAndroid?.let {
                    navigate(UiEvent.TuneIn(it))
                }
            }
        }
    }

    /**
     * Super Alerts
     */
    override fun onSuperAlertClicked(alert: SuperAlertContent) {
        // Only alerts without a URL open the sheet, and only if no sheet is already open; alerts
        // with a URL do nothing here.
        if (alert.url.isNullOrEmpty() && superAlertSheet.value == null) {
            superAlertSheet.value = SuperAlertArgs(alert, { this.superAlertSheet.value = null })
        }
    }

    override fun onSuperAlert(superAlertContent: SuperAlertContent, multiAlert: Boolean) {
        // A missing date becomes an empty publishedAt.
        val info = MediaInfo(
            mediaType = MediaType.INFO_TRAFFIC,
            mediaUri = superAlertContent.fullReplayUrl,
            title = superAlertContent.title,
            subtitle = superAlertContent.description,
            description = superAlertContent.description,
            publishedAt = superAlertContent.date ?: ""
        )
        postMediaInfo(info, multiAlert)
    }

    fun showZoneBottomSheet(isLive: Boolean) {
        // A second call while the sheet is open is ignored, which keeps the first sheet's
        // callbacks.
        if (zoneBottomSheet.value == null) {
            zoneBottomSheet.value = ZoneConfig(isLive, ::onZoneItemClick, ::onMyPositionClick, ::onZoneBottomSheetDismissed)
        }
    }

    fun fetchSuperAlert() {
        uiScope.launch {
            tryCatch({
                val response = withContext(schedulerProvider.io()) {
                    // The request is position-based only in mode 1 with both coordinates present
                    // and location active; otherwise the general alert list is requested.
                    if (userRepository.getZoneType() == 1 && userRepository.getLocation().first != null &&
                        userRepository.getLocation().second != null && locationHelper.isActive()
                    ) {
                        replayRepository.getSuperAlertsAt(
                            userRepository.getLocation().first!!,
                            userRepository.getLocation().second!!
                        )
                    } else {
                        replayRepository.getSuperAlerts()
                    }
                }
                // Runs on the ui scope again after withContext returns.
                superAlerts.value = response
                // A push-triggered fetch while the state is not Refreshing updates the list but
                // leaves the state unchanged. On failure in that case, the previous alerts stay in
                // place.
                if (superAlertsState.value == LoadingState.Refreshing) {
                    superAlertsState.value = LoadingState.RefreshingDone
                }
            }, { throwable ->
                if (superAlertsState.value == LoadingState.Refreshing) {
                    superAlertsState.value = LoadingState.RefreshingError(throwable)
                }
            })
        }
    }

    /**
     * Releases the listener from initHome, the adapter connection and the receiver from init
     * before the base class clears.
     */
    public override fun onCleared() {
        locationHelper.removeLocationListener(this)
        currentMusicAdapter?.disconnect()
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(pushReceiver)
        super.onCleared()
    }

    /**
     * Replays
     */
    fun publishReplays(data: List<ReplayContent>, isForceRefresh: Boolean) {
        // The alert check receives the new list as its argument, so it does not depend on the
        // order of this launch and the assignment below.
        uiScope.launch { forceRefresh(data, isForceRefresh) }
        replays.value = data
        if (replaysState.value == LoadingState.Refreshing) {
            replaysState.value = LoadingState.RefreshingDone
        }
    }

    /**
     * Any open alert sheet is closed before the replay is posted for playback.
     */
    override fun onReplayAction(soundAlert: ReplayContent, multiAlert: Boolean) {
        superAlertSheet.value = null
        postMediaInfo(soundAlert.toMediaInfo(), multiAlert)
        MediaUtils.logEvent("play_traffic_point_zone", "home_info_traffic", selectedZone.value?.id)
    }

    /**
     * The header and zone name are updated even when the zone is unchanged. A null zoneInfo gives
     * a null quality, which selects the red header and a null name.
     */
    override fun onZoneChanged(it: ZoneContent?, selectedTabValue: Int) {
        it?.let { zone ->
            zone.zoneInfo.let { location ->
                headerBackground.value = when (location?.quality) {
                    null -> R.drawable.bg_home_info_red_header
                    true -> R.drawable.bg_home_info_green_header
                    false -> R.drawable.bg_home_info_orange_header
                }
                zoneName.value = location?.content
            }

            // Check if loading the same zone
            if (selectedZone.value?.id == zone.id && selectedTab.value == selectedTabValue) {
                if (zone.externalAndroid.isNullOrEmpty() && liveContent.value != null) {
                    infoVisible.value = true
                }
                return
            }
            selectedZone.value = zone
            if (selectedTab.value != selectedTabValue) {
                selectedTab.value = selectedTabValue
            }
            // Lists are cleared before refreshing so items from the previous zone never show under
            // the new one.
            replays.value = emptyList()
            superAlerts.value = emptyList()
            refresh()

            // Super alerts
            fetchSuperAlert()

            // Only zones without an external link load live content; the others hide the info
            // panel.
            if (zone.externalAndroid.isNullOrEmpty()) {
                uiScope.launch {
                    fetchLive()
                }
                return
            }
            infoVisible.value = false
        }
    }

    /**
     * Defaults to a silent refresh: replaysState is not set to Refreshing and no progress is
     * shown.
     */
    fun refresh(isProgressVisible: Boolean = false) {
       uiScope.launch {
           refreshZone(isProgressVisible)
       }
    }

    fun showMusicPlaylists(context: Context?) {
        if (musicPlaylistSheet.value == null) {
            // No sheet is shown while no music adapter is set.
            currentMusicAdapter?.let { adapter ->
                musicPlaylistSheet.value = ContextSheetArgs(context, adapter, ::onBSheetMusicPlaylistsDismissed)
            }
        }
    }

    override fun onPodcastSelected(podcast: PodcastContent) {
        // Opens the podcast without starting playback.
        showPodcast(podcast.toMediaInfo(), this@HomeViewModel, autoPlay = false)
    }

    override fun onToggled(it: Boolean) {
        // Switching off in position mode stops any radio; in mode 2 the toggle has no effect here.
        if (!it && selectedTab.value == 1) {
            stopRadioIfPlaying()
        }
    }

    override fun onWebRadioSelected(item: WebRadio) {
        // The image falls back from fullImageUrl to image, and then to an empty string.
        val media = MediaInfo(
            mediaType = MediaType.WEB_RADIO,
            id = item.id.toString(),
            mediaUri = item.url.formatUrl(),
            title = item.name,
            imageUrl = item.fullImageUrl ?: item.image.orEmpty()
        )
        playMediaDefault(media)
        MediaUtils.logEvent("play_music", "music", item.id.toString())
    }

    override fun onPodcastChanged(it: PodcastContent) {
        // Removing a favourite needs confirmation. Adding one happens at once on the io scheduler,
        // and its errors are ignored.
        if (it.isFavoriteOn) {
            showConfirm(
                applicationContext.getString(R.string.home_podcast_remove_from_favorites, it.title),
                titleConfirmBtn = applicationContext.getString(R.string.global_delete),
                titleCancelBtn = applicationContext.getString(R.string.global_cancel),
                confirmBtnColor = R.color.color_accent,
                cancelBtnColor = R.color.gray_shadow,
                onConfirmClick = {
                    uiScope.launch {
                        removeFavorite(it.id)
                    }
                }
            )
        } else {
            uiScope.launch {
                tryCatch({
                    withContext(schedulerProvider.io()) {
                        addToFavorite(it)
                    }
                }, { })
            }
        }
    }

    private suspend fun removeFavorite(id: Int) {
        // Removal goes through the removeFromFavorites extension on uiScope, with this view model
        // as the receiver.
        uiScope.removeFromFavorites(this, id)
    }
}
