package app.music.playlists

import android.app.Activity
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.callbacks.PairProvider
import app.data.dao.MusicPreferences
import app.media.MusicApp
import app.media.PlaybackState
import app.state.ConnectionState
import com.lanrilor.data.model.music.MusicPlaylist
import com.lanrilor.data.model.music.MusicTrack
import com.spotify.android.appremote.api.ConnectionParams
import com.spotify.android.appremote.api.PlayerApi
import com.spotify.android.appremote.api.SpotifyAppRemote
import com.spotify.protocol.client.CallResult
import com.spotify.protocol.types.ListItem
import com.spotify.protocol.types.ListItems
import com.spotify.protocol.types.Empty
import com.spotify.protocol.types.PlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Drives the Spotify app through the App Remote SDK: connects, lists the recommended playlists,
 * plays them and reports what plays. The listeners of this folder (PlayerConnectionListener,
 * PlayerContextListener, PlayerStateListener, the Seek/Skip callbacks, the Load lambdas) do the
 * per-event work on the fields below.
 *
 * The app's Spotify client id comes from the system property "spotify.client.id" (no id is
 * committed); without it the connection fails and the caller is told so.
 */
@Suppress("UNCHECKED_CAST")
class SpotifyPlaybackController(
    @JvmField val context: Activity,
    @JvmField val schedulerProvider: PairProvider,
    @JvmField val musicRepository: MusicPreferences
) : MusicAppController() {

    @JvmField var appRemote: SpotifyAppRemote? = null
    @JvmField var playerApi: PlayerApi? = null
    @JvmField var connectionResultAction: ((ConnectionState) -> Unit)? = null

    @JvmField val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + schedulerProvider.main())
    /** Counts the progress of the playing track (SpotifyTimerJob). */
    @JvmField var sessionJob: Job? = null
    /** Loads the playing track's cover, or the playlists. */
    @JvmField var fetchJob: Job? = null

    @JvmField var currentMusicApp: MusicApp = MusicApp.SPOTIFY
    @JvmField var nowPlayingPlaylist: MutableLiveData<MusicPlaylist?> = MutableLiveData()
    @JvmField var nowPlayingTrack: MutableLiveData<MusicTrack?> = MutableLiveData()
    @JvmField var currentPlaybackState: MutableLiveData<PlaybackState> = MutableLiveData(PlaybackState.INITIALIZING)
    @JvmField var currentPlaybackProgress: MutableLiveData<Long> = MutableLiveData(0L)
    @JvmField var previousPlaybackState: PlaybackState = PlaybackState.PAUSED

    companion object {
        @Volatile
        @JvmField
        var instance: SpotifyPlaybackController? = null
    }

    override fun getCurrentMusicApp(): MusicApp = currentMusicApp
    override fun setCurrentMusicApp(musicApp: MusicApp) { currentMusicApp = musicApp }
    override fun getNowPlayingPlaylist(): MutableLiveData<MusicPlaylist?> = nowPlayingPlaylist
    override fun setNowPlayingPlaylist(playlist: MutableLiveData<MusicPlaylist?>) { nowPlayingPlaylist = playlist }
    override fun getNowPlayingTrack(): MutableLiveData<MusicTrack?> = nowPlayingTrack
    override fun setNowPlayingTrack(track: MutableLiveData<MusicTrack?>) { nowPlayingTrack = track }
    override fun getCurrentPlaybackState(): MutableLiveData<PlaybackState> = currentPlaybackState
    override fun setCurrentPlaybackState(state: MutableLiveData<PlaybackState>) { currentPlaybackState = state }
    override fun getCurrentPlaybackProgress(): MutableLiveData<Long> = currentPlaybackProgress
    override fun setCurrentPlaybackProgress(progress: MutableLiveData<Long>) { currentPlaybackProgress = progress }
    override fun getPreviousPlaybackState(): PlaybackState = previousPlaybackState
    override fun setPreviousPlaybackState(state: PlaybackState) { previousPlaybackState = state }

    override fun isConnected(): Boolean = appRemote?.isConnected == true

    /** Skips are offered while connected; the player's own restrictions are checked at the skip. */
    override fun isSkipToNextEnabled(): Boolean = playerApi != null

    override fun isSkipToPreviousEnabled(): Boolean = playerApi != null

    override fun connect(callback: (ConnectionState) -> Unit) {
        connectionResultAction = callback
        if (isConnected()) {
            callback(ConnectionState.ConnectionDone())
            return
        }
        val params = ConnectionParams.Builder(System.getProperty("spotify.client.id", ""))
            .setRedirectUri(context.packageName + "://spotify-callback")
            .build()
        SpotifyAppRemote.connect(context, params, PlayerConnectionListener(this))
    }

    /** Pauses the Spotify player, then lets the connection go (whatever the pause answers). */
    override fun disconnect() {
        fetchJob?.cancel()
        fetchJob = null
        val api = playerApi
        if (api == null) {
            releaseConnection()
        } else {
            api.pause().setResultCallback(EmptyResultCallback(this) as CallResult.ResultCallback<Empty>).setErrorCallback(ErrorCallback(this))
        }
    }

    fun releaseConnection() {
        cancelSessionJob()
        SpotifyAppRemote.disconnect(appRemote)
        appRemote = null
        // Cleared so the next connection subscribes to the player again.
        playerApi = null
        nowPlayingPlaylist.value = null
        // Posted, so it comes after the player states the listener has already posted.
        currentPlaybackState.postValue(PlaybackState.STOPPED)
    }

    fun cancelSessionJob() {
        sessionJob?.cancel()
        sessionJob = null
    }

    /**
     * The recommended root items, then the playlists under the first of them (10 at most), each
     * with its cover. Any failure is reported to the callback as an error.
     */
    override fun fetchPlaylists(callback: PlaylistsCallback) {
        fetchJob = coroutineScope.launch {
            val roots: ListItems? = if (appRemote == null) null else request(RecommendedRootsLambda(this@SpotifyPlaybackController))
            val children: ListItems? = if (roots == null || roots.items.isEmpty()) null
                else request(ChildrenLoadLambda(this@SpotifyPlaybackController, roots))
            if (children == null) {
                @Suppress("UNCHECKED_CAST")
                withContext(schedulerProvider.main(), FetchFailCoroutine(callback, null) as suspend CoroutineScope.() -> Unit)
            } else {
                callback.onPlaylistsLoaded(children.items.map { it.toPlaylist() })
            }
        }
    }

    private suspend fun ListItem.toPlaylist(): MusicPlaylist =
        MusicPlaylist(id = id, title = title, uri = uri).apply {
            coverBitmap = request(ImageLoadLambda(this@SpotifyPlaybackController, imageUri))
        }

    /** Loads a cover through the images API; a failed load throws so the caller can go on without it. */
    suspend fun loadImage(imageRequest: ImageLoadLambda): Bitmap =
        request<Bitmap>(imageRequest) ?: throw IllegalStateException("No image at " + imageRequest.uri.raw)

    /** Runs one of the Load lambdas, which hand their result (null on error) to a result callback. */
    private suspend fun <T> request(call: (CallResult.ResultCallback<*>) -> Any?): T? = suspendCoroutine { continuation ->
        call(CallResult.ResultCallback<T?> { continuation.resume(it) })
    }

    override fun play(playlist: MusicPlaylist) {
        if (nowPlayingPlaylist.value?.uri != playlist.uri) {
            nowPlayingPlaylist.value = playlist
        }
        playlist.uri?.let { playerApi?.play(it) }
    }

    override fun play() {
        playerApi?.resume()
    }

    override fun pause() {
        playerApi?.pause()
    }

    /** Plays the playlist again from its first track. */
    override fun replay() {
        nowPlayingPlaylist.value?.uri?.let { playerApi?.play(it) }
    }

    override fun savePreviousPlaybackState() {
        currentPlaybackState.value?.let { previousPlaybackState = it }
    }

    override fun seekTo(position: Long) {
        playerApi?.playerState?.setResultCallback(SeekCallback(this, position) as CallResult.ResultCallback<PlayerState>)
    }

    override fun skipToNext() {
        playerApi?.playerState?.setResultCallback(SkipNextCallback(this) as CallResult.ResultCallback<PlayerState>)
    }

    override fun skipToPrevious() {
        playerApi?.playerState?.setResultCallback(SkipPreviousCallback(this) as CallResult.ResultCallback<PlayerState>)
    }
}
