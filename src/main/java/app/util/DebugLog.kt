package app.util

import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.state.LoadingState

/**
 * Logging and small reporting helpers. Static for the Java callers.
 */
object DebugLog {

    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    /** Same as [e], under the name some callers use. */
    @JvmStatic
    fun error(tag: String, msg: String) = e(tag, msg)

    /** Same as [e], under the name some callers use. */
    @JvmStatic
    fun logError(tag: String, msg: String) = e(tag, msg)

    /** Stores [value] under [key] in [prefs]; the write is applied in the background. */
    @JvmStatic
    fun saveBoolean(prefs: SharedPreferences, key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /** Reports a failed refresh: [state] moves to RefreshingError with [throwable]. */
    @JvmStatic
    fun postError(throwable: Throwable, state: MutableLiveData<LoadingState>) {
        state.value = LoadingState.RefreshingError(throwable)
    }

    /** The parts written one after the other; null parts read "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun builder(start: String): StringBuilder = StringBuilder(start)

    @JvmStatic
    fun appendAndBuild(a: String, b: String): String = a + b
}
