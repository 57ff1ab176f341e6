package com.lanrilor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.lanrilor.ui.home.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user who went through onboarding before starts the app from its launcher, as AppStart does, and reaches the
 * main screen, which shows the zone picked at onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun anOnboardedUserReachesTheMainScreenFromTheLauncher() {
        // Onboarding as the app stores it: the zone list, a zone picked by hand (type 2), notifications accepted.
        val app = RVAApplication.instance
        Device.online()
        val zone = runBlocking {
            val users = app.locationHelper.userRepository
            users.getZoneResponse().zone.content.first { it.rva == 1 }.also {
                app.locationHelper.updateZone(it, 2)
                users.setNotification(true)
            }
        }

        val host = AppHost { println(it) }
        val shown = host.start(seconds = 12)

        assertEquals(MainActivity::class.java, shown.javaClass)
        assertFalse(shown.isFinishing)
        assertEquals(listOf("SplashActivity", "MainActivity"),
            host.screens.filter { it.endsWith("Activity") }.map { it.substringAfterLast('.') })
        assertTrue(texts(shown.window.decorView).contains(zone.name))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
