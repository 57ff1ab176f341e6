/*
 * Tracks the active flag and the current zone and type, and saves zone changes through ZoneDao.
 * Each change posts a notifier task to a main-looper Handler, so the task runs on the main thread
 * whichever thread made the change.
 */
package app.state

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.callbacks.ZoneCallback
import app.data.dao.ZoneDao
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.service.LocationUpdatesService
import app.location.model.LocationResponseHolder
import app.util.CoroutineUtils as PlatformHelper

class LocationHelper(
    val userRepository: ZoneDao,
    @JvmField val context: Context,
) {
    // Active state
    @JvmField var active = false

    // Zone
    @get:Synchronized @set:Synchronized var currentZone: ZoneContent? = null
    /**
     * Stays -1 until updateZone first runs.
     */
    var zoneType = -1

    private val handler = Handler(Looper.getMainLooper())


    // Location listener
    @JvmField val locationListeners = ArrayList<ZoneCallback>()

    @Synchronized fun addLocationListener(locationListener: ZoneCallback) {
        // indexOf compares with equals, so adding a listener that is already present does nothing.
        if (locationListeners.indexOf(locationListener) < 0) locationListeners.add(locationListener)
    }

    /**
     * Reads the stored zone only; currentZone is not updated here.
     */
    suspend fun fetchZone() = userRepository.getZoneContent()

    @Synchronized fun isActive() = active

    @Synchronized fun removeLocationListener(locationListener: ZoneCallback) {
        locationListeners.remove(locationListener)
    }

    /** Hands a new location result to the listeners, on the main thread. */
    fun notifyLocationHolder(holder: LocationResponseHolder) {
        handler.post(LocationNotifier(this, holder))
    }

    @Synchronized fun setActive(active: Boolean) {
        // Only a real change posts a PlayerNotifier, so setting the same value twice posts once.
        if (active != this.active) {
            this.active = active
            handler.post(PlayerNotifier(this))
        }
    }

    /*******************************************************************/
    /************************ Zone management **************************/
    /*******************************************************************/

    suspend fun updateZone(zone: ZoneContent?, type: Int) {
        // A null zone leaves currentZone and the stored zone unchanged, but the type is still
        // saved and the notifier below receives null.
        if (zone != null) {
            currentZone = zone
            userRepository.saveZone(zone)
        }
        zoneType = type
        userRepository.saveZoneType(type)

        // Type 2 is the only value that stops a running LocationUpdatesService; any other type
        // leaves it running.
        if (
            PlatformHelper.isServiceRunning(
                context,
                LocationUpdatesService::class.java,
            ) && type == 2
        ) context.stopService(
            Intent(RVAApplication.getAppContext(), LocationUpdatesService::class.java)
        )
        // This is posted after both saves have returned, and it carries the zone argument rather
        // than currentZone.
        handler.post(ZoneContentNotifier(this, zone, type))
    }
}
