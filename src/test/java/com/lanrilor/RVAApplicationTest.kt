package com.lanrilor

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import backend.BackendServer
import com.lanrilor.service.LocationUpdatesService
import com.lanrilor.ui.home.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The application's own work around its activities: the GPS zone's location service follows them.
 */
@RunWith(RobolectricTestRunner::class)
class RVAApplicationTest {

    private val app get() = RVAApplication.instance

    @Test
    fun aGpsZoneStartsTheLocationServiceWithTheNextActivityAndClosingTheMainScreenStopsIt() {
        Device.online()
        val zone = runBlocking { app.locationHelper.userRepository.getZoneResponse() }.zone.content.first()

        // A zone picked by hand does not start it.
        runBlocking { app.locationHelper.updateZone(zone, 2) }
        Robolectric.buildActivity(Activity::class.java).setup()
        // The one-second wait gives a start time to happen; peek leaves any recorded intent in
        // place, so the next line can take it and find it null.
        Device.waitFor(seconds = 1) { shadowOf(app).peekNextStartedService() }
        assertNull(shadowOf(app).nextStartedService)

        runBlocking { app.locationHelper.updateZone(zone, 1) }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val started = Device.waitFor { shadowOf(app).nextStartedService }!!
        assertEquals(LocationUpdatesService::class.java.name, started.component!!.className)

        // The service now runs; leaving the main screen stops it.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, LocationUpdatesService::class.java) }
        // The activity manager is made to list the service as running before the main screen is
        // destroyed, so the stop that follows has a running service to act on.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(running))
        main.pause().stop().destroy()
        assertEquals(LocationUpdatesService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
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
