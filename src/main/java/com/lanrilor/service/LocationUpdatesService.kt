/*
 * Runs location tracking as an Android service and ties location changes to radio playback. When
 * the service is created, it injects its dependencies, posts a tracking notification and enters
 * the foreground, builds a location request and registers locationCallback with the fused
 * provider. It also starts a repeating check of the location settings and takes a wake lock and a
 * Wi‑Fi lock. Each new fix reaches onNewLocation, which runs LocationUpdateCoroutine on
 * serviceScope. fetchLive loads a zone's live content and then plays it, cues it paused, or stops
 * the radio. onDestroy cancels the scope, removes the callback and releases both locks, and the
 * companion builds the zone notifications.
 */
package com.lanrilor.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.location.Location
import android.media.AudioAttributes
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.core.app.NotificationCompat

import app.state.LocationHelper
import app.audio.MediaUtils.buildMetadata
import app.callbacks.PairProvider
import app.data.dao.LiveDao
import app.data.dao.ReferentialDao
import app.data.dao.ZoneDao
import app.media.session.MediaServiceClient
import app.location.zone.LocationSettingsFailureListener
import app.location.zone.LocationSettingsSuccessListener
import app.location.zone.LocationUpdateCallback
import app.location.zone.LocationUpdateCoroutine
import app.util.notificationSoundUri as getSoundUri
import com.lanrilor.global.helper.isNotificationEnabled as isTrackingEnabled
import app.util.logTag
import app.util.tryCatch as safeApiCall

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient
import com.lanrilor.data.model.home.live.LiveContent
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.ui.splash.SplashActivity
import dagger.android.AndroidInjection

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Nothing can bind to the service, because onBind returns null, so it is driven only through start
 * intents and the system lifecycle. The lateinit fields below are filled by AndroidInjection at
 * the top of onCreate, so they must not be read before that call.
 */
class LocationUpdatesService : Service() {

    lateinit var locationHelper: LocationHelper
    lateinit var liveRepository: LiveDao
    lateinit var userRepository: ZoneDao
    lateinit var appRepository: ReferentialDao

    lateinit var schedulerProvider: PairProvider
    lateinit var musicServiceConnection: MediaServiceClient
    /**
     * Set by createLocationRequest and read by requestLocationUpdates, which asserts that it is
     * non-null, and by the settings check, which treats null as disabled settings.
     */
    private var locationRequest: LocationRequest? = null

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The same instance is passed to requestLocationUpdates and to removeLocationUpdates, because
     * the fused client removes updates by callback identity.
     */
    val locationCallback: LocationUpdateCallback = LocationUpdateCallback(this)

    /** The current location.  */
    var lastLocation: Location? = null

    /**
     * Both locks are held from onCreate until onDestroy. The wake lock also expires by itself
     * after 12 hours, while the Wi‑Fi lock has no timeout.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    /**
     * This is lazy because getSystemService needs the service's base context, which is attached
     * only after field initializers have run.
     */
    private val notificationManagerLazy = lazy {
        getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
    }
    val notificationManager: NotificationManager
        get() = notificationManagerLazy.value

    /**
     * As a SupervisorJob, a failing child coroutine does not cancel its siblings, and cancelling
     * this job in onDestroy stops every coroutine launched on serviceScope.
     */
    private val serviceJob = SupervisorJob()
    /**
     * Created in onCreate once schedulerProvider has been injected; it runs on
     * schedulerProvider.secondary.
     */
    lateinit var serviceScope: CoroutineScope

    /**
     * The fastest interval for location updates, in milliseconds.
     */
    var updateIntervalMs = TimeUnit.SECONDS.toMillis(5)

    var pendingRetries: Int = 0

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Returns null when isTrackingEnabled is false. In that case onCreate skips startForeground
     * and the service keeps running without a foreground notification.
     */
    private fun createTrackingNotification(): Notification? {
        val showNotification = isTrackingEnabled(applicationContext, notificationManager)
        if (showNotification) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannel
                if (notificationManager.getNotificationChannel(
                        "com.lanrilor.service.tracking.now"
                    ) == null
                ) {
                    val name: CharSequence =
                        getString(com.vinci.radio.R.string.location_notification_channel_name)
                    val description =
                        getString(com.vinci.radio.R.string.location_notification_running)
                    val importance: Int = NotificationManager.IMPORTANCE_HIGH
                    // A channel's importance is fixed once it is registered, so this HIGH
                    // importance only applies when the channel does not exist yet.
                    val mChannel = NotificationChannel("com.lanrilor.service.tracking.now", name, importance)
                    mChannel.description = description
                    mChannel.lockscreenVisibility =
                        Notification.VISIBILITY_PUBLIC
                    notificationManager.createNotificationChannel(mChannel)
                }
            }
            val foregroundNotificationIntent = Intent(this, SplashActivity::class.java)

            val stopServiceReceiverIntent = Intent(this, StopServiceReceiver::class.java)
            // The broadcast and activity PendingIntents both use request code 2, but they are
            // different PendingIntent kinds, so they do not replace each other.
            val stopServicePendingIntent = PendingIntent.getBroadcast(
                this,
                2,
                stopServiceReceiverIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val pendingIntent = PendingIntent.getActivity(
                this, 2,
                foregroundNotificationIntent, PendingIntent.FLAG_IMMUTABLE
            )

            val context: Context = this

            val builder = NotificationCompat.Builder(context, "com.lanrilor.service.tracking.now")
                .setContentTitle(getString(com.vinci.radio.R.string.app_full_name))
                .setContentText(getString(com.vinci.radio.R.string.location_notification_running))
                .setWhen(0)
                .setSmallIcon(com.vinci.radio.R.drawable.ic_location_on)
                .setContentIntent(pendingIntent)
                .addAction(
                    0,
                    getString(com.vinci.radio.R.string.location_notification_stop_service),
                    stopServicePendingIntent
                )
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setSound(null)
                .setVibrate(null)

            val notification = builder.build()
            // The notification is posted here and also returned, and onCreate passes it to
            // startForeground under the same id, so both refer to one notification.
            notificationManager.notify(12345678,
                    notification)
            return notification
        }
        return null
    }

    override fun onCreate() {
        // The injector fills the lateinit fields before anything below reads them.
        AndroidInjection.inject(this)
        super.onCreate()

        // Failing to go foreground does not abort onCreate; location setup below runs either way.
        try {
            val notification = createTrackingNotification()
            if (notification != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    startForeground(
                        12345678,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                    )
                } else {
                    startForeground(12345678, notification)

                }
            }
        } catch (e: Exception) {
            // From S on, the system refuses foreground starts while the app is in the background.
            // Setup continues either way, and other exceptions are logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                // App not in a valid state to start foreground service
                // (e.g., started from bg)
                logWarningOrToast(logTag(this), "ForegroundServiceStartNotAllowedException")
            } else {
                logThrowable(e, logTag(this))
            }
        }

        // This must come after injection, because schedulerProvider is lateinit.
        serviceScope = CoroutineScope(serviceJob + schedulerProvider.secondary)

        // To retrieve GPS information
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Create the location request to start receiving updates
        createLocationRequest()
        // The helper is marked active before updates are requested; the settings check later
        // overwrites this flag with its result.
        locationHelper.setActive(true)
        // This requires createLocationRequest to have run first, since the request is dereferenced
        // with !!. It runs on the main thread here, so Looper.myLooper() gives callbacks on the
        // main looper.
        requestLocationUpdates()
        startSettingsCheck()

        // A lock that fails to acquire is logged and leaves its field null or unacquired;
        // onDestroy copes with either case.
        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            val wakeLockFlags = PowerManager.PARTIAL_WAKE_LOCK
            wakeLock = powerManager.newWakeLock(wakeLockFlags, "fr.rva.locationservice:MyWakeLock")
            wakeLock?.acquire(TimeUnit.HOURS.toMillis(12))

            val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

            val wifiLockFlags: Int = WifiManager.WIFI_MODE_FULL_HIGH_PERF // no scan running

            wifiLock = wm.createWifiLock(wifiLockFlags, "fr.rva.locationservice:MyWifiLock")
            wifiLock?.acquire()
        } catch (e: Throwable) {
            logThrowable(e, logTag(this))
        }
    }

    /**
     * Each call launches one coroutine that waits 10 seconds and then checks the settings. A
     * successful check launches the next one, so while the settings stay satisfied a check runs
     * about every 10 seconds until serviceJob is cancelled.
     */
    private fun startSettingsCheck() {
        try {
            serviceScope.launch {
                // Wait before checking the location settings
                delay(10000)
                // The coroutine suspends until one of the two listeners resumes the continuation;
                // enabled is the value they resume it with. With no location request, it resumes
                // at once with false.
                val enabled = suspendCoroutine<Boolean> { continuation ->
                    locationRequest?.let { locRequest ->
                        val locationSettingsRequestBuilder = LocationSettingsRequest.Builder()
                            .addLocationRequest(locRequest)

                        val client: SettingsClient = LocationServices.getSettingsClient(this@LocationUpdatesService)
                        val task = client.checkLocationSettings(locationSettingsRequestBuilder.build())

                        task.addOnSuccessListener(LocationSettingsSuccessListener(continuation))
                        task.addOnFailureListener(LocationSettingsFailureListener(continuation))

                    } ?: continuation.resume(false)
                }

                // The helper's active flag follows the latest settings result.
                locationHelper.setActive(enabled)
                if (enabled) {
                    logWarningOrToast(logTag(this), "startSettingsCheck ok")
                    // check again
                    startSettingsCheck()
                } else {
                    logWarningOrToast(logTag(this), "startSettingsCheck ko")
                    // After a failed check the service stops itself, which triggers onDestroy. The
                    // radio is touched only if the media connection is up and the current metadata
                    // is tagged "radio".
                    stopSelf()
                    if (musicServiceConnection.connected.value == true) {
                        val type = musicServiceConnection.lastMetadata.value?.getString(
                            "com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG"
                        )
                        if (type == "radio") {
                            resumeRadioIfPlaying()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logThrowableOrToast(e, logTag(this))
        }
    }

    /** Each new fix is handled on the service scope (LocationUpdateCallback). */
    fun onNewLocation(location: Location): Job =
        serviceScope.launch { LocationUpdateCoroutine(this@LocationUpdatesService, location).run() }

    /**
     * The active flag is cleared first, then all scope coroutines are cancelled (the settings loop
     * and any fetchLive or per-location work), and only then are the location callback and the
     * locks released.
     */
    override fun onDestroy() {
        locationHelper.setActive(false)

        serviceJob.cancel()

        logWarningOrToast(logTag(this), "Removing location updates")
        // Remove the location listener
        try {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        } catch (unlikely: SecurityException) {
            logWarningOrToast(
                    logTag(this),
                    "Lost location permission. Could not remove updates. $unlikely"
            )
        }

        try {
            // The wake lock is released only while it is held, because its 12-hour timeout may
            // already have released it.
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
            wakeLock = null

            wifiLock?.release()
            wifiLock = null
        } catch (e: Throwable) {
            logThrowable(e, logTag(this))
        }
        super.onDestroy()
    }

    /** Fetches the live content of the zone and updates the radio playback with it.  */
    fun fetchLive(g: ZoneContent) {

        // The DAO call runs on schedulerProvider.primary, while the decision logic runs on the
        // service scope.
        serviceScope.launch {
            safeApiCall({

                val live = withContext(schedulerProvider.primary) {
                    liveRepository.getLiveContent(g.id.toInt())

                }

                // With a null result nothing changes. A playing radio switches to the live stream
                // only outside a white zone, while a radio that is not playing but is pausable
                // gets the live stream cued without starting.
                if (live != null) {
                    if (isRadioPlaying()) {
                        if (!g.isWhiteZone) {
                            playOnLive(live)
                        }
                    } else if (isRadioPausable()) {
                        resumeRadioOnLive(live)
                    }
                }
            }, {
                // The second block given to safeApiCall stops the connection if the radio is
                // pausable.
                resumeRadioIfPlaying()
            })
        }
    }

    /**
     * Sets up the location request.
     */
    fun createLocationRequest() {
        // With the default updateIntervalMs of 5000, the request asks for fixes every 15000 ms
        // (5000 + 10000) and accepts them as often as every 5000 ms. Changing updateIntervalMs
        // only takes effect the next time this runs.
        locationRequest = LocationRequest()
        locationRequest?.interval = updateIntervalMs + 10000L
        locationRequest?.fastestInterval = updateIntervalMs
        locationRequest?.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
    }

    /**
     * True only for radio metadata with a known playback state. The state must advertise
     * ACTION_PLAY, or advertise ACTION_PLAY_PAUSE while in STATE_PAUSED. Because && binds tighter
     * than ||, the paused check applies only to the PLAY_PAUSE branch.
     */
    private fun isRadioPausable(): Boolean {
        val type = musicServiceConnection.lastMetadata.value?.getString(
            "com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG"
        )
        if (type == "radio"
        ) {
            val state = musicServiceConnection.playbackState.value
            if (state != null) {
                // Each `and` result is compared with 0L because the infix `and` binds tighter than
                // `!=`.
                if (state.actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
                    state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L && state.state == PlaybackStateCompat.STATE_PAUSED
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True only when the current metadata is tagged "radio" and the playback state is
     * STATE_PLAYING; a missing state counts as not playing.
     */
    fun isRadioPlaying(): Boolean {
        val type = musicServiceConnection.lastMetadata.value?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")
        if (type == "radio") {
            val playbackState = musicServiceConnection.playbackState.value
            if (playbackState != null) {
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Despite its name, this calls stop on the connection whenever isRadioPausable holds, and does
     * nothing otherwise.
     */
    fun resumeRadioIfPlaying() {
        if (isRadioPausable()) {
            musicServiceConnection.stop()
        }
    }

    fun requestLocationUpdates() {
        try {
            // A SecurityException (permission revoked) is logged, and the service keeps running
            // without updates.
            fusedLocationClient
                .requestLocationUpdates(locationRequest!!, locationCallback, Looper.myLooper())

        } catch (unlikely: SecurityException) {
            logWarningOrToast(
                    logTag(this),
                    "Lost location permission. Could not request updates. $unlikely"
            )
        }
    }

    /**
     * The live content is turned into media metadata with an empty URI and played straight away.
     */
    private fun playOnLive(live: LiveContent) {
        musicServiceConnection.play(buildMetadata(live.toMediaInfo(), Uri.EMPTY))
    }

    /**
     * Same metadata as playOnLive, but it is first stored in currentMetadata and then played with
     * media_play_when_ready set to false. This way the live item is loaded but stays paused.
     */
    private fun resumeRadioOnLive(live: LiveContent) {
        val radioMetadata = buildMetadata(live.toMediaInfo(), Uri.EMPTY)
        musicServiceConnection.currentMetadata.value = radioMetadata
        val bundle = Bundle()
        bundle.putBoolean(
            "media_play_when_ready",
            false
        ) // don't start playback: the user resumes manually
        // The !! holds because the value was assigned on the line above.
        musicServiceConnection.play(musicServiceConnection.currentMetadata.value!!, bundle)
    }

    companion object {
        const val initialValue: Int = 0

        /**
         * Builds a zone notification but does not post it. At most one action is added, and
         * openActivityOnP2 takes priority over showResumeRadio.
         */
        fun createNotificationBuilder(
                service: LocationUpdatesService,
                notificationType: Int,
                notificationTitle: String?,
                notificationText: String?,
                notificationIcon: Int,
                showResumeRadio: Boolean = false,
                openActivityOnP2: Boolean = false
        ): NotificationCompat.Builder {

            // This channel is created once with LOW importance. Later calls reuse it, so its name,
            // importance and description stay as they were first registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (service.notificationManager.getNotificationChannel(
                        "com.lanrilor.service.notification"
                    ) == null
                ) {
                    val name: CharSequence =
                        service.getString(com.vinci.radio.R.string.zone_notification_channel_name)
                    val description =
                        service.getString(com.vinci.radio.R.string.zone_notification_running)
                    val importance: Int = NotificationManager.IMPORTANCE_LOW
                    val mChannel = NotificationChannel("com.lanrilor.service.notification", name, importance)
                    mChannel.description = description
                    // Register the channel with the system. You can't change the importance
                    // or other notification behaviors after this.
                    service.notificationManager.createNotificationChannel(mChannel)
                }
            }

            // This intent carries the notification type so the splash activity can read it.
            val activityIntent = Intent(service, SplashActivity::class.java).apply {
                putExtra(
                    "splash_extra_notification_type",
                    notificationType
                )
            }

            val playRadioReceiverIntent = Intent(service, PlayRadioReceiver::class.java)
            val playRadioPendingIntent = PendingIntent.getBroadcast(
                service,
                0,
                playRadioReceiverIntent,
                PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )

            // This PendingIntent and contentPendingIntent share request code 3 and target the same
            // activity, with intents that differ only in extras. Android therefore treats them as
            // one PendingIntent, and FLAG_UPDATE_CURRENT leaves it holding the notification-type
            // extra.
            val pendingIntent = PendingIntent.getActivity(
                service, 3,
                Intent(service, SplashActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )

            val contentPendingIntent = PendingIntent.getActivity(
                service,
                3,
                activityIntent,
                PendingIntent.FLAG_IMMUTABLE or
                        PendingIntent.FLAG_UPDATE_CURRENT
            )
            val largeIcon = BitmapFactory.decodeResource(
                service.resources,
                com.vinci.radio.R.mipmap.ic_launcher
            )

            val builder = NotificationCompat.Builder(service, "com.lanrilor.service.notification")

            builder
                .setContentTitle(notificationTitle)
                .setContentText(notificationText)
                .setSmallIcon(notificationIcon)
                .setLargeIcon(largeIcon)
                .setContentIntent(contentPendingIntent)
                .setAutoCancel(true)

            // sound ends up non-null whenever getSoundUri returns a URI. On O and later it holds
            // the channel with its sound set; before O it holds the builder after setSound. So the
            // default sound is used only when there is no custom URI.
            var sound: Any? = null
            getSoundUri(notificationType)?.let { custSound ->

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Configure the notification channel.
                    val audioAttributes = AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build()
                    // On O and later the sound lives on the channel rather than on the
                    // notification, so it is set on the channel fetched by id.
                    sound = service.notificationManager
                        .getNotificationChannel("com.lanrilor.service.notification")
                        .apply {
                            setSound(custSound, audioAttributes)
                        }
                } else {
                    sound = builder.setSound(custSound)
                }
            }
            if (sound == null) {
                builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            }

            if (openActivityOnP2) {
                builder.addAction(
                    0,
                    service.getString(com.vinci.radio.R.string.notification_redirect_to_tune_in),
                    pendingIntent
                )
            } else if (showResumeRadio) {
                builder.addAction(
                    0,
                    service.getString(com.vinci.radio.R.string.notification_resume_radio),
                    playRadioPendingIntent
                )

            }
            return builder
        }
    }
}

/**
 * Logs the throwable at error level under the given tag.
 */
private fun logThrowable(e: Throwable, tag: String) {
    Log.e(tag, e.message, e)
}

/**
 * Despite its name, this only logs at error level, the same as logThrowable.
 */
private fun logThrowableOrToast(e: Throwable, tag: String) {
    Log.e(tag, e.message, e)
}

/**
 * Only logs a warning under the tag; nothing is shown to the user.
 */
private fun logWarningOrToast(tag: String, msg: String) {
    Log.w(tag, msg)
}
