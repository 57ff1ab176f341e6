/*
 * Drives the home screen from location, zone and playback updates, turning them into alert
 * dialogs, media actions and observable state. Location results and zone changes arrive through
 * the callback overrides. Each one checks repository settings and the current zone before it posts
 * an IconActionSheet to dialogEvent or calls showDialog. init links dialogEvent into
 * alertLiveData, so every dialog goes through the alert queue. currentZone and lastChangeReason
 * are shared state: loaded asynchronously at start, rewritten on each accepted zone change, and
 * read by onToggled.
 */
package app.home

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.audio.AudioFocusPlayer
import app.base.BaseMediaViewModel
import app.base.ResetPlaybackAction
import app.callbacks.Marker
import app.callbacks.PairProvider
import app.callbacks.ZoneCallback
import app.data.dao.AlertDao
import app.data.dao.LiveDao
import app.data.dao.PodcastDao
import app.data.dao.ReferentialDao
import app.data.dao.ZoneDao
import app.location.model.LocationResponseHolder
import app.media.session.MediaServiceClient
import com.lanrilor.global.helper.BackgroundManager
import app.state.LocationHelper
import app.state.UiEvent
import app.state.args.IconActionSheet
import app.util.TAG
import app.util.tryCatch as safeExecute
import android.net.Uri
import com.lanrilor.data.model.home.replay.ReplayContent
import com.lanrilor.data.model.zone.ZoneContent
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(application: Application, schedulerProvider: PairProvider, musicServiceConnection: MediaServiceClient, val userRepository: ZoneDao, podcastRepository: PodcastDao, val liveRepository: LiveDao, val replayRepository: AlertDao, val referentialRepository: ReferentialDao, private val locationHelper: LocationHelper, pendingAction: Int?, pendingReplay: ReplayContent?) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository), ZoneCallback, Marker {
/**
 * Shows an incident alert at most once per incident id. A result is dropped when its incident id
 * is null or blank, its type is not 1, a stored holder already has that id, or zones are disabled.
 */
override fun onResult(h: LocationResponseHolder) {
        val isAlreadyContainsZone = userRepository.getZoneHolders()
            .firstOrNull { it.incident?.id == h.incident?.id }
        if (h.incident?.id.isNullOrBlank() || h.incident?.type != 1 || isAlreadyContainsZone != null || !userRepository.isZoneEnabled()) {
            return
        }
        scope.launch {
            safeExecute({
                // Both repository calls run on schedulerProvider.primary, with the holder saved
                // first. Only the referential response comes back for the dialog text.
                val response = withContext(schedulerProvider.primary) {
                    userRepository.saveHolder(h)
                    referentialRepository.getReferentialData()
                }
                // The first referential entry supplies the title and description. If the response,
                // its content or either field is null, the matching string resource is used
                // instead.
                val titleDialog = response?.content?.firstOrNull()?.title
                    ?: context.getString(R.string.alert_info_danger_zone_title)
                val subTitleDialog = response?.content?.firstOrNull()?.description
                    ?: context.getString(R.string.alert_info_danger_zone_subtitle)
                // The dismissal action wraps AlertConfirmationAction in ResetPlaybackAction.
                dialogEvent.setValue(
                    IconActionSheet(
                        7,
                        titleDialog,
                        subTitleDialog,
                        null,
                        null,
                        "212",
                        true,
                        null,
                        ResetPlaybackAction(AlertConfirmationAction(this@HomeViewModel))
                    )
                )
            }, {
                // A failure in saving, loading or posting is only logged, so that result shows no
                // dialog.
                Log.d(TAG, it.toString())
            }
            )
        }
    }

    /**
     * Stops radio only when z is false, the last change reason is 1 and the service reports
     * connected. A null connected value counts as not connected.
     */
    override fun onToggled(z: Boolean) {
        if (z || lastChangeReason != 1 || musicServiceConnection.connected.value != true) return
        val isRadio = musicServiceConnection.lastMetadata.value?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio"
        if (isRadio) pauseIfRadio()
    }

    override fun onZoneChanged(content: ZoneContent?, i1: Int) {
        // A null zone, or a zone with the same id as currentZone, is ignored entirely: state is
        // left unchanged and no replay fetch runs.
        val zone = content ?: return
        if (currentZone?.id == zone.id) {
            return
        }
        // Dialogs appear only while BackgroundManager is not idle and a previous zone is known.
        // The state updates below run either way.
        BackgroundManager.getInstance().let { pd ->
            if(pd.isIdle.not()) {
                currentZone?.let { oldZone ->
                    if (oldZone.id != zone.id) {
                        // Coming from a white zone or an external zone back into the RVA network
                        if ((oldZone.isWhiteZone || !oldZone.externalAndroid.isNullOrEmpty()) && (!zone.isWhiteZone && zone.externalAndroid.isNullOrEmpty())) {
                            // Example: a white old zone and a new zone that is neither white nor
                            // external take this branch, which shows kind 1 if the in-RVA alert is
                            // enabled.
                            if (userRepository.isInRvaAlertEnabled()) {
                                showDialog(
                                    1,
                                    context.getString(R.string.alert_info_in_rva_title),
                                    context.getString(R.string.alert_info_in_rva_sub_title),
                                    null,
                                    R.drawable.ic_out_in_rva_notification,
                                    zone.id
                                )
                            }
                        } else if (!zone.externalAndroid.isNullOrEmpty()) {
                            // Reached whenever the new zone has an externalAndroid value, whatever
                            // the old zone was. RefreshAction is the positive action.
                            if (userRepository.isOutRvaAlertEnabled()) {

                                showDialog(
                                    3,
                                    context.getString(R.string.notification_rva_out_title),
                                    context.getString(R.string.alert_info_out_rva_sub_title),
                                    context.getString(R.string.alert_info_out_rva_extra_text_tune_in),
                                    R.drawable.ic_out_in_rva_notification,
                                    zone.id,
                                    onPositive = RefreshAction(this)
                                )
                            }
                        } else if (zone.isWhiteZone) {
                            // The new zone is white and not external. The extra text and the flag
                            // both depend on radio playing or buffering at this moment.
                            if (userRepository.isOutRvaAlertEnabled()) {

                                showDialog(
                                    2,
                                    context.getString(R.string.notification_rva_out_title),
                                    context.getString(R.string.alert_info_out_rva_sub_title),
                                    if (isRadioPlaybackActive) context.getString(R.string.alert_info_out_rva_extra_text_white_zone) else null,
                                    R.drawable.ic_out_in_rva_notification,
                                    zone.id,
                                    isRadioPlaybackActive,
                                    LoadMediaUriAction(this)
                                )
                            }
                        } else {
                            // A move between two ordinary zones, for example from A to B, formats
                            // the subtitle with A first and then B.
                            if (userRepository.isInRvaAlertEnabled()) {
                                showDialog(
                                    4,
                                    context.getString(R.string.alert_info_zone_changed_title),
                                    String.format(
                                        context.getString(R.string.alert_info_zone_changed_sub_title),
                                        oldZone.name,
                                        zone.name
                                    ),
                                    null,
                                    R.drawable.ic_zone_changed,
                                    zone.id
                                )
                            }
                        }
                    }
                }
            }
        }

        // State is updated only after the dialog choice, so the branches above compare against the
        // previous zone.
        currentZone = zone
        lastChangeReason = i1
        scope.launch { FetchReplays(this@HomeViewModel, false)() }
    }

    /**
     * Code 2 reloads live data and replays the current media, 1 and 4 refresh the zone, 3 stops
     * radio, and any other value does nothing.
     */
    fun dispatchAction(action: Int) {
        when (action) {
            2 -> {
                scope.launch { FetchLive(this@HomeViewModel, true)() }
                if (isRadioPlaybackActive) {
                    // Requires lastMetadata to hold a value while radio is active, because the URI
                    // is read from it with a non-null assertion.
                    musicServiceConnection.playMediaUri(
                        musicServiceConnection.lastMetadata.value?.let { Uri.parse(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)) }!!
                    )
                }
            }
            1,
            4 -> refreshZone()
            3 -> pauseIfRadio()
            else -> {}
        }
    }

    /** Each new dialog event goes through the alert queue (NewValueObserver). */
    fun onAlertChanged(alert: IconActionSheet?) {
        // Runs on schedulerProvider's dispatcher rather than the view model default.
        viewModelScope.launch(schedulerProvider.dispatcher()) { alertChangedCoroutine(alert) }
    }

    /** The incident alert was dismissed (AlertConfirmationAction): the confirmation is sent. */
    fun sendAlertConfirmation() {
        viewModelScope.launch { sendAlertConfirmationCoroutine(this) }
    }

    /**
     * z defaults to false, and dispatchAction passes no argument for codes 1 and 4.
     */
    fun refreshZone(z: Boolean = false) {
        scope.launch {
            FetchLive(this@HomeViewModel, z)()
        }
    }

    fun pauseIfRadio() {
        // Calls stop only when isRadioPlaying holds.
        if (isRadioPlaying) musicServiceConnection.stop()
    }

    /**
     * Called once from init with the constructor values. Null does nothing. 3 redirects to TuneIn.
     * 5 fetches replays with true when no replay was given, and otherwise posts that replay's
     * media info. Other values are ignored.
     */
    fun applyStartState(integer: Int?, content: ReplayContent?) {
        if (integer == null) return
        when (integer) {
            3 -> redirectTuneIn()
            5 -> if (content == null) {
                scope.launch {
                    FetchReplays(this@HomeViewModel, true)()
                }
            } else {
                postMediaInfo(content.toMediaInfo(), false)
            }
        }
    }

    /**
     * While this is still null, zone changes update state but show no dialogs.
     */
    var currentZone: ZoneContent? = null
    var pendingAction: Int? = pendingAction
    /**
     * Holds 2 until the init coroutine replaces it with the stored zone type.
     */
    var lastChangeReason: Int? = 2
    private var pendingReplay: ReplayContent? = pendingReplay
    @JvmField var alertItems: ArrayList<IconActionSheet> = arrayListOf()
    /**
     * Receives every dialogEvent value through NewValueObserver, which init adds as a source.
     */
    @JvmField val alertLiveData = MediatorLiveData<IconActionSheet>()
    @JvmField val playIconData: LiveData<Int>
    /**
     * Keeps the last icon chosen, so states the mapping does not match, such as buffering, leave
     * the icon unchanged.
     */
    var playIconRes: Int = R.drawable.ic_play_plain
    @JvmField val isPlayingLive = MediatorLiveData<Boolean>()

    /**
     * True only for radio metadata whose playback state lists ACTION_PLAY, or lists
     * ACTION_PLAY_PAUSE while paused. With no playback state it is false.
     */
    val isRadioPlaying: Boolean
        get() {
            val isRadio =
                musicServiceConnection.lastMetadata.value?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio"

            return isRadio && (musicServiceConnection.playbackState.value?.let { playBack ->
                (playBack.actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
                        ((playBack.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L)
                                && playBack.state == PlaybackStateCompat.STATE_PAUSED)
            } ?: false)
        }

    /**
     * Unlike isRadioPlaying, this checks the state itself: it is true for radio that is playing or
     * buffering.
     */
    val isRadioPlaybackActive: Boolean
        get() {
            val isRadio =
                musicServiceConnection.lastMetadata.value?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio"

            return isRadio && ((musicServiceConnection.playbackState.value?.let { playBack ->
                playBack.state == PlaybackStateCompat.STATE_PLAYING || playBack.state == PlaybackStateCompat.STATE_BUFFERING
            } ?: false))
        }

    fun redirectTuneIn() {
        // Reads the stored zone on the secondary dispatcher and navigates only when its
        // externalAndroid value is non-null.
        scope.launch(schedulerProvider.secondary) {
            val externalAndroid = userRepository.getZoneContent()?.externalAndroid
            if (externalAndroid != null) {
                navigate(UiEvent.TuneIn(externalAndroid))
            }
        }
    }

    /**
     * Registered in init and unregistered in onCleared. The filter admits only the action "pause",
     * and an intent with no action is ignored.
     */
    private val pauseReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            Log.d(TAG, "get intent : $intent")
            val action = intent.action ?: return
            if (action == "pause")
                showDialog(
                    6,
                    this@HomeViewModel.context.getString(R.string.alert_info_pause_in_vehicle_title),
                    this@HomeViewModel.context.getString(R.string.alert_info_pause_in_vehicle_sub_title),
                    null,
                    R.drawable.ic_pause_in_vehicle_notification,
                )
        }
    }

    init {
        LocalBroadcastManager.getInstance(context).registerReceiver(pauseReceiver, IntentFilter("pause"))
        // The stored zone and type load asynchronously, so zone callbacks that arrive before this
        // finishes see the defaults.
        scope.launch(schedulerProvider.primary) {
            currentZone = userRepository.getZoneContent()
            lastChangeReason = userRepository.getZoneType()
        }
        alertLiveData.addSource(dialogEvent, NewValueObserver(this@HomeViewModel))
        isPlayingLive.addSource(musicServiceConnection.currentMetadata, MediaMetadataObserver(this@HomeViewModel))
        isPlayingLive.addSource(musicServiceConnection.defaultMetadata, MetadataUpdateObserver(this@HomeViewModel))
        applyStartState(pendingAction, pendingReplay)
        locationHelper.addLocationListener(this@HomeViewModel)
        scope.launch { CheckIncidentLocationUpdate(this@HomeViewModel, this)() }
        // As a val with no initializer, playIconData must be assigned in init. The map also
        // rewrites playIconRes as a side effect.
        playIconData =
            musicServiceConnection.playbackState.map { state ->
                when (state.state) {
                    PlaybackStateCompat.STATE_STOPPED,
                    PlaybackStateCompat.STATE_NONE,
                    PlaybackStateCompat.STATE_PAUSED -> playIconRes = R.drawable.ic_play_plain
                    PlaybackStateCompat.STATE_PLAYING -> playIconRes = R.drawable.ic_pause_plain
                }
                playIconRes
            }
    }

    /**
     * Clears pending alerts and undoes init's registrations before super.onCleared. The shared
     * AudioFocusPlayer is released and its focus abandoned, then hasFocus is set to true.
     */
    override fun onCleared() {
        alertLiveData.value = null
        dialogEvent.value = null
        alertItems = arrayListOf()
        locationHelper.removeLocationListener(this@HomeViewModel)
        AudioFocusPlayer.exoPlayer.playWhenReady = true
        AudioFocusPlayer.exoPlayer.release()
        AudioFocusPlayer.abandonFocus()
        AudioFocusPlayer.hasFocus = true
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pauseReceiver)
        super.onCleared()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
