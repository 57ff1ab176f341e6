/*
 * Builds the media-style notification for a session from its token. Each call reads the current
 * metadata and playback state through a new MediaControllerCompat and turns them into buttons,
 * text and artwork. The button actions and the stop intent are made once per builder and reused.
 * Each one sends a media button intent for its PlaybackStateCompat action. On Android O and later,
 * the channel named by notificationId is created the first time it is found missing.
 * buildNotification suspends only while the artwork loads on the IO dispatcher.
 */
package app.media.session2

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.session.MediaButtonReceiver
import com.bumptech.glide.Glide
import com.vinci.radio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.core.app.NotificationCompat.Action
import androidx.core.app.NotificationCompat.Builder
import androidx.media.app.NotificationCompat.MediaStyle

/**
 * Builds <b>"Now Playing"</b> {@link Notification}
 */
class NotificationBuilder(
    private val context: Context
) {

    /**
     * Used only to look up and create the notification channel.
     */
    private val notificationManager: NotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Each action wraps a media button PendingIntent, so a tap reaches the session as the matching
     * PlaybackStateCompat action.
     */
    private val skipToPreviousAction = Action(
        R.drawable.exo_controls_previous,
        context.getString(R.string.notification_skip_to_previous),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)
    )
    private val playAction = Action(
        R.drawable.exo_controls_play,
        context.getString(R.string.notification_play),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY)
    )
    private val pauseAction = Action(
        R.drawable.exo_controls_pause,
        context.getString(R.string.notification_pause),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PAUSE)
    )
    private val skipToNextAction = Action(
        R.drawable.exo_controls_next,
        context.getString(R.string.notification_skip_to_next),
        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
    )
    /**
     * Serves both as the MediaStyle cancel button and as the delete intent, so dismissing the
     * notification also stops playback.
     */
    private val stopIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP)

    suspend fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        // Channels exist only from O onward, and the channel is created only when the lookup
        // returns null. On older versions NotificationCompat.Builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(notificationId) == null) {
            createChannel()
        }
        // The session must already have metadata and a playback state, because both are
        // dereferenced below without null checks.
        val controller = MediaControllerCompat(context, sessionToken)
        val description = controller.metadata.description
        val metadata = controller.metadata
        val mediaType = metadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG")
        val playbackState = controller.playbackState
        val builder = Builder(context, notificationId)

        // Holds the position of the play/pause button in the action list: 0 with no previous
        // button, 1 with one. Only that one action is shown in the compact view.
        var playPauseIndex = 0
        // Example: if SKIP_TO_PREVIOUS is allowed and the media type is "podcast", previous is
        // added and the index becomes 1. If the type is "radio" or missing, the index stays 0.
        if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L && mediaType != null && mediaType != "radio") {
            builder.addAction(skipToPreviousAction)
            playPauseIndex += 1
        }

        when {
            // Buffering counts as playing, so pause is shown while loading.
            playbackState.state == PlaybackStateCompat.STATE_BUFFERING || playbackState.state == PlaybackStateCompat.STATE_PLAYING -> {
                builder.addAction(pauseAction)
            }
            // Play is shown if ACTION_PLAY is allowed, or if PLAY_PAUSE is allowed and the state
            // is paused. If neither holds, no play/pause button is added.
            playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L ||
                (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                builder.addAction(playAction)
            }
        }

        // Unlike previous, next does not depend on the media type.
        if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L) {
            builder.addAction(skipToNextAction)
        }

        val mediaStyle = MediaStyle()
        with(mediaStyle) {
            setMediaSession(sessionToken)
            setShowActionsInCompactView(playPauseIndex)
            setCancelButtonIntent(stopIntent)
        }

        val iconUri = description.iconUri
        val art =
            (if (iconUri != null) {
                // Glide's blocking get() must not run on the main thread, so the load is moved to
                // IO.
                withContext(Dispatchers.IO) {
                    loadIconBitmap(iconUri)
                }
            } else {
                null
            }) ?: context.getDrawable(R.drawable.ic_radio_logo_dark)!!.run {
                if (this is BitmapDrawable) bitmap else {
                    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    setBounds(0, 0, canvas.width, canvas.height)
                    draw(canvas)
                    bitmap
                }
            }

        builder.setContentIntent(controller.sessionActivity)
        builder.setContentText(description.subtitle)
        builder.setContentTitle(description.title)
        builder.setDeleteIntent(stopIntent)
        builder.setLargeIcon(art)
        // Rebuilding the notification for state changes does not alert again.
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(R.drawable.ic_player_notification)
        builder.setStyle(mediaStyle)
        // Shows the full content and controls on the lock screen.
        builder.setVisibility(Notification.VISIBILITY_PUBLIC)

        return builder.build()
    }

    /** The artwork at [uri] at notification size, or null when it cannot be loaded. */
    private fun loadIconBitmap(uri: Uri): Bitmap? = try {
        // Loads the artwork scaled to 144 by 144 and blocks until done. Any exception gives null,
        // so the caller falls back to the logo.
        Glide.with(context).asBitmap().load(uri).submit(NOTIFICATION_LARGE_ICON_SIZE, NOTIFICATION_LARGE_ICON_SIZE).get()
    } catch (e: Exception) {
        null
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel() {
        notificationManager.createNotificationChannel(
            NotificationChannel(notificationId, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW).apply {
                description = context.getString(R.string.notification_channel_description)
            }
        )
    }

    companion object {

        /**
         * ID of the "Now Playing" notification channel.
         */
        const val notificationId = "com.lanrilor.music.android.media.NOW_PLAYING"

        /** Side in pixels of the artwork shown as the large icon. */
        const val NOTIFICATION_LARGE_ICON_SIZE = 144

    }

}
