package app.data.dao

import android.location.Location
import app.location.model.LocationResponseHolder
import com.lanrilor.data.model.zone.Zone
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.data.model.zone.ZoneResponse

/**
 * The Kotlin form of ZoneDao.java, with the names UserRepositoryImp implements. The boolean getters return
 * synchronously, so services and Java view models read them directly; what reads the network,
 * the cached JSON or writes the zone suspends.
 */
interface ZoneDao {

    /**
     * The six notification types of the settings screen, each on and off.
     */
    fun isInRvaAlertEnabled(): Boolean

    suspend fun updateRvaIn(enabled: Boolean)

    fun isOutRvaAlertEnabled(): Boolean

    suspend fun updateRvaOut(enabled: Boolean)

    fun isPauseEnabled(): Boolean

    suspend fun updatePause(enabled: Boolean)

    fun isSuperAlertEnabled(): Boolean

    suspend fun setSuperAlertEnabled(enabled: Boolean)

    fun isTrafficAlertEnabled(): Boolean

    suspend fun updateNewTraffic(enabled: Boolean)

    /**
     * The danger zone (incident) warnings.
     */
    fun isZoneEnabled(): Boolean

    suspend fun setZoneEnabled(enabled: Boolean)

    /**
     * The onboarding choice: every notification type on or off at once.
     */
    suspend fun setNotification(enabled: Boolean)

    /**
     * The traffic-info tab's switch: true while traffic-info notifications are muted.
     */
    fun getTrafficState(): Boolean

    suspend fun updateAlertState(muted: Boolean)

    /**
     * Info flash autoplay.
     */
    fun isAutoPlayEnabled(): Boolean

    suspend fun setAutoPlay(autoPlay: Boolean)

    /**
     * Stores the push token sent to the server with each request.
     */
    fun setZoneName(token: String)

    /**
     * The last position as (latitude, longitude), or (null, null) when none is stored.
     */
    fun getLocation(): Pair<String?, String?>

    fun setLocation(location: Location)

    /**
     * 1 when the zone follows the GPS position, 2 when it was picked by hand, -1 before either.
     */
    suspend fun getZoneType(): Int

    suspend fun saveZoneType(type: Int)

    /**
     * True once a zone type was chosen, so the onboarding is done.
     */
    suspend fun hasUser(): Boolean

    suspend fun getZoneContent(): ZoneContent?

    suspend fun saveZone(zone: ZoneContent)

    suspend fun getZone(): Zone?

    /**
     * Fetches the zone list and caches it.
     */
    suspend fun getZoneResponse(): ZoneResponse

    /**
     * Asks the server which zone holds the location.
     */
    suspend fun saveLocation(location: Location): LocationResponseHolder?

    /**
     * The last two location answers whose incident was handled.
     */
    fun getZoneHolders(): List<LocationResponseHolder>

    suspend fun saveHolder(holder: LocationResponseHolder)

    suspend fun getLastLocationsHolder(): LocationResponseHolder?

    suspend fun setLastLocationsHolder(holder: LocationResponseHolder?)

    suspend fun sendContact(message: String, email: String)
}
