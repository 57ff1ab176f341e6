/*
 * Hosts playback as a browsable media service: onCreate wires a media session, an ExoPlayer
 * instance, the content source behind the browse tree and a controller callback, and onDestroy
 * tears them down again. Browsing clients are vetted in onGetRoot and served asynchronously from
 * the lazily built BrowseTree in onLoadChildren. Each playback state or metadata change reaches
 * MediaControllerCallback. It keeps the notification, foreground status and noisy-audio receiver
 * in step, pauses or resumes the outside music app chosen in MusicPreferences, and records the
 * latest values in currentMetadata and currentPlaybackState. updateSessionState and
 * savePodcastProgress read those two fields to publish an estimated position to MediaServiceClient
 * or to store a podcast resume point.
 */
package com.lanrilor.music.android.media

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.state.LocationHelper
import app.media.MusicApp
import app.media.PlaybackState
import app.callbacks.PairProvider
import app.callbacks.ZoneCallback
import app.location.model.LocationResponseHolder
import app.data.dao.CategoriesDao
import app.data.dao.InfoDao
import app.data.dao.LiveDao
import app.data.dao.MusicPreferences
import app.data.dao.PodcastDao
import app.data.dao.AlertDao
import app.data.dao.WebRadioDao
import app.data.dao.ZoneDao
import app.music.playlists.MusicAppController
import app.music.playlists.SpotifyPlaybackController
import app.media.session.MediaServiceClient
import app.media.MediaType
import app.media.session.MediaSessionDefaults
import app.media.session2.BecomingNoisyReceiver
import app.media.session2.MediaSessionActivityProvider
import app.media.session2.TimelineQueueNavigator
import app.media.session2.NotificationBuilder
import app.media.session2.PackageValidator
import app.media.session2.RemovePodcastMemoryCoroutine
import com.lanrilor.music.android.media.PlaybackStateCoroutine
import app.media.library.BrowseTree
import app.media.library.LocalMediaSource
import app.media.library.MusicSource
import dagger.android.AndroidInjection
import app.util.tryCatch as safeCall
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.lanrilor.data.model.home.podcast.PodcastMemory
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter
import com.vinci.radio.R
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MusicService : MediaBrowserServiceCompat(), ZoneCallback {

    /**
     * A SupervisorJob lets one failing coroutine end without cancelling the others or the scope;
     * cancelling it in onDestroy cancels all work still pending in serviceScope.
     */
    val serviceJob = SupervisorJob()

    /**
     * Launches run on the main thread, so the callback's writes to currentMetadata and
     * currentPlaybackState happen one after another in the order they were posted.
     */
    val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    lateinit var notificationBuilder: NotificationBuilder

    lateinit var mediaSource: MusicSource

    lateinit var packageValidator: PackageValidator

    /**
     * Built on first use from mediaSource, so it must not be read before onCreate assigns
     * mediaSource.
     */
    private val mediaRepositoryLazy = lazy { BrowseTree(applicationContext, mediaSource) }

    lateinit var mediaSession: MediaSessionCompat

    lateinit var mediaController: MediaControllerCompat

    /**
     * True only after startForeground succeeded; cleared whenever the callback drops foreground
     * status.
     */
    private var isForeground = false

    /**
     * Set when playback starts and cleared once the outside music app has been resumed; it lets a
     * STATE_NONE transition resume that app, while STATE_STOPPED resumes it regardless.
     */
    private var resumeOnBecomingNoisy = false

    /**
     * Last metadata and playback state seen by MediaControllerCallback; both stay null until the
     * first change, and the methods below return early while either is null.
     */
    private var currentMetadata: MediaMetadataCompat? = null

    private var currentPlaybackState: PlaybackStateCompat? = null

    private val controllerCallback = MediaControllerCallback()

    @Inject
    lateinit var schedulerProvider: PairProvider

    @Inject
    lateinit var glideLazy: Lazy<RequestManager>

    @Inject
    lateinit var replayRepository: AlertDao

    @Inject
    lateinit var podcastRepository: PodcastDao

    @Inject
    lateinit var liveRepository: LiveDao

    @Inject
    lateinit var categoriesRepository: CategoriesDao

    @Inject
    lateinit var musicRepository: MusicPreferences

    @Inject
    lateinit var userRepository: ZoneDao

    @Inject
    lateinit var infoRepository: InfoDao

    @Inject
    lateinit var webRadioRepository: WebRadioDao

    @Inject
    lateinit var locationHelper: LocationHelper

    private val audioAttributes = AudioAttributes.Builder()
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()

    /**
     * The player is built on first access; onCreate touches it, and onDestroy checks isInitialized
     * so teardown never builds a player only to release it.
     */
    private val exoPlayerLazy = lazy {
        SimpleExoPlayer.Builder(this).build().apply {
            // Passing true with these attributes lets ExoPlayer request and handle audio focus
            // itself.
            setAudioAttributes(audioAttributes, true)
            addListener(MediaSessionActivityProvider(this@MusicService))
        }
    }

    private val exoPlayer: ExoPlayer
        get() = exoPlayerLazy.value

    lateinit var becomingNoisyReceiver: BecomingNoisyReceiver

    lateinit var notificationManager: NotificationManagerCompat

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Whether a caller is known is cached per package together with the uid it was checked for
        val validator = packageValidator
        val (checkedUid, checkedResult) = validator.checkedCallers[clientPackageName] ?: Pair(0, false)
        var isKnownCaller = checkedResult
        // Example: a cached (10123, true) with clientUid 10123 skips this block and keeps true;
        // clientUid 10200 rebuilds the caller's info and overwrites the cache entry.
        if (checkedUid != clientUid) {
            val packageInfo = validator.packageManager.getPackageInfo(clientPackageName,
                PackageManager.GET_SIGNATURES or PackageManager.GET_PERMISSIONS)
            val callerPackageInfo = if (packageInfo == null) {
                null
            } else {
                val appName = packageInfo.applicationInfo.loadLabel(validator.packageManager).toString()
                val uid = packageInfo.applicationInfo.uid
                val signature = validator.getSignature(packageInfo)
                val requestedPermissions = packageInfo.requestedPermissions
                val permissionFlags = packageInfo.requestedPermissionsFlags
                val activePermissions = LinkedHashSet<String>()
                // requestedPermissions and requestedPermissionsFlags are parallel arrays, so the
                // flag at the same index tells whether that permission is granted; only granted
                // ones are kept.
                requestedPermissions?.forEachIndexed { index, permission ->
                    if (permissionFlags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0) {
                        activePermissions.add(permission)
                    }
                }
                PackageValidator.CallerPackageInfo(appName, clientPackageName, uid, signature,
                    activePermissions.toSet())
            }

            // Both checks throw instead of returning a root.
            if (callerPackageInfo == null) {
                throw IllegalStateException("Caller wasn't found in the system?")
            }
            if (callerPackageInfo.uid != clientUid) {
                throw IllegalStateException("Caller's package UID doesn't match caller's actual UID?")
            }

            val callerSignature = callerPackageInfo.signature
            // A whitelist entry counts only when one of its listed signatures equals the caller's
            // current signature; a matching package name alone is not enough.
            val isPackageInWhitelist = validator.knownCallers[clientPackageName]?.signatures?.firstOrNull {
                it.signature == callerSignature
            } != null

            // Any one condition suffices: this app's own uid, a whitelisted signature, the system
            // uid, the platform signature, or a granted MEDIA_CONTENT_CONTROL or
            // BIND_NOTIFICATION_LISTENER_SERVICE permission.
            isKnownCaller = clientUid == Process.myUid() ||
                    isPackageInWhitelist ||
                    clientUid == Process.SYSTEM_UID ||
                    (callerSignature != null && callerSignature == validator.platformSignature) ||
                    callerPackageInfo.permissions.contains("android.permission.MEDIA_CONTENT_CONTROL") ||
                    callerPackageInfo.permissions.contains("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")

            validator.checkedCallers[clientPackageName] = Pair(clientUid, isKnownCaller)
        }

        val rootExtras = Bundle().apply {
            // The || short-circuits, so the BrowseTree is built here only for unknown callers;
            // known callers always report search support.
            putBoolean("android.media.browse.SEARCH_SUPPORTED", isKnownCaller || mediaRepositoryLazy.value.browsable)
            putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true)
            putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
        }
        return if (isKnownCaller) BrowserRoot("/", rootExtras) else BrowserRoot("@empty@", rootExtras)
    }

    /**
     * The result is filled from a coroutine; on any exception a NETWORK_FAILURE session event goes
     * to controllers and the result is sent as null.
     */
    override fun onLoadChildren(parentMediaId: String, result: Result<MutableList<MediaItem>?>) {
        var toBeHandled = true

        // Dispatchers.Main queues the block rather than running it at once, so when called on the
        // main thread the check below still sees toBeHandled as true and detaches before any
        // result is sent.
        serviceScope.launch(Dispatchers.Main) {
            try {
                // A null list from get is passed on as a null result; each item's flags come from
                // its bundle, stored as a long and cut to int for MediaItem.
                val mediaItems = mediaRepositoryLazy.value.get(parentMediaId)?.map {
                    MediaItem(it.description,
                        it.bundle.getLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS").toInt())
                }?.toMutableList()
                result.sendResult(mediaItems)
                toBeHandled = false
            } catch (exception: Exception) {
                mediaSession.sendSessionEvent("com.lanrilor.music.android.media.session.NETWORK_FAILURE", null)
                result.sendResult(null)
            }
        }

        // The children are loaded asynchronously, so the result is sent later
        if (toBeHandled)
            // The browser service requires detach before returning whenever sendResult will come
            // after onLoadChildren has returned.
            result.detach()
    }

    /**
     * Maps the app chosen in MusicPreferences to that app's singleton controller; with no app
     * chosen it returns null, so every caller below uses safe calls.
     */
    fun getMusicAdapter() : MusicAppController? {
        return when (musicRepository.getSelectedMusicApp()) {
            MusicApp.SPOTIFY -> {
                SpotifyPlaybackController.instance
            }
            MusicApp.APPLE_MUSIC -> {
                AppleMusicAdapter.instance
            }
            null -> null
        }
    }

    /**
     * Injection runs before super.onCreate, and mediaSource is assigned before anything can read
     * mediaRepositoryLazy.
     */
    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()

        instance = this

        val packageManager = packageManager
        val intent = packageManager?.getLaunchIntentForPackage(packageName)
        // With no launch intent for the package, pi is null and the session gets no session
        // activity.
        val pi = intent?.let { PendingIntent.getActivity(this, 1, it, PendingIntent.FLAG_IMMUTABLE)}

        mediaSession = MediaSessionCompat(this, "MusicService")
                .apply {
                    setSessionActivity(pi)
                    isActive = true
                }

        val mediaSessionToken = mediaSession.sessionToken
        // Publishing the token lets browser clients connect to this session.
        sessionToken = mediaSessionToken

        // The service listens to its own session through a controller, so every state and metadata
        // change reaches MediaControllerCallback.
        mediaController = MediaControllerCompat(this, mediaSession).also {
            it.registerCallback(controllerCallback)
        }

        notificationBuilder = NotificationBuilder(this)

        notificationManager = NotificationManagerCompat.from(this)

        becomingNoisyReceiver = BecomingNoisyReceiver(this, mediaSession.sessionToken)

        mediaSource = LocalMediaSource(schedulerProvider, glideLazy, podcastRepository, liveRepository,
            categoriesRepository, userRepository, infoRepository, webRadioRepository,
            locationHelper, replayRepository)

        // The launch is dispatched onto the main thread, so the refresh starts after onCreate
        // returns.
        serviceScope.launch {
            mediaSource.refresh()
        }

        // The service itself is the listener and is removed again at the start of onDestroy.
        locationHelper.addLocationListener(this)

        // The connector links the session to this player, forwarding transport controls to it and
        // reporting its state back to the session.
        val mediaSessionConnector = MediaSessionConnector(mediaSession)
        val dataSourceFactory = DefaultDataSourceFactory(this,
            Util.getUserAgent(this, "media.player"), null)
        val playbackPreparer = PlaybackStateCoroutine(mediaSource, exoPlayer,
            dataSourceFactory)
        mediaSessionConnector.setPlayer(exoPlayer)
        mediaSessionConnector.setPlaybackPreparer(playbackPreparer)
        mediaSessionConnector.setQueueNavigator(TimelineQueueNavigator(mediaSession))

        // Created last in onCreate; onGetRoot reads it and is called by the framework only after
        // onCreate.
        packageValidator = PackageValidator(this, R.xml.allowed_media_browser_callers)

        // updateSessionState later calls getInstance with the same context and ComponentName.
        MediaServiceClient.getInstance(this@MusicService,
            ComponentName(this, this.javaClass))
            .connect()
    }

    /**
     * Undoes onCreate: listeners and the noisy receiver go first, then the player and session are
     * released, instance is cleared, and cancelling the job ends pending coroutines such as
     * podcast saves.
     */
    override fun onDestroy() {

        locationHelper.removeLocationListener(this)

        mediaController.unregisterCallback(controllerCallback)

        // The registered flag keeps the receiver from being unregistered twice, which would throw.
        becomingNoisyReceiver.apply {
            if (registered) {
                context.unregisterReceiver(this)
                registered = false
            }
        }

        if (exoPlayerLazy.isInitialized()) {
            exoPlayer.release()
        }

        mediaSession.run {
            isActive = false
            release()
        }

        instance = null

        serviceJob.cancel()
    }

    /**
     * Swiping the task away stops playback unless the service runs in the foreground; foreground
     * status and its notification are then dropped unless playback is active. With no known
     * playback state nothing more happens.
     */
    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)
        // When not in the foreground, playback is stopped.
        if(!isForeground) {
            exoPlayer.stop()
        }

        val playbackState = mediaController.playbackState
        if (playbackState != null && playbackState.state != PlaybackStateCompat.STATE_PLAYING) {
            stopForeground(true)
        }
    }

    /**
     * Publishes the latest metadata and state to MediaServiceClient; it returns early until both
     * are known and skips empty metadata, metadata without a type flag and "info_traffic" items.
     * Any exception is swallowed.
     */
    fun updateSessionState() {
       try {
            if(currentMetadata == null || currentPlaybackState == null) return
           val mediaTypeFlag = currentMetadata?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")

           if (!mediaTypeFlag.isNullOrEmpty() &&
               currentMetadata?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") != "info_traffic" &&
               currentMetadata != MediaSessionDefaults.EMPTY_METADATA) {

               val mediaServiceClient = MediaServiceClient.getInstance(this,
                   ComponentName(this, this.javaClass))
               mediaServiceClient.currentMetadata.postValue(currentMetadata!!)

               mediaServiceClient.lastPlaybackState = currentPlaybackState!!

               // Get current position but check the state first
               var time =
                   if (currentPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
                       // While playing, the stored position advances by elapsed time times speed:
                       // position 10000 ms, last update at 5000, now 7000, speed 1.5 gives 10000 +
                       // 2000 × 1.5 = 13000. Other states use the stored position unchanged.
                       val timeDelta: Long =
                           SystemClock.elapsedRealtime() - (currentPlaybackState?.lastPositionUpdateTime ?: 0)
                       (currentPlaybackState!!.position + timeDelta * currentPlaybackState!!.playbackSpeed).toLong()
                   } else {
                       currentPlaybackState?.position ?: 0
                   }

               mediaServiceClient.lastPosition = time
           }
       } catch (ex: Exception) {
           // Failures are ignored
       }
    }

    /**
     * Stores a resume point for a podcast that is loaded and not stopped, estimating the position
     * as updateSessionState does; other media types are skipped.
     */
    fun savePodcastProgress() {
        if(currentMetadata == null || currentPlaybackState == null) return
        // Save podcast progress
        if (currentMetadata?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "podcast" &&
            currentMetadata != MediaSessionDefaults.EMPTY_METADATA && currentPlaybackState?.state != PlaybackStateCompat.STATE_STOPPED) {
            // The object ID must be present and numeric, since !! and parseInt throw otherwise and
            // this method catches nothing.
            val contentId = Integer.parseInt(currentMetadata!!.getString("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG")!!)
            var time =
                if (currentPlaybackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
                    val timeDelta: Long =
                        SystemClock.elapsedRealtime() - (currentPlaybackState?.lastPositionUpdateTime ?: 0)
                    (currentPlaybackState!!.position + timeDelta * currentPlaybackState!!.playbackSpeed).toLong()
                } else {
                    currentPlaybackState?.position ?: 0
                }

            addPodcastMemory(contentId, time)
        }
    }

    /**
     * Receives every change of this service's own session and handles it in serviceScope
     * coroutines.
     */
    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        /**
         * A notification exists only with metadata and a state other than NONE. Playing or
         * buffering posts it and enters the foreground once; any other state leaves the
         * foreground, keeping the notification when one was built.
         */
        private suspend fun updateNotification(playbackState: PlaybackStateCompat) {
            val updatedState = playbackState.state

            val notification: Notification? =
                if (mediaController.metadata != null && updatedState != PlaybackStateCompat.STATE_NONE) {
                    notificationBuilder.buildNotification(mediaSession.sessionToken)
                } else {
                    null
                }

            when (updatedState) {
                PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_PLAYING -> {
                    // Registered only once, so repeated PLAYING updates do not stack receivers.
                    becomingNoisyReceiver.apply {
                        if (!registered) {
                            context.registerReceiver(this, noisyIntentFilter)
                            registered = true
                        }
                    }

                    if (notification != null) {
                        notificationManager.notify(45881, notification)
                        if(!isForeground) {

                            // If entering the foreground throws, isForeground stays false and the
                            // next playing or buffering update tries again.
                            try {
                                ContextCompat.startForegroundService(applicationContext,
                                    Intent(applicationContext, this@MusicService.javaClass))

                                // From Android Q the media playback service type is passed to
                                // startForeground.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    startForeground(45881,
                                        notification,
                                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK)
                                } else {
                                    startForeground(45881, notification)
                                }
                                isForeground = true
                            } catch (ex: Exception) {
                                // The service stays in the background when it may not be started in the foreground
                            }
                        }
                    } else {
                        // Playing without a notification drops foreground status and removes any
                        // shown notification.
                        stopForeground(true)
                        isForeground = false
                    }
                }
                else -> {
                    becomingNoisyReceiver.apply {
                        if (registered) {
                            context.unregisterReceiver(this)
                            registered = false
                        }
                    }
                    // Only a foreground service acts here; stopForeground(false) keeps the
                    // notification visible, and STATE_NONE also stops the service.
                    if (isForeground) {
                        stopForeground(false)
                        isForeground = false

                        if (updatedState == PlaybackStateCompat.STATE_NONE)
                            stopSelf()

                        // The notification is reposted so it stays after leaving the foreground,
                        // or removed when none could be built.
                        if (notification != null) {
                            notificationManager.notify(45881, notification)
                        } else {
                            stopForeground(true)
                        }
                    }
                }
            }
        }

        /**
         * Ignored until the controller has a playback state; the metadata is stored inside the
         * coroutine so it is updated in posting order with state changes.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            val playbackState = mediaController.playbackState
            if (playbackState != null) {
                serviceScope.launch {
                    currentMetadata = metadata
                    updateNotification(playbackState)
                }
            }
        }

        /**
         * Order matters: the outside app is handled, then the notification, then the live-edge
         * seek; currentPlaybackState is overwritten last because every check before it compares
         * against the previous state.
         */
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            if(state != null) {
                serviceScope.launch {
                    val updatedState = state.state
                    if (updatedState == PlaybackStateCompat.STATE_PLAYING) {
                        resumeOnBecomingNoisy = true
                        // Playback starting here pauses the outside music app; its state is kept so
                        // the stop below resumes it only if it was playing. A resume still owed is
                        // kept when the radio plays again after buffering or a pause.
                        if (currentPlaybackState?.state != PlaybackStateCompat.STATE_PLAYING &&
                            getMusicAdapter()?.previousPlaybackState != PlaybackState.PLAYING) {
                            getMusicAdapter()?.apply {
                                savePreviousPlaybackState()
                                if (previousPlaybackState == PlaybackState.PLAYING) pause()
                            }
                        }
                    }

                    // Runs only on a change into STOPPED, or into NONE while resumeOnBecomingNoisy
                    // is set; a repeated STOPPED does nothing.
                    if ((currentPlaybackState == null || currentPlaybackState?.state != updatedState) &&
                        (updatedState == PlaybackStateCompat.STATE_STOPPED ||
                                (updatedState == PlaybackStateCompat.STATE_NONE && resumeOnBecomingNoisy))) {

                        // Example: the outside app was playing when the radio reached PLAYING, so
                        // PLAYING was saved and it was paused; a later STOPPED resumes it and
                        // marks it PAUSED, so a second stop does not start it again.
                        if(getMusicAdapter()?.previousPlaybackState == PlaybackState.PLAYING) {
                            getMusicAdapter()?.previousPlaybackState = PlaybackState.PAUSED
                            resumeOnBecomingNoisy = false
                            getMusicAdapter()?.play()
                        }
                    }

                    updateNotification(state)

                    // Live streams jump back to the live edge when resumed after a pause
                    if (state.state == PlaybackStateCompat.STATE_PLAYING &&
                        currentPlaybackState?.state == PlaybackStateCompat.STATE_PAUSED) {
                        // Because it compares with the previous state, this fires only for PAUSED
                        // to PLAYING; seeking to C.TIME_UNSET moves to the item's default
                        // position.
                        if(currentMetadata?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio") {
                            exoPlayer.seekTo(C.TIME_UNSET)
                        } else if (currentMetadata?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "web_radio") {
                            exoPlayer.seekTo(C.TIME_UNSET)
                        }
                    }

                    currentPlaybackState = state
                }
            }
        }
    }

    /**
     * Saves on the io dispatcher from PairProvider; the second lambda is the failure handler and
     * is empty. The launch is cancelled if the service is destroyed first.
     */
    fun addPodcastMemory(contentId: Int, seekPosition: Long) {
        serviceScope.launch {
            safeCall({
                withContext(schedulerProvider.io()) {
                    val podcast = PodcastMemory(contentId, seekPosition)

                    podcastRepository.savePodcastMemory(podcast)
                }
            }, {
                // Failures are ignored
            })
        }
    }

    /**
     * The player reached the end of its media. A podcast heard to its end has no resume point to
     * keep, so its saved position is removed.
     */
    fun onMediaEnded() {
        val metadata = currentMetadata ?: return
        if (metadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "podcast") {
            // A missing or non-numeric ID ends the method here without error, unlike
            // savePodcastProgress.
            val contentId = metadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG")?.toIntOrNull() ?: return
            serviceScope.launch {
                RemovePodcastMemoryCoroutine(this@MusicService, contentId).invoke(this)
            }
        }
    }

    /**
     * Delegates to the ZoneCallback implementation and adds nothing.
     */
    override fun onResult(result: LocationResponseHolder) {
        super.onResult(result)
    }

    /**
     * Both folder ids are reported as changed whatever the zone; subscribed browsers then reload
     * them through onLoadChildren.
     */
    override fun onZoneChanged(zone: ZoneContent, currentZoneType: Int) {
        notifyChildrenChanged("__LIVE__")
        notifyChildrenChanged("__TRAFFICS__")
    }


    override fun onToggled(on: Boolean) {

    }

    companion object {
        /**
         * Points to the running service between onCreate and onDestroy and is null otherwise; only
         * this class can set it.
         */
        @JvmStatic var instance: MusicService? = null
            private set
    }
}
