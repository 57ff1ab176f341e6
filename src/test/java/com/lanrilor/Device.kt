package com.lanrilor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.fail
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

    /**
     * Moves the main looper 50 ms at a time, with real time, until [condition] holds (the backend answers on other
     * threads); fails after [seconds].
     */
    fun waitUntil(seconds: Int = 10, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("condition not met in $seconds s")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The visible texts under [view], in layout order. */
    fun texts(view: View?): List<String> {
        val texts = mutableListOf<String>()
        fun collect(v: View?) {
            if (v == null || v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(view)
        return texts
    }

    /** Idles the main looper, its clock standing, until [done] holds, for at most ten seconds; [seen] tells what showed instead. */
    fun idleUntil(what: String, seen: () -> String = { "" }, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        shadowOf(Looper.getMainLooper()).idle()
        while (!done()) {
            if (System.currentTimeMillis() > deadline) fail("no $what ${seen()}")
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
