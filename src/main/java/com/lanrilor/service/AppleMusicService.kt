/*
 * Keeps a media notification in step with the playback state and current track of the shared
 * AppleMusicAdapter controller, and holds the service in the foreground only while playing.
 * onCreate injects dependencies, builds the coroutine scope and registers two forever observers,
 * and each observer launches handlePlaybackState once both a state and a track are known.
 * handlePlaybackState builds the notification, then posts it and starts foreground on PLAYING, or
 * for other states demotes the service and reposts it. The isForeground flag is shared by
 * handlePlaybackState and onTaskRemoved. onDestroy unregisters both observers and cancels the job.
 */
package com.lanrilor.service

import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.RequestManager
import app.music.playlists.MusicAppController
import com.lanrilor.data.model.music.MusicTrack
import app.media.PlaybackState
import app.callbacks.PairProvider
import app.location.zone.AppleNotificationBuilder
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter
import dagger.Lazy
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppleMusicService : Service() {
    @Inject
    lateinit var schedulerProvider: PairProvider

    @Inject
    lateinit var glideLazy: Lazy<RequestManager>

    /**
     * Because this is a SupervisorJob, one failed update does not cancel the others; cancelling it
     * in onDestroy ends every pending update.
     */
    private val job = SupervisorJob()
    lateinit var appleMusicAdapter: MusicAppController
    private lateinit var notificationManager: NotificationManagerCompat
    private lateinit var notificationBuilder: AppleNotificationBuilder
    /**
     * Becomes true only after startForeground returns, so if the start throws, the next PLAYING
     * update tries again.
     */
    private var isForeground = false
    lateinit var serviceScope: CoroutineScope

    override fun onCreate() {
        AndroidInjection.inject(this)
        // This must come after injection because schedulerProvider is a lateinit set by it, and
        // before the observers are registered because they launch into this scope.
        serviceScope = CoroutineScope(job + schedulerProvider.getSecondary())

        appleMusicAdapter = AppleMusicAdapter.instance!!
        notificationBuilder = AppleNotificationBuilder(this)
        notificationManager = NotificationManagerCompat.from(this)

        // observeForever delivers an existing value at once, so a session that is already active
        // gets its notification as soon as the service is created.
        appleMusicAdapter.currentPlaybackState.observeForever(playbackStateObserver)
        appleMusicAdapter.nowPlayingTrack.observeForever(nowPlayingObserver)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    private val playbackStateObserver = Observer<PlaybackState> { state ->
        serviceScope.launch {
            // No notification can be built before the first track is known.
            handlePlaybackState(state, appleMusicAdapter.nowPlayingTrack.value ?: return@launch)
        }
    }

    /**
     * If no playback state exists yet, the track change is dropped and nothing is launched.
     */
    private val nowPlayingObserver = Observer<MusicTrack> { track ->
        val state = appleMusicAdapter.currentPlaybackState.value ?: return@Observer
        serviceScope.launch {
            handlePlaybackState(state, track)
        }
    }

    suspend fun handlePlaybackState(
        state: PlaybackState,
        track: MusicTrack
    ) {
        val notification: Notification

        notification = notificationBuilder.buildNotification(
            appleMusicAdapter, glideLazy, state, track
        )

        when (state) {
            PlaybackState.PLAYING -> {
                notificationManager.notify(NOTIFICATION_ID, notification)

                if (!isForeground) {
                    try {
                        // The service is started with an intent naming itself, and then promoted.
                        // On Q and later the media playback type is passed to startForeground.
                        ContextCompat.startForegroundService(
                            this,
                            Intent(this, this.javaClass)
                        )
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            startForeground(
                                NOTIFICATION_ID,
                                notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                            )
                        } else {
                            startForeground(
                                NOTIFICATION_ID,
                                notification
                            )
                        }
                        isForeground = true
                    } catch (e: Exception) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            if (e is ForegroundServiceStartNotAllowedException) {
                                // The app is not allowed to start a foreground service
                                // from its current state.
                            }
                        }
                    }
                }
            }

            else -> {
                // If the service is not in the foreground, a non-playing state does nothing, so a
                // PAUSED update that comes before any PLAYING posts no notification.
                if (isForeground) {
                    // Passing false keeps the notification on screen after demotion, and the
                    // notify below refreshes it with the new state.
                    stopForeground(false)
                    isForeground = false
                    if (state == PlaybackState.STOPPED) {
                        stopSelf()
                    }
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }
            }
        }
    }

    override fun onDestroy() {
        appleMusicAdapter.currentPlaybackState.removeObserver(playbackStateObserver)
        appleMusicAdapter.nowPlayingTrack.removeObserver(nowPlayingObserver)
        job.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // The controller is paused only when the service is not in the foreground, so foreground
        // playback continues after the task is removed.
        if (!isForeground) appleMusicAdapter.pause()
    }

    companion object {
        /**
         * notify and startForeground share this id, so each update replaces the same notification.
         */
        private const val NOTIFICATION_ID = 733705
    }
}
