/*
 * Stores cached app data in SharedPreferences whose store is keyed by a per-device identifier, and
 * reads it back as Moshi-decoded objects. The constructor derives that identifier once and builds
 * prefs, so every later read or write goes through the same store. saveLoaded records whether
 * content was loaded and when. Each getter reads one JSON string and decodes it, returning null,
 * or an empty list for locations, when its key was never written.
 */
package app.state

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.location.model.LocationResponseHolder
import app.util.logTag
import com.lanrilor.data.model.referential.ReferentialResponse
import com.lanrilor.data.model.zone.Zone
import com.lanrilor.data.model.zone.ZoneContent
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import lib.preferences.KeyedPreferences
import java.util.Calendar

class LocalCache(context: Context, val moshi: Moshi) {

    /**
     * Exposed as a plain Java field; built once in init from the device identifier and SUFFIX and
     * shared by every method below.
     */
    @JvmField
    val prefs: SharedPreferences

    private companion object {
        private const val SUFFIX = "rva_file_flag"
        private const val KEY_SHOWN = "12"
        private const val KEY_LOADED_AT = "13"
        private const val KEY_ZONE = "1"
        private const val KEY_ZONE_CONTENT = "3"
        private const val KEY_LATE_ZONE_CONTENT = "19"
        private const val KEY_LAST_LOCATION = "21"
    }

    init {
        val pkgName = context.applicationContext.packageName
        // Tries the registered alias first; if registering or reading it throws, alias becomes
        // null and the fallback below derives an identifier instead.
        val alias = try {
            DeviceAliasStore.register(context, pkgName)
            DeviceAliasStore.getAlias(pkgName)
        } catch (e: Exception) {
            // tag and message are built, nothing is logged
            val tag = logTag()
            val msg = "error : ${e.message}"
            null
        }
        val deviceID: String = alias ?: run {
            val androidId: String = try {
                // Build.SERIAL is read by reflection; an empty serial, or any exception from the
                // lookup or the cast, falls back to ANDROID_ID.
                val serial = Build::class.java.getField("SERIAL").get(null) as String
                if (!TextUtils.isEmpty(serial)) serial else
                    Settings.Secure.getString(
                        context.contentResolver, Settings.Secure.ANDROID_ID
                    )
            } catch (e: Exception) {
               Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                )
            }
            when {
                // A non-empty id has every character shifted up by six code points, e.g. "a1"
                // becomes "g7".
                TextUtils.isEmpty(androidId) -> ""
                else -> StringBuilder(androidId).map { it + 6 }.joinToString("")
            }
        }
        prefs = KeyedPreferences(context, deviceID, SUFFIX)
    }

    /**
     * KEY_SHOWN is always written, but the current time is stored only when content is true, so
     * saveLoaded(false) keeps the earlier timestamp; apply() writes asynchronously.
     */
    fun saveLoaded(content : Boolean) {
        val calendar = Calendar.getInstance()
        val time = calendar.time
        val editor = prefs.edit()
        if (content) {
            editor.putLong(KEY_LOADED_AT, time.time)
        }
        editor.putBoolean(KEY_SHOWN, content)
        editor.apply()
    }

    /**
     * Returns null if KEY_ZONE_CONTENT was never written; a malformed stored string makes fromJson
     * throw to the caller.
     */
    fun getZoneContent() : ZoneContent? {
        val zone : ZoneContent?
        val stringSettings = prefs.getString(KEY_ZONE_CONTENT, null)
        val adapter = moshi.adapter(ZoneContent::class.java)
        zone = if (stringSettings != null) {
            adapter.fromJson(stringSettings) as ZoneContent
        } else {
            null
        }
        return zone
    }

    /**
     * Reads under KEY_LATE_ZONE_CONTENT, not a referential-named key, and returns null when
     * nothing was stored there.
     */
    fun getReferentialResponse() : ReferentialResponse? {
        val data : ReferentialResponse?
        val stringSettings = prefs.getString(KEY_LATE_ZONE_CONTENT, null)
        val adapter = moshi.adapter(ReferentialResponse::class.java)
        data = if (stringSettings != null) {
            adapter.fromJson(stringSettings) as ReferentialResponse
        } else {
            null
        }
        return data
    }

    fun getLocations() : List<LocationResponseHolder> {
        val stringSettings = prefs.getString(KEY_LAST_LOCATION, null)
        // MutableList::class.java is java.util.List, so the adapter decodes a JSON array into
        // List<LocationResponseHolder>.
        val type1 = Types.newParameterizedType(MutableList::class.java, LocationResponseHolder::class.java)
        val adapter = moshi.adapter<List<LocationResponseHolder>>(type1)
        val data: List<LocationResponseHolder> = if (stringSettings != null) {
            adapter.fromJson(stringSettings) as List<LocationResponseHolder>
        } else {
            // A missing key yields an empty list rather than null, unlike the other getters.
            emptyList()
        }
        return data
    }

    fun getZone() : Zone? {
        val zone : Zone?
        val stringSettings = prefs.getString(KEY_ZONE, null)
        val adapter = moshi.adapter(Zone::class.java)
        zone = if (stringSettings != null) {
            adapter.fromJson(stringSettings) as Zone
        } else {
            null
        }
        return zone
    }

}
