/*
 * Base view model for media screens: it turns play requests into media-session metadata for the
 * media service client, and publishes dialog, sheet, loading and navigation requests as LiveData
 * values that screens observe. A play request goes from playMedia, with an optional artwork
 * lookup, to startPlayback, which plays at once when connected is true or else keeps the metadata
 * in lastMedia and calls connect(). Most show* methods wrap their dismiss or negative callback,
 * together with this view model, before posting. dialogEvent and mediaInfoEvent sit in the
 * companion object, so all instances share them. onCleared cancels the coroutine job and removes
 * the connected observer added in init.
 */
package app.base

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.audio.MediaUtils
import app.callbacks.PairProvider
import app.data.dao.PodcastDao
import app.media.session.MediaServiceClient
import app.media.session.MediaSessionDefaults
import android.support.v4.media.MediaMetadataCompat
import app.music.playlists.MusicAppController
import app.state.SingleLiveEvent
import app.state.UiEvent
import app.state.args.AlertDialogArgs
import app.state.args.IconActionSheet
import app.state.args.IconTextArgs
import app.state.args.MediaDownloadArgs
import app.state.args.MediaPlaybackArgs
import app.state.args.PlaylistSheetArgs
import app.state.args.SingleActionArgs
import app.state.args.TwoActionDialogArgs
import app.shared.util.system.network.NetworkUtils.isNetworkAvailable
import app.util.CoroutineUtils
import app.util.tryCatch
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.MediaInfo
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.music.MusicPlaylist
import com.vinci.radio.R
import dagger.Lazy
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.bumptech.glide.RequestManager

abstract class BaseMediaViewModel(
    application: Application,
    @JvmField val schedulerProvider: PairProvider,
    @JvmField val musicServiceConnection: MediaServiceClient,
    @JvmField val podcastRepository: PodcastDao
) : AndroidViewModel(application) {
    var title: String? = null

    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others; cancelling it in
     * onCleared() stops every coroutine in viewModelScope, including pending artwork loads.
     */
    private val viewModelJob = SupervisorJob()
    /**
     * As a member, this property takes precedence over the androidx viewModelScope extension, so
     * this class and its subclasses get this scope, which runs on schedulerProvider.secondary by
     * default.
     */
    @JvmField val viewModelScope = CoroutineScope(viewModelJob + schedulerProvider.secondary)

    // The same scope and dispatchers under the names the screens use.
    @JvmField val coroutineScope: CoroutineScope = viewModelScope
    @JvmField val uiScope: CoroutineScope = viewModelScope
    @JvmField val scope: CoroutineScope = viewModelScope
    @JvmField val dispatchers: PairProvider = schedulerProvider
    @JvmField val dispatcherProvider: PairProvider = schedulerProvider

    /**
     * Must be assigned before playMedia is called with a non-blank imageUrl; get() is first called
     * in the artwork step.
     */
    lateinit var glideLazy: Lazy<RequestManager>

    var currentMetadata = MediaSessionDefaults.EMPTY_METADATA
    var extras = Bundle()

    /**
     * Kept in a field so onCleared() passes the same instance that init handed to connected.
     */
    private val playbackObserver: Observer<Boolean> = ConnectivityObserver(this)

    /**
     * Declared above init because init adds sources to it; a property declared below the init
     * block would still be null when addSource runs.
     */
    @JvmField val mediaInfo = MediatorLiveData<MediaInfo>()

    /**
     * A play request made while the media service was not connected; ConnectivityObserver plays
     * it once the connection is up.
     */
    @JvmField var lastMedia: MediaMetadataCompat? = null

    /**
     * Initializers and init blocks run in file order, so the fields below are not yet set here.
     * observeForever passes any current connected value to the observer at once and is not tied to
     * a lifecycle.
     */
    init {
        musicServiceConnection.connected.observeForever(playbackObserver)
        mediaInfo.addSource(musicServiceConnection.currentMetadata, MediaMetadataObserver(this))
        mediaInfo.addSource(musicServiceConnection.defaultMetadata, MediaMetadataListener(this))
    }

    @JvmField val navigationEvent = SingleLiveEvent<UiEvent>()

    @JvmField val context: Context = application.applicationContext
    @JvmField val applicationContext: Context = context
    @JvmField val loading = MutableLiveData<Boolean>()
    @JvmField val playlistEvent = MutableLiveData<TwoActionDialogArgs>()
    @JvmField val errorEvent = MutableLiveData<AlertDialogArgs>()
    @JvmField val messageEvent = SingleLiveEvent<String>()
    @JvmField val confirmEvent = MutableLiveData<SingleActionArgs>()
    @JvmField val actionEvent = MutableLiveData<IconTextArgs>()
    @JvmField val podcastEvent = MutableLiveData<MediaPlaybackArgs>()
    @JvmField val musicEvent = MutableLiveData<PlaylistSheetArgs>()

    override fun onCleared() {
        viewModelJob.cancel()
        // Without this call, connected would keep referring to this view model after it is
        // cleared.
        musicServiceConnection.connected.removeObserver(playbackObserver)
    }

    fun showDialog(
        @DrawableRes iconRes: Int = -1,
        title: String,
        message: String? = null,
        buttonText: String? = null,
        @DrawableRes icon: Int? = R.drawable.ic_notification,
        subtitle: String? = null,
        dismissable: Boolean = true,
        onPositive: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // A null icon gives a null drawable rather than the default one.
        val drawable = icon?.let { ContextCompat.getDrawable(RVAApplication.getInstance(), it) }
        // dialogEvent is shared by every instance. Unlike the other dialogs, onDismiss is wrapped
        // without this view model.
        dialogEvent.value = IconActionSheet(iconRes, title, message, buttonText, drawable, subtitle, dismissable, onPositive, ResetPlaybackAction(onDismiss))
    }

    /**
     * The args carry this view model and the wrapped onDismiss, and they go to the companion
     * mediaInfoEvent that all instances share.
     */
    fun postMediaInfo(mediaInfo: MediaInfo, isDownload: Boolean, onDismiss: (() -> Unit)? = null) {
        val args = if (mediaInfoEvent.value == null) {
            MediaDownloadArgs(this, mediaInfo, DismissCallbackAction(onDismiss), isDownload)
        } else {
            MediaDownloadArgs(this, mediaInfo, DismissCallbackAction(onDismiss), isDownload)
        }
        mediaInfoEvent.value = args
    }

    open fun showConfirm(
        title: String? = null,
        message: String? = null,
        okText: String,
        @ColorRes positiveIconRes: Int = R.color.blue_ribbon,
        cancelText: String,
        @ColorRes negativeIconRes: Int = R.color.color_accent,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null
    ) {
        // Posts to errorEvent; onDismiss is wrapped in ClearQueueAction together with this view
        // model.
        errorEvent.value = AlertDialogArgs(title, message, okText, positiveIconRes, cancelText, negativeIconRes, onPositive, onNegative, ClearQueueAction(onDismiss, this@BaseMediaViewModel))
    }

    // The same confirmation under the argument names of its other callers.
    fun showConfirm(message: String?, positiveButtonLabel: String, negativeButtonLabel: String, onPositive: (() -> Unit)?, onNegative: (() -> Unit)?) =
        showConfirm(null, message, positiveButtonLabel, cancelText = negativeButtonLabel, onPositive = onPositive, onNegative = onNegative)

    /**
     * dismissCallback becomes onNegative, not onDismiss.
     */
    fun showConfirm(message: String?, confirmText: String, actionCallback: (() -> Unit)?, dismissText: String, dismissCallback: (() -> Unit)?) =
        showConfirm(null, message, confirmText, cancelText = dismissText, onPositive = actionCallback, onNegative = dismissCallback)

    /**
     * By position, color fills positiveIconRes and icon fills negativeIconRes; there is no
     * message, and onNegative and onDismiss stay null.
     */
    fun showConfirm(title: String?, okText: String, onOk: (() -> Unit)?, cancelText: String, icon: Int, color: Int) =
        showConfirm(title, null, okText, color, cancelText, icon, onOk)

    fun showConfirm(title: String?, acceptText: String, acceptColor: Int, rejectText: String, rejectColor: Int, acceptAction: (() -> Unit)?) =
        showConfirm(title, null, acceptText, acceptColor, rejectText, rejectColor, acceptAction)

    /**
     * msg becomes the message and no title is set; the first color goes to the confirm button and
     * the second to the cancel button.
     */
    fun showConfirm(msg: String?, titleConfirmBtn: String, titleCancelBtn: String, confirmBtnColor: Int, cancelBtnColor: Int, onConfirmClick: (() -> Unit)?) =
        showConfirm(null, msg, titleConfirmBtn, confirmBtnColor, titleCancelBtn, cancelBtnColor, onConfirmClick)

    @JvmOverloads
    fun showRetry(onDismiss: (() -> Unit)? = null) {
        confirmEvent.value = SingleActionArgs(ClearTrackAction(onDismiss, this@BaseMediaViewModel))
    }

    @JvmOverloads
    fun showPlaylist(
        playlist: MusicPlaylist,
        musicAdapter: MusicAppController,
        isEditable: Boolean = false,
        onDismiss: (() -> Unit)? = null,
        onAttach: ((Context) -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        // Posts only while musicEvent holds no value, so a call made while earlier args are still
        // held is dropped until the value is set back to null.
        if (musicEvent.value == null) musicEvent.setValue(PlaylistSheetArgs(
            playlist, musicAdapter, isEditable, ClearStateAction(onDismiss, this@BaseMediaViewModel), onAttach, onConfirm
        ))
    }

    internal fun showPodcast(
        podcastMediaInfo: MediaInfo,
        viewModel: BaseMediaViewModel,
        onDismiss: (() -> Unit)? = null,
        autoPlay: Boolean = true
    ) {
        // viewModel goes into the args as given and may differ from this instance, while the
        // dismiss wrapper always receives this one.
        podcastEvent.value = MediaPlaybackArgs(podcastMediaInfo, viewModel, CancelDismissAction(onDismiss, this@BaseMediaViewModel), autoPlay)
    }

    suspend fun loadContent(id: Int) {
        // Deletes the favorite with this id through podcastRepository in the caller's coroutine
        // context; it returns nothing.
        podcastRepository.removePodcastFromFavorites(id)
    }

    suspend fun addToFavorite(content: PodcastContent) {
        // The event is logged before the write, so it is recorded even if that write throws.
        MediaUtils.logEvent("add_to_favorite", null, content.id.toString())
        podcastRepository.addPodcastToFavorites(content)
    }

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    private fun startPlayback(info: MediaInfo, uri: Uri, bundle: Bundle?, autoPlay: Boolean) {
        val metadata = MediaUtils.buildMetadata(info, uri)
        // Set before the connection check, so currentMetadata follows the newest request even when
        // playback is deferred.
        currentMetadata = metadata

        // Playback is requested only when connected holds exactly true. Both false and null (no
        // value yet) call connect() instead, and this request is kept in lastMedia until the
        // connection is up.
        if (musicServiceConnection.connected.value == true) musicServiceConnection.play(
            metadata, bundle, autoPlay
        )
        else {
            // Only the metadata is kept, not bundle or autoPlay, and a later deferred request
            // overwrites this one.
            lastMedia = metadata
            musicServiceConnection.connect()
        }
    }

    @JvmOverloads
    fun playMedia(mediaInfo: MediaInfo, bundle: Bundle? = null, autoPlay: Boolean = true) {
        // An empty or whitespace-only imageUrl starts playback at once with Uri.EMPTY. Because the
        // other branch runs in a coroutine, a call with artwork can start playing after a later
        // call without it.
        if (mediaInfo.imageUrl.isBlank()) startPlayback(
            mediaInfo, Uri.EMPTY, bundle, autoPlay
        )
        else viewModelScope.launch {
            tryCatch(
                tryBlock = {
                    val media = withContext(schedulerProvider.primary) {
                        CoroutineUtils.artworkUri(mediaInfo.imageUrl, glideLazy.get(), R.drawable.ic_radio_logo_dark)
                    }
                    startPlayback(mediaInfo, media, bundle, autoPlay)
                },
                catchBlock = {
                    startPlayback(mediaInfo, Uri.EMPTY, bundle, autoPlay)
                })
        }
    }

    /**
     * Plays [mediaInfo] at once. With [doKeep], media that is already playing keeps playing
     * instead of being paused by the request.
     */
    @JvmOverloads
    fun playMediaDefault(mediaInfo: MediaInfo, bundle: Bundle? = null, doKeep: Boolean = false) {
        // doKeep is inverted into autoPlay: playMediaDefault(info) calls playMedia(info, null,
        // true).
        playMedia(mediaInfo, bundle, !doKeep)
    }

    fun showDefaultError() {
        showAlert(R.string.global_error, R.string.global_error_server, R.string.global_ok)
    }

    fun handleError(throwable: Throwable) {
        // Only an IOException raised while the network is unavailable gets the network message; an
        // IOException while online, or any other throwable while offline, goes to
        // showDefaultError().
        if (throwable is IOException && !isNetworkAvailable(context)) {
            showAlert(
                R.string.global_error, R.string.global_error_unavailable_network, R.string.global_ok
            )
        } else {
            showDefaultError()
        }
    }

    @JvmOverloads
    fun showAlert(
        @StringRes titleRes: Int? = null,
        @StringRes messageRes: Int,
        @StringRes okRes: Int = R.string.global_ok,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ) {
        // Posts to playlistEvent. Strings are resolved here, so an invalid id throws
        // Resources.NotFoundException to the caller; a null titleRes gives a null title.
        playlistEvent.setValue(TwoActionDialogArgs(
            titleRes?.let { context.getString(it) }, context.getString(messageRes), context.getString(okRes),
            onPositive = onPositive, onNegative = NeutralDismissAction(onNegative, this@BaseMediaViewModel)))
    }

    fun showAction(@DrawableRes iconRes: Int, @StringRes descriptionRes: Int, onClick: (() -> Unit)?) {
        actionEvent.value = IconTextArgs(iconRes, context.getString(descriptionRes), ConfirmDismissAction(onClick, this@BaseMediaViewModel))
    }

    fun navigate(navigationTo: UiEvent) {
        navigationEvent.value = navigationTo
    }

    companion object {
        /**
         * Static and a var: every instance posts to the same object, and reassigning it cuts off
         * observers of the old one.
         */
        @JvmField var dialogEvent = MutableLiveData<IconActionSheet>()
        @JvmField val mediaInfoEvent = MutableLiveData<MediaDownloadArgs>()
    }
}
