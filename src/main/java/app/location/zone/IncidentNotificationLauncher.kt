/*
 * Shows an alert notification for a danger-zone incident. launch starts the work in the supplied
 * scope and logs any Throwable instead of letting it propagate. show first stores the incident
 * holder and fetches referential data on the service's IO scheduler, taking the title and text
 * from the first content entry or from string resources. It then creates the incident channel with
 * an optional custom sound, posts a notification that opens SplashActivity, and finally starts a
 * location update in the service's own scope.
 */
package app.location.zone

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.util.Log
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.location.model.LocationResponseHolder
import app.util.logTag
import app.util.notificationSoundUri
import com.lanrilor.data.model.referential.ReferentialResponse
import com.lanrilor.service.LocationUpdatesService
import com.lanrilor.ui.splash.SplashActivity
import com.vinci.radio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IncidentNotificationLauncher(
    private val scope: CoroutineScope,
    private val service: LocationUpdatesService,
    private val incidentAlert: LocationResponseHolder,
) {

    fun launch() {
        scope.launch {
            try {
                IncidentNotificationShower(service, incidentAlert).show()
            } catch (exception: Throwable) {
                // Here, this is the launched coroutine's scope, so the log tag is derived from
                // that scope rather than from this class.
                ErrorLogAction(this).log(exception)
            }
        }
    }

    class ErrorLogAction(
        private val scope: CoroutineScope,
    ) {
        fun log(exception: Throwable) {
            val tag = scope.logTag()
            val message = exception.toString()
            Log.e(tag, message)
        }
    }

    class IncidentNotificationShower(
        private val service: LocationUpdatesService,
        private val incidentAlert: LocationResponseHolder,
    ) {

        suspend fun show() {
            val referentialResponse =
                withContext(service.schedulerProvider.io) {
                    ReferentialResponseFetch(
                        service,
                        incidentAlert
                    ).fetch()
                }
            // A null response, null content or an empty list leaves infoRise null, so both strings
            // fall back to resources. A present entry with only a null title falls back for the
            // title alone.
            val infoRise = referentialResponse?.content?.firstOrNull()
            val notificationTitle = infoRise?.title ?: service.applicationContext.getString(R.string.alert_info_danger_zone_title)
            val notificationText = infoRise?.description ?: service.applicationContext.getString(R.string.alert_info_danger_zone_subtitle)

            val notificationManager = service.notificationManager
            // The channel is created only once; later calls reuse it along with the sound chosen
            // at creation time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager.getNotificationChannel("com.lanrilor.service.notification.incident") == null) {
                val name = service.getString(R.string.incident_notification_channel_name)
                val description = service.getString(R.string.incident_notification_running)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel("com.lanrilor.service.notification.incident", name, importance)
                channel.description = description
                // The channel gets a sound only when notificationSoundUri(7) returns one;
                // otherwise the channel keeps the system default.
                notificationSoundUri(7)?.let {
                    channel.setSound(it, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
                }
                notificationManager.createNotificationChannel(channel)
            }

            val notIntent = Intent(service, SplashActivity::class.java)
            notIntent.putExtra("splash_extra_notification_type", 7)

            // FLAG_UPDATE_CURRENT makes a later incident replace the extras of the PendingIntent
            // already registered under this request code.
            val contentIntent: PendingIntent =
                PendingIntent.getActivity(
                    service,
                    87654322,
                    notIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            val bitmap = BitmapFactory.decodeResource(service.resources, R.mipmap.ic_launcher)
            val builder =
                NotificationCompat
                    .Builder(service, "com.lanrilor.service.notification.incident")
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationText)
                    .setSmallIcon(R.drawable.ic_flash_info)
                    .setContentIntent(contentIntent)
                    .setLargeIcon(bitmap)
                    .setAutoCancel(true)

            val defaultSoundUri: Uri? = notificationSoundUri(7)
            // With no custom sound available, the builder requests the default notification sound.
            if (defaultSoundUri == null) {
                builder.setDefaults(NotificationCompat.DEFAULT_SOUND)
            } else {
                // Below API 26 there are no channels, so the custom sound goes on the builder
                // itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val attributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()
                    notificationManager.getNotificationChannel("com.lanrilor.service.notification.incident").setSound(defaultSoundUri, attributes)
                } else {
                    builder.setSound(defaultSoundUri)
                }
            }

            // The id is fixed, so a new incident replaces any incident notification that is still
            // showing instead of adding a second one.
            notificationManager.notify(87654322, builder.build())

            // This runs in the service's scope, not the caller's, so it is not tied to the
            // launcher's scope. It does nothing when no last location is known.
            service.serviceScope.launch {
                service.lastLocation?.let { LocationUpdateCoroutine(service, it).run() }
            }
        }

        private class ReferentialResponseFetch(
            private val service: LocationUpdatesService,
            private val incidentAlert: LocationResponseHolder,
        ) {

            suspend fun fetch(): ReferentialResponse? {
                // The incident holder is saved before the referential data is requested; both
                // calls run on the IO scheduler chosen in show.
                service.userRepository.saveHolder(incidentAlert)
                return service.appRepository.getReferentialData()
            }
        }
    }
}
