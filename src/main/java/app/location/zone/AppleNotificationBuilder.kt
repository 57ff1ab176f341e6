/*
 * Builds the media-style "now playing" notification for a music track and creates its
 * low-importance channel on first use on API 26 and later. The skip, play and pause actions and
 * the dismiss intent are built once, when the object is constructed; each one is a broadcast to
 * MusicActionReceiver that carries its own action code. buildNotification must be called from a
 * coroutine. It picks actions from the repository's skip flags and the current playback state,
 * then loads the artwork on the IO dispatcher. If no bitmap comes back, it falls back to a
 * rasterised placeholder drawable, and finally it attaches an intent that launches the app.
 */
package app.location.zone

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle
import com.bumptech.glide.RequestManager as GlideRequests
import app.media.PlaybackState
import app.music.playlists.MusicAppController as MusicPlaylistRepository
import com.lanrilor.data.model.music.MusicTrack
import com.lanrilor.service.MusicActionReceiver
import com.vinci.radio.R
import dagger.Lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppleNotificationBuilder(
    @JvmField val context: Context,
) {
    /**
     * Resolved on first access, so constructing the builder does no system-service lookup.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The same broadcast is used both as the MediaStyle cancel button and as the delete intent, so
     * swiping the notification away and tapping cancel send the same action code.
     */
    private val childClickIntent =
        createMusicActionIntent(context, 98203L)

    private val previousAction =
        NotificationCompat.Action(
            R.drawable.exo_controls_previous,
            context.getString(R.string.notification_skip_to_previous),
            createMusicActionIntent(context, 98207L)
        )

    private val playAction =
        NotificationCompat.Action(
            R.drawable.exo_controls_play,
            context.getString(R.string.notification_play),
            createMusicActionIntent(context, 98206L)
        )

    private val pauseAction =
        NotificationCompat.Action(
            R.drawable.exo_controls_pause,
            context.getString(R.string.notification_pause),
            createMusicActionIntent(context, 98205L)
        )

    private val nextAction =
        NotificationCompat.Action(
            R.drawable.exo_controls_next,
            context.getString(R.string.notification_skip_to_next),
            createMusicActionIntent(context, 98204L)
        )

    suspend fun buildNotification(
        dataRepository: MusicPlaylistRepository,
        glideLazy: Lazy<GlideRequests>,
        currentPlaybackState: PlaybackState,
        track: MusicTrack,
    ): Notification {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel(NOW_PLAYING_NOTIFICATION_CHANNEL) == null) {
            val name = context.getString(R.string.notification_channel)
            val description = context.getString(R.string.notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(NOW_PLAYING_NOTIFICATION_CHANNEL, name, importance)
            channel.description = description
            notificationManager.createNotificationChannel(channel)
        }

        // The channel is guaranteed to exist here on API 26 and later because of the check above;
        // older versions ignore the channel id.
        val builder = NotificationCompat.Builder(context, NOW_PLAYING_NOTIFICATION_CHANNEL)
        // This is the index of the play/pause action among the added actions. With previous
        // enabled, the actions are [previous, play/pause, next?] and the index is 1; without it,
        // play/pause is first and the index stays 0, so the compact view always shows play/pause.
        var compactOpts = 0
        if (dataRepository.isSkipToPreviousEnabled) {
            builder.addAction(previousAction)
            compactOpts += 1
        }
        // While playing, the user is offered pause; for any other state, including paused or
        // stopped, play is offered.
        builder.addAction(if (currentPlaybackState == PlaybackState.PLAYING) pauseAction else playAction)
        if (dataRepository.isSkipToNextEnabled) {
            builder.addAction(nextAction)
        }

        val style =
            MediaStyle()
                .setShowActionsInCompactView(compactOpts)
                .setCancelButtonIntent(childClickIntent)

        val imageUrl = track.artworkUrl
        val glideRequests = glideLazy.get()
        // The loader is run with the IO coroutine scope and its result is cast to a nullable
        // Bitmap; null sends control to the placeholder fallback below.
        val bitMap: Bitmap? =
            withContext(Dispatchers.IO) {
                UriBitmapLoader(imageUrl, glideRequests, this@AppleNotificationBuilder, null).invoke(this, null) as Bitmap?
            }
        // A BitmapDrawable placeholder gives its bitmap directly. Any other drawable type is drawn
        // onto a new ARGB_8888 bitmap sized to its intrinsic width and height, with bounds set to
        // the full canvas.
        val largeIcon =
            bitMap ?: context.getDrawable(R.drawable.music_placeholder).let { drawable ->
                if (drawable is BitmapDrawable) {
                    drawable.bitmap
                } else {
                    val bitmap =
                        Bitmap.createBitmap(
                            drawable!!.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        )
                    val canvas = Canvas(bitmap)
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }
            }

        val launchIntent =
            context.packageManager
                .getLaunchIntentForPackage(context.packageName)

        // A fixed request code means every built notification shares one immutable launch
        // PendingIntent.
        val pendingIntent: PendingIntent =
            PendingIntent.getActivity(
                context,
                CLICK_REQUEST_CODE,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        builder.setContentIntent(pendingIntent)
        builder.setContentTitle(track.albumTitle)
        builder.setContentText(track.name)
        builder.setDeleteIntent(childClickIntent)
        builder.setLargeIcon(largeIcon)
        // Re-posting this notification under the same id, for example after a play/pause change,
        // does not sound or vibrate again.
        builder.setOnlyAlertOnce(true)
        builder.setSmallIcon(R.drawable.ic_apple_music_white)
        builder.setStyle(style)
        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        return builder.build()
    }

    private fun createMusicActionIntent(
        context: Context,
        action: Long,
    ): PendingIntent {
        val intent =
            Intent(context, MusicActionReceiver::class.java).apply {
                putExtra("music_action", action)
                putExtra("music_service_type", 2)
            }
        // Android treats broadcasts to the same receiver as the same PendingIntent when their
        // request codes match, because extras are not compared. Using the action code as the
        // request code keeps each action's extras distinct; without it, every button would fire
        // the first action created.
        return PendingIntent.getBroadcast(context, action.toInt(), intent, PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        /**
         * Public so that other code can refer to the same channel id.
         */
        const val NOW_PLAYING_NOTIFICATION_CHANNEL = "com.lanrilor.service.apple.NOW_PLAYING"

        private const val CLICK_REQUEST_CODE = 123092
    }
}
