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
    private val schedulerProvider: PairProvider,
    private val musicServiceConnection: MediaServiceClient,
    private val podcastRepository: PodcastDao
) : AndroidViewModel(application) {
    var title: String? = null

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched in
     * viewModelScope.
     */
    private val viewModelJob = SupervisorJob()
    private val viewModelScope = CoroutineScope(viewModelJob + schedulerProvider.secondary)

    lateinit var glideLazy: Lazy<RequestManager>

    var currentMetadata = MediaSessionDefaults.defaultMetadata
    var extras = Bundle()

    /**
     * Kept in a field so onCleared() passes the same instance that init handed to connected.
     */
    private val playbackObserver: Observer<Boolean> = ConnectivityObserver(this)

    val mediaInfo = MediatorLiveData<MediaInfo>()

    init {
        musicServiceConnection.connected.observeForever(playbackObserver)
        mediaInfo.addSource(musicServiceConnection.currentMetadata, MediaMetadataObserver(this))
        mediaInfo.addSource(musicServiceConnection.defaultMetadata, MediaMetadataListener(this))
    }

    val navigationEvent = SingleLiveEvent<UiEvent>()

    /**
     * The application context is held rather than an Activity, so this view model keeps no screen
     * alive.
     */
    val context: Context = application.applicationContext
    val loading = MutableLiveData<Boolean>()
    val playlistEvent = MutableLiveData<TwoActionDialogArgs>()
    val errorEvent = MutableLiveData<AlertDialogArgs>()
    val messageEvent = SingleLiveEvent<String>()
    val confirmEvent = MutableLiveData<SingleActionArgs>()
    val actionEvent = MutableLiveData<IconTextArgs>()
    val podcastEvent = MutableLiveData<MediaPlaybackArgs>()
    val musicEvent = MutableLiveData<PlaylistSheetArgs>()

    override fun onCleared() {
        // Cancelling the job also cancels any artwork load still running from playMedia.
        viewModelJob.cancel()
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
        // A null icon gives a null drawable.
        val drawable = icon?.let { ContextCompat.getDrawable(RVAApplication.getInstance(), it) }
        dialogEvent.value = IconActionSheet(iconRes, title, message, buttonText, drawable, subtitle, dismissable, onPositive, ResetPlaybackAction(null))
    }

    fun postMediaInfo(mediaInfo: MediaInfo, isDownload: Boolean, onDismiss: (() -> Unit)? = null) {
        val args = if (mediaInfoEvent.value == null) {
            MediaDownloadArgs(this, mediaInfo, DismissCallbackAction(null), isDownload)
        } else {
            MediaDownloadArgs(this, mediaInfo, DismissCallbackAction(null), isDownload)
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
        errorEvent.value = AlertDialogArgs(title, message, okText, positiveIconRes, cancelText, negativeIconRes, onPositive, onNegative, ClearQueueAction(null, this@BaseMediaViewModel))
    }

    fun showRetry(onDismiss: (() -> Unit)? = null) {
        confirmEvent.value = SingleActionArgs(ClearTrackAction(null, this@BaseMediaViewModel))
    }

    fun showPlaylist(
        playlist: MusicPlaylist,
        musicAdapter: MusicAppController,
        isEditable: Boolean = false,
        onDismiss: (() -> Unit)? = null,
        onAttach: ((CoroutineScope?) -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        if (musicEvent.value == null) musicEvent.setValue(PlaylistSheetArgs(
            playlist, musicAdapter, isEditable, ClearStateAction(null, this@BaseMediaViewModel), onAttach, onConfirm
        ))
    }

    internal fun showPodcast(
        podcastMediaInfo: MediaInfo,
        viewModel: BaseMediaViewModel,
        onDismiss: (() -> Unit)? = null,
        isDownload: Boolean = true
    ) {
        podcastEvent.value = MediaPlaybackArgs(podcastMediaInfo, viewModel, CancelDismissAction(null, this@BaseMediaViewModel), isDownload)
    }

    suspend fun loadContent(id: Int) {
        podcastRepository.loadContent(id)
    }

    suspend fun addToFavorite(content: PodcastContent) {
        // The event is logged with the content id as a string before the repository call.
        MediaUtils.logEvent("add_to_favorite", null, content.id.toString())
        podcastRepository.addToFavorite(content)
    }

    fun hideLoading() {
        loading.value = false
    }

    private fun startPlayback(info: MediaInfo, uri: Uri, bundle: Bundle?, autoPlay: Boolean) {
        val metadata = MediaUtils.buildMetadata(info, uri)
        // Stored before the connection check, so it holds the latest request even when play() is
        // not called.
        currentMetadata = metadata

        // Playback is requested only when connected holds exactly true. Both false and null (no
        // value yet) call connect() instead, and this request is not passed to play(), though its
        // metadata is already stored in currentMetadata.
        if (musicServiceConnection.connected.value == true) musicServiceConnection.play(
            metadata, bundle, autoPlay
        )
        else musicServiceConnection.connect()
    }

    fun playMedia(mediaInfo: MediaInfo, bundle: Bundle? = null, autoPlay: Boolean = true) {
        // A blank imageUrl (empty or whitespace only) skips the artwork load and starts playback
        // at once with Uri.EMPTY.
        if (mediaInfo.imageUrl.isBlank()) startPlayback(
            mediaInfo, Uri.EMPTY, bundle, autoPlay
        )
        else viewModelScope.launch {
            // Both paths start playback; the fallback one only drops the artwork URI.
            withFallback(
                block = {
                    val media = withContext(schedulerProvider.primary) {
                        loadArtUri(mediaInfo.imageUrl, glideLazy.get(), R.drawable.ic_radio_logo_dark)
                    }
                    startPlayback(mediaInfo, media, bundle, autoPlay)
                },
                fallback = {
                    startPlayback(mediaInfo, Uri.EMPTY, bundle, autoPlay)
                })
        }
    }

    fun showDefaultError() {
        showAlert(R.string.global_error, R.string.global_error_server, R.string.global_ok)
    }

    fun handleError(throwable: Throwable) {
        // Only an IOException while no network is available gets the network message. Any other
        // throwable, or an IOException with a network up, gets the generic server error.
        if (throwable is IOException && !isNetworkAvailable(context)) {
            showAlert(
                R.string.global_error, R.string.global_error_unavailable_network, R.string.global_ok
            )
        } else {
            showDefaultError()
        }
    }

    protected fun showAlert(
        @StringRes titleRes: Int? = null,
        @StringRes messageRes: Int,
        @StringRes okRes: Int = R.string.global_ok,
        onPositive: (() -> Unit)? = null,
        onNegative: (() -> Unit)? = null
    ) {
        // A null titleRes gives a null title; the other strings are resolved at call time.
        playlistEvent.setValue(TwoActionDialogArgs(
            titleRes?.let { context.getString(it) }, context.getString(messageRes), context.getString(okRes),
            onPositive = onPositive, dismissCallback = NeutralDismissAction(onNegative, this@BaseMediaViewModel)))
    }

    fun showAction(@DrawableRes iconRes: Int, @StringRes descriptionRes: Int, onClick: (() -> Unit)?) {
        actionEvent.value = IconTextArgs(iconRes, context.getString(descriptionRes), ConfirmDismissAction(onClick, this@BaseMediaViewModel))
    }

    fun navigate(navigationTo: UiEvent) {
        navigationEvent.value = navigationTo
    }

    /**
     * These live in the companion object, so every BaseMediaViewModel instance and subclass shares
     * the same two events.
     */
    companion object {
        var dialogEvent = MutableLiveData<IconActionSheet>()
        val mediaInfoEvent = MutableLiveData<MediaDownloadArgs>()
    }
}
