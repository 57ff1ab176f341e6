/*
 * Models a connection attempt: started with an intent, finished with an optional result, or
 * failed.
 */
package app.state

import android.content.Intent

sealed class ConnectionState {
    data class Connecting(@JvmField val intent: Intent) : ConnectionState()
    data class ConnectionDone(@JvmField val result: String? = null) : ConnectionState()
    data class ConnectionError(@JvmField val throwable: Throwable? = null) : ConnectionState()
}
