package com.lanrilor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The device's side for the start tests: its network, and the main looper's clock moving with real time. */
object Device {

    /** Puts the device on a network that reaches the internet (the backend stand-in), or off it. */
    fun online(connected: Boolean = true) {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (connected) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /**
     * Runs the main looper, its clock moving with real time, until [done] gives a value, for at most [seconds];
     * returns that value, or null.
     */
    fun <T> waitFor(seconds: Int = 10, done: () -> T?): T? {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        var last = System.currentTimeMillis()
        while (true) {
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
            last = now
            done()?.let { return it }
            if (now > deadline) return null
            Thread.sleep(20)
        }
    }
}
