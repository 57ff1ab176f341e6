/*
 * Processes one new device location for LocationUpdatesService, with the outer run passing a fetch
 * path and a save path to tryCatch. The fetch path runs ZoneResponseCoroutine on the IO scheduler.
 * That step filters out small moves, saves the location, updates the current zone and posts
 * zone-change notifications. The returned refresh and range are then fed back into the service.
 * The service's lastLocation, pendingRetries and updateIntervalMs are shared state, so each
 * location is filtered by values left behind by the previous response.
 */
package app.location.zone

import android.location.Location
import android.support.v4.media.MediaMetadataCompat
import androidx.core.net.toUri
import app.location.model.LocationResponseHolder
import app.util.TAG
import app.util.logD as logd
import app.util.tryCatch
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.global.helper.BackgroundManager
import com.lanrilor.service.LocationUpdatesService
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocationUpdateCoroutine(private val service: LocationUpdatesService, private val location: Location) {

    /**
     * Passes the network-driven fetch as the first lambda and the fetchZone refresh as the second;
     * how and when each runs is decided by tryCatch.
     */
    suspend fun run() {
        tryCatch(
            { ZoneFetchCoroutine(service, location).run() },
            { ZoneSaveCoroutine(service).run() }
        )
    }

    class ZoneFetchCoroutine(private val service: LocationUpdatesService, private val location: Location) {

        suspend fun run() {
            withContext(service.schedulerProvider.io()) { ZoneResponseCoroutine(service, location).run() }?.also {
                // refresh is in seconds, so refresh 30 gives 30000 ms. The request is rebuilt and
                // re-registered only when this differs from the current interval, so an unchanged
                // value does not restart updates.
                val updateInterval = it.refresh * 1000.toLong()
                // range becomes the distance in metres that the next location must reach before it
                // is processed further.
                service.pendingRetries = it.range
                if (updateInterval != service.updateIntervalMs) {
                    service.updateIntervalMs = updateInterval
                    service.createLocationRequest()
                    service.requestLocationUpdates()
                }
            }
        }

        class ZoneResponseCoroutine(private val service: LocationUpdatesService, private val location: Location) {
            /**
             * Returns null when the move is too small or saveLocation yields nothing. lastLocation
             * only advances after the distance filter passes, so several small moves add up
             * against the last accepted point.
             */
            suspend fun run(): LocationResponseHolder? {
                val oldZone = service.locationHelper.currentZone
                // -1 marks that there is no previous fix; the lastLocation check below keeps it
                // from being treated as a small move.
                val distance = if (service.lastLocation != null) {
                    val lat1 = service.lastLocation!!.latitude.toFloat()
                    val lng1 = service.lastLocation!!.longitude.toFloat()
                    val lat2 = location.latitude.toFloat()
                    val lng2 = location.longitude.toFloat()
                    // haversine distance in metres
                    val dLat = Math.toRadians(lat2.toDouble() - lat1.toDouble())
                    val dLng = Math.toRadians(lng2.toDouble() - lng1)
                    val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                            Math.cos(Math.toRadians(lat1.toDouble())) * Math.cos(Math.toRadians(lat2.toDouble())) *
                            Math.sin(dLng / 2) * Math.sin(dLng / 2)
                    (2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 6.371E06).toInt()
                } else {
                    -1
                }
                service.userRepository.setLocation(location)
                // With pendingRetries 200, a 150 m move is ignored while a 250 m move continues.
                // setLocation above has already stored the raw location in both cases.
                if (distance < service.pendingRetries && service.lastLocation != null) {
                    logd(TAG, "ws ignored : distance = $distance -- xDistance= ${service.pendingRetries}")
                    return null
                }
                service.lastLocation = location
                val holder = service.locationHelper.userRepository.saveLocation(location) ?: return null
                val newZone = holder.zoneContent
                logd(TAG, "onNewLocation : lat= ${location.latitude} -- lng= ${location.longitude} -- distance=$distance m")
                val zoneChanged = ZoneChangedCheck(oldZone, newZone)
                // oldZone was read before this update, so the change check and branches below
                // still compare against the previous zone.
                service.locationHelper.updateZone(newZone, 1)
                if (BackgroundManager.instance == null) BackgroundManager.instance = BackgroundManager()
                // Alerts fire only when BackgroundManager reports idle and both zones are known
                // with different ids; a null zone on either side never counts as a change.
                if ((BackgroundManager.instance as BackgroundManager).isIdle() && zoneChanged.check()) // react only when the zone changed
                    if (oldZone != null && newZone != null && oldZone.id != newZone.id) {
                        // Covers leaving a white or external zone for a plain one: an in-zone
                        // alert followed by a live fetch.
                        if ((oldZone.isWhiteZone || !oldZone.externalAndroid.isNullOrEmpty()) && !newZone.isWhiteZone && newZone.externalAndroid.isNullOrEmpty()) {
                            if (service.userRepository.isInRvaAlertEnabled()) {
                                val contentTitle = service.getString(R.string.alert_info_in_rva_title)
                                val contentText = service.getString(R.string.alert_info_in_rva_sub_title)
                                val smallIcon = R.drawable.ic_zone_changed
                                val notification = LocationUpdatesService.createNotificationBuilder(service, 
                                    1, contentTitle, contentText, smallIcon
                                ).build()
                                // All four branches use notification id 87654321, so each alert
                                // replaces the one shown before it.
                                service.notificationManager.notify(87654321, notification)
                            }
                            service.fetchLive(newZone)
                        } else if (!newZone.externalAndroid.isNullOrEmpty()) {
                            // Covers a new zone with externalAndroid set: an out alert that opens
                            // the activity, with playback resumed instead of a live fetch.
                            if (service.userRepository.isOutRvaAlertEnabled()) {
                                val contentTitle = service.getString(R.string.notification_rva_out_title)
                                val contentText = service.getString(R.string.alert_info_out_rva_sub_title)
                                val smallIcon = R.drawable.ic_zone_changed
                                val notification = LocationUpdatesService.createNotificationBuilder(service, 
                                    3, contentTitle, contentText, smallIcon, openActivityOnP2 = true
                                ).build()
                                service.notificationManager.notify(87654321, notification)
                            }
                            service.resumeRadioIfPlaying()
                        } else if (newZone.isWhiteZone) {
                            // Covers entering a white zone: the alert carries the playing flag,
                            // and if radio is playing, the last metadata URI is played again.
                            if (service.userRepository.isOutRvaAlertEnabled()) {
                                val contentTitle = service.getString(R.string.notification_rva_out_title)
                                val contentText = service.getString(R.string.alert_info_out_rva_sub_title)
                                val smallIcon = R.drawable.ic_zone_changed
                                val notification = LocationUpdatesService.createNotificationBuilder(service, 
                                    2, contentTitle, contentText, smallIcon, service.isRadioPlaying()
                                ).build()
                                service.notificationManager.notify(87654321, notification)
                                if (service.isRadioPlaying()) {
                                    val uri = service.musicServiceConnection.lastMetadata.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.toUri()
                                    service.musicServiceConnection.playMediaUri(uri!!)
                                }
                            }
                            service.fetchLive(newZone)
                        } else {
                            // Covers moving from one plain zone to another: the alert text is
                            // formatted with the old and new zone names.
                            if (service.userRepository.isInRvaAlertEnabled()) {
                                val contentTitle = service.getString(R.string.alert_info_zone_changed_title)
                                val contentText = service.applicationContext.getString(R.string.alert_info_zone_changed_sub_title).format(oldZone.name, newZone.name)
                                val smallIcon = R.drawable.ic_zone_changed
                                val notification = LocationUpdatesService.createNotificationBuilder(service, 
                                    4, contentTitle, contentText, smallIcon
                                ).build()
                                service.notificationManager.notify(87654321, notification)
                            }
                            service.fetchLive(newZone)
                        }
                    }
                if (BackgroundManager.instance == null) BackgroundManager.instance = BackgroundManager()
                if ((BackgroundManager.instance as BackgroundManager).isIdle()) {
                    // An incident whose id already matches a stored holder is not announced again.
                    val repoHolder = service.userRepository.getZoneHolders().find { it.incident?.id == holder.incident?.id }
                    if (!holder.incident?.id.isNullOrBlank() && holder.incident?.type == 1 && repoHolder == null) {
                        if (service.userRepository.isZoneEnabled()) {
                            // The launcher runs in the service scope, so it can outlive this call.
                            // The holder is returned without being stored or passed to
                            // notifyLocationHolder.
                            IncidentNotificationLauncher(service.serviceScope, service, holder).launch()
                            return holder
                        }
                    }
                    // When idle, setLastLocationsHolder and notifyLocationHolder are skipped; only
                    // the non-idle path below stores and broadcasts the holder.
                    return holder
                }
                service.userRepository.setLastLocationsHolder(holder)
                service.locationHelper.notifyLocationHolder(holder)
                return holder
            }

            class ZoneChangedCheck(private val oldZone: ZoneContent?, private val newZone: ZoneContent?) {
                fun check() = oldZone != null && newZone != null && oldZone.id != newZone.id
            }
        }
    }

    class ZoneSaveCoroutine(private val service: LocationUpdatesService) {
        suspend fun run() {
            // Fetches the zone through locationHelper and applies it with the same second
            // argument, 1, that is used after a location save.
            service.locationHelper.fetchZone().also {
                service.locationHelper.updateZone(it, 1)
            }
        }
    }

}
