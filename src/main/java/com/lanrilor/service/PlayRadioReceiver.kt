/*
 * On any broadcast, restarts the radio through the injected MediaServiceClient when the last
 * metadata is flagged as radio, the state is not playing and the session allows play, then cancels
 * one notification. The restart uses the media URI from that same metadata. The client is injected
 * at receive time from the application's AndroidInjector, or from its BroadcastReceiverInjector
 * when the first is not implemented.
 */
package com.lanrilor.service

import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.lanrilor.RVAApplication
import com.lanrilor.global.helper.parseUri
import app.media.session.MediaServiceClient
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.internal.Preconditions
import javax.inject.Inject

/**
 * Starts the radio stream again when it is not playing, then removes the notification.
 */
class PlayRadioReceiver : BroadcastReceiver() {
    @Inject
    lateinit var musicServiceConnection: MediaServiceClient
    override fun onReceive(context: Context?, intent: Intent?) {
        // This must run first, because musicServiceConnection is a lateinit that only injection
        // sets.
        inject()
        val metadata = musicServiceConnection.lastMetadata.value
        val mediaType =
            metadata?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")
        // This starts true only for radio metadata, then narrows to whether the state is PLAYING.
        // For example, radio in STATE_PAUSED gives false.
        var isPlaying =
            mediaType == "radio"
        if (isPlaying) {
            val playbackState = musicServiceConnection.playbackState.value
            isPlaying = playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        }

        // If the radio is not playing but can be played, start it again.
        if (!isPlaying && musicServiceConnection.lastMetadata.value
                ?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "radio"
        ) {
            val playbackState = musicServiceConnection.playbackState.value
            // Because && binds tighter than ||, this reads as ACTION_PLAY, or ACTION_PLAY_PAUSE
            // together with STATE_PAUSED. For example, only PLAY_PAUSE with STATE_STOPPED gives
            // false.
            val canPlay =
                playbackState != null && ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L || ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L) && playbackState.state == PlaybackStateCompat.STATE_PAUSED)
            if (canPlay) {
                val source =
                    musicServiceConnection.lastMetadata.value?.let {
                        parseUri(it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI))
                    }
                musicServiceConnection.playMediaUri(source!!)
            }
        }

        // Remove the notification.
        val notificationManager by lazy {
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        // The cancel runs whether or not playback was restarted.
        notificationManager.cancel(87654321)
    }

    /**
     * Injection runs when a broadcast arrives, so musicServiceConnection is ready in onReceive; the
     * application has been created by then (a host may create receivers before it).
     */
    private fun inject() {
        val application = RVAApplication.instance.applicationContext as Application
        val injector: AndroidInjector<in BroadcastReceiver>?
        val applicationClass: Class<*>
        val errorMessage: String
        // HasAndroidInjector is checked first. If the application implements neither interface,
        // the RuntimeException names it and both interfaces.
        if (application is HasAndroidInjector) {
            injector = application.androidInjector()
            applicationClass = application.javaClass
            errorMessage = "%s.androidInjector() returned null"
        } else {
            if (application !is HasBroadcastReceiverInjector) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s or %s",
                        application.javaClass.canonicalName,
                        HasAndroidInjector::class.java.canonicalName,
                        HasBroadcastReceiverInjector::class.java.canonicalName
                    )
                )
            }
            injector = application.broadcastReceiverInjector()
            applicationClass = application.javaClass
            errorMessage = "%s.broadcastReceiverInjector() returned null"
        }
        // This throws with the formatted message when the chosen injector is null, before inject
        // is called.
        Preconditions.checkNotNull(injector, errorMessage, applicationClass)
        injector?.inject(this)
    }
}
