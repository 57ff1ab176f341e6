package app.state

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID

/**
 * A random alias per name, created once and kept for the install, so LocalCache opens the same
 * KeyedPreferences file on every launch.
 */
object DeviceAliasStore {

    private const val FILE = "device_alias"

    private var store: SharedPreferences? = null

    @Synchronized
    fun register(context: Context, name: String) {
        val prefs = store ?: context.applicationContext
            .getSharedPreferences(FILE, Context.MODE_PRIVATE)
            .also { store = it }
        if (prefs.getString(name, null) == null) {
            prefs.edit().putString(name, UUID.randomUUID().toString()).commit()
        }
    }

    /**
     * Null before register was called for the name.
     */
    @Synchronized
    fun getAlias(name: String): String? = store?.getString(name, null)
}
