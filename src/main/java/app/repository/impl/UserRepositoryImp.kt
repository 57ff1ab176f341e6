/*
 * Stores user settings, zone data and location history in shared preferences under short string
 * keys, and fetches zone, location and contact calls through the API. Each boolean toggle is one
 * key, written through DebugLog.saveBoolean and read back with its own default. getZoneResponse
 * caches the zone as JSON, and saveLocation later matches the API's current zone id against that
 * cached zone. Location history is a Moshi-serialized list that saveHolder trims, kept apart from
 * the single "last" holder under "22". Session state pairs a timestamp under "13" with the loaded
 * flag under "12".
 */
package app.repository.impl

import android.location.Location
import app.api.ApiService
import app.base.BaseRepository
import app.data.dao.ZoneDao
import app.location.model.LocationResponseHolder
import app.state.LocalCache
import app.util.DebugLog
import com.lanrilor.data.db.Database
import com.lanrilor.data.model.request.Body
import com.lanrilor.data.model.request.BodyContact
import com.lanrilor.data.model.request.BodyLoc
import com.lanrilor.data.model.zone.Zone
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.data.model.zone.ZoneResponse
import com.squareup.moshi.Types
import java.util.Calendar
import kotlin.math.abs

/**
 * Every member reads or writes the inherited sharedPreferences and apiClient; database is only
 * passed on to BaseRepository.
 */
internal class UserRepositoryImp(apiClient: ApiService, sharedPreferences: LocalCache, database: Database) : BaseRepository(apiClient, sharedPreferences, database), ZoneDao {

    /**
     * Returns false as soon as the flag is reset, and otherwise returns the stored flag, which
     * defaults to false.
     */
    fun isSessionExpired(): Boolean {
        val loginTime = sharedPreferences.prefs.getLong("13", 0)
        val loggedState = sharedPreferences.prefs.getBoolean("12", false)
        // The loaded flag is reset once its timestamp is 24 hours or more old
        if(loginTime > 0 && loggedState){
            // Milliseconds are turned into whole hours by integer division, so 23h59m gives 23 and
            // keeps the session. A timestamp 30 hours old gives 108000000 / 3600000 = 30, which
            // resets it; abs makes a future timestamp count the same way.
            val expiredTime = abs(Calendar.getInstance().time.time - loginTime) / 3600000
            if(expiredTime >= 24){
                sharedPreferences.saveLoaded(false)
                return false
            }
        }
        return sharedPreferences.prefs.getBoolean("12", false)
    }

    /**
     * The pair is (latitude, longitude) as strings, as setLocation writes them. If either key is
     * missing, both values come back null.
     */
    override fun getLocation(): Pair<String?, String?> {
        return if(sharedPreferences.prefs.getString("15", null) != null &&
            sharedPreferences.prefs.getString("16", null) != null) {
            Pair(sharedPreferences.prefs.getString("15", null), sharedPreferences.prefs.getString(
                "16", null))
        } else Pair(null, null)
    }

    override suspend fun getZoneContent(): ZoneContent? {
        return sharedPreferences.getZoneContent()
    }

    suspend fun hasZoneContent(): Boolean {
        return sharedPreferences.getZoneContent() != null
    }

    suspend fun hasZone(): Boolean {
        return sharedPreferences.getZone() != null
    }

    override suspend fun getZone(): Zone? {
        return sharedPreferences.getZone()
    }

    /**
     * Going by the keys, this writes the same keys as updateNewTraffic, updateRvaIn, updateRvaOut,
     * updatePause and setZoneEnabled.
     */
    override suspend fun setNotification(enabled: Boolean) {
        // One switch drives the new-traffic, zone in/out, pause and danger-zone keys together.
        DebugLog.saveBoolean(sharedPreferences.prefs, "7", enabled)
        DebugLog.saveBoolean(sharedPreferences.prefs, "8", enabled)
        DebugLog.saveBoolean(sharedPreferences.prefs, "9", enabled)
        DebugLog.saveBoolean(sharedPreferences.prefs, "10", enabled)
        DebugLog.saveBoolean(sharedPreferences.prefs, "18", enabled)
    }

    /**
     * The value is stored under "14", which nothing else in this class reads.
     */
    override fun setZoneName(token: String) {
        with (sharedPreferences.prefs.edit()) {
            putString("14", token)
            apply()
        }
    }

    override fun isZoneEnabled(): Boolean {
        // Defaults to true when never written; "18" is also written by setZoneEnabled.
        return sharedPreferences.prefs.getBoolean("18", true)
    }

    override suspend fun updateRvaIn(enabled: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "8", enabled)
    }

    override fun isInRvaAlertEnabled(): Boolean {
        return sharedPreferences.prefs.getBoolean("8", false)
    }

    override suspend fun updateRvaOut(enabled: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "9", enabled)
    }

    override fun isOutRvaAlertEnabled(): Boolean {
        return sharedPreferences.prefs.getBoolean("9", false)
    }

    override suspend fun updatePause(enabled: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "10", enabled)
    }

    override fun isPauseEnabled(): Boolean {
        return sharedPreferences.prefs.getBoolean("10", false)
    }

    override suspend fun setAutoPlay(autoPlay: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "11", autoPlay)
    }

    override fun isAutoPlayEnabled(): Boolean {
        return sharedPreferences.prefs.getBoolean("11", true)
    }

    override suspend fun setSuperAlertEnabled(shown: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "5", shown)
    }

    override fun isSuperAlertEnabled(): Boolean {
        return sharedPreferences.prefs.getBoolean("5", true)
    }

    /**
     * Stored as JSON under "3".
     */
    override suspend fun saveZone(zoneContent: ZoneContent) {
        val adapter = sharedPreferences.moshi.adapter(ZoneContent::class.java)
        with (sharedPreferences.prefs.edit()) {
            putString("3", adapter.toJson(zoneContent))
            apply()
        }
    }

    /**
     * The list is rebuilt and written back whole under "21" each time.
     */
    override suspend fun saveHolder(locationResponseHolder: LocationResponseHolder) {
        val temp = mutableListOf<LocationResponseHolder>()
        temp.addAll(sharedPreferences.getLocations())
        // The size is taken before the add. From 2 stored entries, adding gives 3 and the oldest
        // is removed, leaving 2. From 0 or 1 entries nothing is removed, so the history stops
        // growing at two.
        val size = temp.size
        temp.add(locationResponseHolder)
        // Drop the oldest entry once the history already held more than one
        if(size > 1) {
            temp.removeFirst()
        }
        // A parameterized type is needed because a plain List class would lose the element type
        // for Moshi.
        val type = Types.newParameterizedType(
            List::class.java,
            LocationResponseHolder::class.java
        )
        val adapter = sharedPreferences.moshi.adapter<MutableList<LocationResponseHolder>>(type)
        with (sharedPreferences.prefs.edit()) {
            putString("21", adapter.toJson(temp))
            apply()
        }
    }

    override fun getZoneHolders(): List<LocationResponseHolder> = sharedPreferences.getLocations()

    /**
     * Returns null when "22" has never been written or has been removed.
     */
    override suspend fun getLastLocationsHolder(): LocationResponseHolder? {
        return sharedPreferences.prefs.getString("22", null)?.let {
            val adapter = sharedPreferences.moshi.adapter(LocationResponseHolder::class.java)
            adapter.fromJson(it) as LocationResponseHolder
        }
    }

    override suspend fun setLastLocationsHolder(locationResponseHolder: LocationResponseHolder?) {
        val adapter = sharedPreferences.moshi.adapter(LocationResponseHolder::class.java)
        with (sharedPreferences.prefs.edit()) {
            // Passing null removes the key rather than storing a JSON null.
            if(locationResponseHolder == null) remove("22") else putString("22", adapter.toJson(locationResponseHolder))
            apply()
        }
    }

    override suspend fun saveLocation(location: Location): LocationResponseHolder? {
        // The coordinates go out as "longitude,latitude", the reverse of the order setLocation
        // stores them in.
        val data = BodyLoc(loc = "${location.longitude},${location.latitude}")
        val zoneLocation = apiClient.getLocation(data)
        var zoneType: ZoneContent? = null
        val zone = getZone()
        // The match is made against the zone list cached by getZoneResponse. The matched item is
        // changed in place, and nothing here writes it back to preferences.
        val it = zone?.content?.find { item ->
            item.id == zoneLocation.location.zone.id
        }
        if (it != null) {
            it.zoneInfo = zoneLocation.location.info
            it.isWhiteZone =  zoneLocation.location.zone.whiteZone == 1
            zoneType = it
        }
        // When the current zone id is not in the cached list, or no zone is cached, the content
        // saved by saveZone is used instead, which may also be null.
        if(zoneType == null) {
            zoneType = getZoneContent()
        }
        // Only a present incident overwrites "20", so an earlier incident id stays when the
        // response has none.
        if(zoneLocation.location.incident != null){
            val id = zoneLocation.location.incident.id
            with (sharedPreferences.prefs.edit()) {
                putString("20", id)
                apply()
            }
        }
        // The holder is built and returned without being stored; callers decide whether to pass it
        // to saveHolder or setLastLocationsHolder.
        return LocationResponseHolder(
            zoneType,
            zoneLocation.location.refresh,
            zoneLocation.location.range,
            zoneLocation.location.incident
        )
    }

    override suspend fun saveZoneType(state: Int) {
        // In SharedPreferences, putting a null string removes the key, so after state 2
        // getLocation returns (null, null).
        if(state == 2){
            with (sharedPreferences.prefs.edit()) {
                putString("15", null)
                putString("16", null)
                apply()
            }
        }
        with (sharedPreferences.prefs.edit()) {
            putInt("2", state)
            apply()
        }
    }

    /**
     * -1 means no state has ever been saved, and hasUser depends on this default.
     */
    override suspend fun getZoneType(): Int {
        return sharedPreferences.prefs.getInt("2", -1)
    }

    /**
     * Only response.zone is cached under "1"; the full response is still returned to the caller.
     */
    override suspend fun getZoneResponse(): ZoneResponse {
        val response = apiClient.getZones(Body(ask = "zone"))
        val zone = response.zone

        val adapter = sharedPreferences.moshi.adapter(Zone::class.java)
        with (sharedPreferences.prefs.edit()) {
            putString("1", adapter.toJson(zone))
            apply()
        }

        return response
    }

    /**
     * Writes the flag that isSessionExpired reads and resets.
     */
    suspend fun setSessionActive(enabled: Boolean) {
        sharedPreferences.saveLoaded(enabled)
    }

    override fun setLocation(newLocation: Location) {
        with (sharedPreferences.prefs.edit()) {
            putString("15", newLocation.latitude.toString())
            putString("16", newLocation.longitude.toString())
            apply()
        }
    }

    override suspend fun sendContact(message: String, email: String) {
        val data = BodyContact(content = message, email = email)
        apiClient.sendContact(data)
    }

    override suspend fun updateNewTraffic(enabled: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "7", enabled)
    }

    override fun isTrafficAlertEnabled(): Boolean = sharedPreferences.prefs.getBoolean("7", false)

    override suspend fun setZoneEnabled(enabled: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "18", enabled)
    }

    override suspend fun hasUser(): Boolean = getZoneType() != -1

    /**
     * Muting is stored apart from the new-traffic type, so unmuting restores the type as it was.
     */
    override fun getTrafficState(): Boolean = sharedPreferences.prefs.getBoolean("6", false)

    /**
     * true means muted, and it is read back by getTrafficState.
     */
    override suspend fun updateAlertState(muted: Boolean) {
        DebugLog.saveBoolean(sharedPreferences.prefs, "6", muted)
    }
}
