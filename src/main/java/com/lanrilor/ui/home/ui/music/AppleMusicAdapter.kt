/*
 * Drives Apple Music playback through the Apple SDK: a developer token is loaded or built at
 * construction, connect and handleAuthActivityResult run the sign-in, and only then is the media
 * player controller created for the playback methods to act on. A stored non-blank user token in
 * MusicPreferences counts as connected, so connect either reports a sign-in intent or goes
 * straight to initController. Playlist, track, state and progress are published through LiveData
 * fields that the PlaybackListener and the progress timer update. Coroutines share one supervisor
 * scope on the main scheduler, and disconnect tears down the controller, the service and both
 * jobs.
 */
package com.lanrilor.ui.home.ui.music

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.callbacks.PairProvider
import app.data.dao.MusicPreferences
import app.media.MusicApp
import app.media.PlaybackState
import app.music.playlists.AppleMusicTokenProvider
import app.music.playlists.MusicAppController
import app.music.playlists.PlaybackListener
import app.music.playlists.PlaylistsCallback
import app.state.ConnectionState
import com.apple.android.music.playback.controller.MediaPlayerController
import com.apple.android.music.playback.controller.MediaPlayerControllerFactory
import com.apple.android.music.playback.queue.CatalogPlaybackQueueItemProvider
import com.apple.android.sdk.authentication.AuthenticationFactory
import com.apple.android.sdk.authentication.AuthenticationManager
import com.apple.android.sdk.authentication.TokenError
import com.apple.android.sdk.authentication.TokenProvider
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.music.MusicPlaylist
import com.lanrilor.data.model.music.MusicTrack
import com.lanrilor.global.utils.ES256KeyGenerator
import com.lanrilor.service.AppleMusicService
import com.vinci.radio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.util.CoroutineUtils
import app.util.logE
import app.util.tryCatch as safeCall

class AppleMusicAdapter(val context: Activity, val schedulerProvider: PairProvider, @JvmField val musicRepository: MusicPreferences) : MusicAppController(){

    /**
     * A SupervisorJob keeps a failed coroutine, such as a playlist fetch, from cancelling the
     * timer or later launches in the same scope.
     */
    private val coroutineContext: Job = SupervisorJob()
    private val coroutineScope: CoroutineScope = CoroutineScope(coroutineContext + schedulerProvider.main())

    companion object {
        @Volatile
        @JvmField
        var instance: AppleMusicAdapter? = null
    }

    /**
     * Kept so stopTimerJob and disconnect can cancel the jobs; a null timerJob is what lets
     * startTimerJob launch a new loop.
     */
    private var timerJob: Job? = null
    private var fetchJob: Job? = null

    private var authenticationManager: AuthenticationManager? = null
    private var tokenProvider: TokenProvider? = null

    private var mediaPlayerController: MediaPlayerController? = null
    private var playerListener: MediaPlayerController.Listener? = null
    private var connectionResultAction: ((state: ConnectionState) -> Unit)? = null
    /**
     * Set in init from MusicPreferences, or built and saved when the stored one is empty;
     * handleAuthActivityResult replaces it after a token fetch error.
     */
    @JvmField var developerToken: String

    @JvmField var currentMusicApp: MusicApp = MusicApp.APPLE_MUSIC

    @JvmField var nowPlayingPlaylist: MutableLiveData<MusicPlaylist?> = MutableLiveData()

    @JvmField var nowPlayingTrack: MutableLiveData<MusicTrack?> = MutableLiveData()

    @JvmField var currentPlaybackState: MutableLiveData<PlaybackState> = MutableLiveData(PlaybackState.INITIALIZING)

    @JvmField var currentPlaybackProgress: MutableLiveData<Long> = MutableLiveData(0L)

    /**
     * Written by savePreviousPlaybackState from the current LiveData value and starts as PAUSED.
     */
    @JvmField var previousPlaybackState: PlaybackState = PlaybackState.PAUSED

    // The controller's accessors (MusicAppController is Java: Kotlin properties cannot override its getters).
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

    /**
     * The javacpp properties are set and the native libraries loaded before any SDK object is
     * made; a load failure is only logged, so construction and token handling still go on.
     */
    init {
        try {
            System.setProperty("org.bytedeco.javacpp.maxphysicalbytes", "0")
            System.setProperty("org.bytedeco.javacpp.maxbytes", "0")
            System.loadLibrary("c++_shared")
            System.loadLibrary("appleMusicSDK")
        } catch (e: Throwable){
            "Could not load library due to: ${Log.getStackTraceString(e)}".logE(this)
        }

        developerToken = musicRepository.getDevToken()
        // An empty stored token means none was saved yet, so a new one is built and persisted for
        // later instances to reuse.
        if(developerToken.isEmpty()) {
            developerToken = ES256KeyGenerator.buildJWTToken()
            musicRepository.saveDevToken(developerToken)
        }
    }

    fun startTimerJob() {
        if (timerJob == null) {
            // The position is read from the player again each second and published until stopped.
            // A second call while a timer exists does nothing.
            var position = mediaPlayerController?.currentPosition ?: 0L
            //Reports the playback progress while the timer runs
            timerJob = coroutineScope.launch {
                while (isActive) {
                    currentPlaybackProgress.value = position
                    delay(1000)
                    // If the controller has been released and is null, the last known position is
                    // kept and republished instead of dropping to zero.
                    position = mediaPlayerController?.currentPosition ?: position
                }
            }
        }
    }

    fun stopTimerJob() {
        // Cancelling and then clearing the reference lets the next startTimerJob call start a
        // fresh loop.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Builds the controller only once per connection. disconnect nulls the controller but not the
     * token provider or listener, so those are reused and the same listener is added to each new
     * controller.
     */
    fun initController() {
        if (mediaPlayerController == null) {
            if(tokenProvider == null){
                tokenProvider = AppleMusicTokenProvider(this)
            }
            // The token provider is made first because createLocalController needs it; the !!
            // relies on the assignment just above.
            mediaPlayerController = MediaPlayerControllerFactory.createLocalController(context, tokenProvider!!)
            if(playerListener == null){
                playerListener = PlaybackListener(this)
            }
            mediaPlayerController?.addListener(playerListener!!)
        }
    }

    /*------------------Interactions with the System------------------*/

    override fun connect(connectionResultAction: (ConnectionState) -> Unit) {
        this.connectionResultAction = connectionResultAction
        // Without a stored user token, the caller gets a Connecting state carrying the sign-in
        // intent, and the result is later read in handleAuthActivityResult through the
        // authenticationManager kept here. With a token, the controller is built and
        // ConnectionDone is reported at once.
        if(!isConnected()){

            //SDK Authentication process
            authenticationManager = AuthenticationFactory.createAuthenticationManager(context)
            val intent = authenticationManager!!.createIntentBuilder(developerToken)
                    .setHideStartScreen(false)
                    .setStartScreenMessage(context.getString(R.string.player_audio_connect_apple_music_msg))
                    .build()

            this.connectionResultAction?.invoke(ConnectionState.Connecting(intent))
        }else{
            initController()
            connectionResultAction(ConnectionState.ConnectionDone())
        }
    }

    /**
     * The player is stopped and its listener detached before release. The user token stays stored,
     * so isConnected can still be true and a later connect skips sign-in and calls initController.
     */
    override fun disconnect() {
        //Release the player
        authenticationManager = null
        mediaPlayerController?.stop()
        playerListener?.let {
            mediaPlayerController?.removeListener(it)
        }
        mediaPlayerController?.release()
        mediaPlayerController = null
        // Clearing the playlist makes the next play(playlist) treat any playlist as new.
        nowPlayingPlaylist.value = null

        //Stop service
        if(CoroutineUtils.isServiceRunning(context, AppleMusicService::class.java)){
            context.stopService(Intent(RVAApplication.instance, AppleMusicService::class.java))
        }
        fetchJob?.cancel()
        fetchJob = null
        timerJob?.cancel()
        timerJob = null
    }

    override fun handleAuthActivityResult(resultCode: Int, data: Intent?) {
        // A null result, for instance when no authentication manager exists after disconnect,
        // takes the error branch with a null error and is reported as a Throwable with a null
        // message.
        val result = authenticationManager?.handleTokenResult(data)
        if (result != null && !result.isError) {
            val userToken = result.musicUserToken
            musicRepository.saveUserToken(currentMusicApp, userToken)

            initController()
            connectionResultAction?.invoke(ConnectionState.ConnectionDone(userToken))
        }else{
            val error = result?.error
            // Only a token fetch error causes a fresh developer token to be built and saved for
            // the next connect; other errors keep the current one.
            if(error == TokenError.TOKEN_FETCH_ERROR){
                developerToken = ES256KeyGenerator.buildJWTToken()
                musicRepository.saveDevToken(developerToken)
            }
            connectionResultAction?.invoke(ConnectionState.ConnectionError(Throwable(error?.name)))
            "Apple Auth error = $error".logE(this)
        }
    }

    override fun play(playlist: MusicPlaylist) {
        // Comparing ids keeps observers from getting the same playlist posted again when it is
        // replayed.
        if(nowPlayingPlaylist.value?.id != playlist.id){
            nowPlayingPlaylist.value = playlist
        }

        // A playlist with null tracksIds updates nowPlayingPlaylist but starts nothing. The
        // service is started before prepare, and prepare is skipped while no controller has been
        // built.
        playlist.tracksIds?.let {
            val builder = CatalogPlaybackQueueItemProvider.Builder()
            val items = builder.items(1, *it.toTypedArray())
            context.startService(Intent(context, AppleMusicService::class.java))
            mediaPlayerController?.prepare(items!!.build(), 5, true)
        }
    }

    override fun fetchPlaylists(fetchCallback: PlaylistsCallback) {
        // fetchJob is overwritten on each call, so disconnect can cancel only the most recent
        // fetch.
        fetchJob = coroutineScope.launch{
            safeCall({
                // The repository call runs on the io scheduler; the callback then runs back on the
                // scope's main dispatcher.
                val songsList = withContext(schedulerProvider.io()){
                    musicRepository.fetchAppleMusicPlaylists()
                }
                fetchCallback.onPlaylistsLoaded(songsList)
            }, { t ->
                if(t is HttpException && t.code() == 401){
                    //The user token was rejected, clear it so the user has to connect again
                    musicRepository.saveUserToken(currentMusicApp, "")
                }
                fetchCallback.onPlaylistsError(t)
            })
        }
    }

    /*------------------Playback operations------------------*/

    override fun isConnected(): Boolean
        = !musicRepository.getUserToken(currentMusicApp).isBlank()

    /**
     * A missing controller counts as false; skipToNext and skipToPrevious check the same flags
     * before acting.
     */
    override fun isSkipToNextEnabled(): Boolean
        = mediaPlayerController?.canSkipToNextItem() == true

    override fun isSkipToPreviousEnabled(): Boolean
        = mediaPlayerController?.canSkipToPreviousItem() == true

    override fun pause() {
        mediaPlayerController?.pause()
    }

    override fun play() {
        mediaPlayerController?.play()
    }

    /**
     * Replay moves to the previous item, so it does nothing when canSkipToPreviousItem is false,
     * as on the first item of a queue that disallows it.
     */
    override fun replay() {
        skipToPrevious()
    }

    /**
     * A null current state leaves the saved state unchanged, so the PAUSED default or the last
     * saved value remains.
     */
    override fun savePreviousPlaybackState() {
        currentPlaybackState.value?.let {
            previousPlaybackState = it
        }
    }

    /**
     * A seek request is dropped without notice when the player is absent or reports that it cannot
     * seek.
     */
    override fun seekTo(position: Long) {
        if(mediaPlayerController?.canSeek() == true){
            mediaPlayerController?.seekToPosition(position)
        }
    }

    override fun skipToNext() {
        if(mediaPlayerController?.canSkipToNextItem() == true) {
            mediaPlayerController?.skipToNextItem()
        }
    }

    override fun skipToPrevious() {
        if(mediaPlayerController?.canSkipToPreviousItem() == true) {
            mediaPlayerController?.skipToPreviousItem()
        }
    }

}
