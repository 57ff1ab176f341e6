package com.lanrilor.service

import com.lanrilor.Device
import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.data.dao.ZoneDao
import app.injection.AppComponent
import app.state.PendingCounter
import backend.BackendServer
import com.google.firebase.messaging.RemoteMessage
import com.lanrilor.AppHost
import com.lanrilor.RVAApplication
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lanrilor.Device.waitUntil as waitFor
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The location service following the zones while the app is in the background, push messages and the receivers. */
@RunWith(RobolectricTestRunner::class)
class LocationAndPushTest {
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private lateinit var users: ZoneDao

    @Before
    fun online() {
        Device.online()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // A fresh process: no screen started yet, the app is in the background (the count is static).
        PendingCounter.instance = null
        // The preferences DAO comes from the application's component, so the test reads and writes
        // the same stored zone and choices as the services.
        users = (RVAApplication.instance.appComponent as AppComponent).sharedPrefsProvider.get()
        runBlocking {
            users.getZoneResponse()
            users.saveZoneType(1)
            // The alert choices of the notification settings, all on.
            users.updateRvaIn(true)
            users.updateRvaOut(true)
            users.updatePause(true)
            users.setSuperAlertEnabled(true)
        }
    }

    /**
     * Each location carries the current time as its fix time.
     */
    private fun at(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() }

    @Test
    fun drivingIntoAnotherZoneSwitchesTheZoneAndNotifies() {
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        // Creating the service posts notification 12345678 before any location arrives.
        assertNotNull(notifications.getNotification(12345678))
        service.onNewLocation(at(45.2, 4.2))
        waitFor { service.locationHelper.currentZone?.id == "1" }
        service.onNewLocation(at(45.3, 4.8))
        waitFor { service.locationHelper.currentZone?.id == "2" }
        waitFor { notifications.getNotification(87654321) != null }
        // The new zone is also stored in the preferences, not only held by the location helper.
        assertEquals("2", runBlocking { users.getZoneContent()!!.id })

        // The notification's "stop" action: the receiver stops the service.
        StopServiceReceiver().onReceive(app, Intent())
        // The receiver asks for the service to stop, and Robolectric records that stop request on
        // the application.
        assertEquals(LocationUpdatesService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // The "play radio" action removes the zone notification.
        PlayRadioReceiver().onReceive(app, Intent())
        assertNull(notifications.getNotification(87654321))
    }

    @Test
    fun anIncidentOnTheWayIsNotifiedOnce() {
        val service = Robolectric.buildService(LocationUpdatesService::class.java).create().get()
        // The incident texts come from the referential that the splash stores.
        runBlocking { service.appRepository.saveReferentials() }
        service.onNewLocation(at(45.1, 4.4))
        waitFor { notifications.getNotification(87654322) != null }
        assertEquals("Wrong-way driver", shadowOf(notifications.getNotification(87654322)).contentTitle)
        // Cancelling every notification here means a later lookup finds only a warning posted
        // after this point.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        // The same incident a second time, further on: no new warning.
        service.onNewLocation(at(45.11, 4.41))
        // Waiting for the service to take the second location makes sure it was handled before
        // absence is checked.
        waitFor { service.lastLocation?.latitude == 45.11 }
        // With no event to wait for, ten rounds of 50 ms of looper time let any posted warning
        // come through before the check.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertNull(notifications.getNotification(87654322))
    }

    @Test
    fun pushMessagesReachTheScreensOrTheNotifications() {
        val service = Robolectric.buildService(MyFirebaseService::class.java).create().get()
        val received = mutableListOf<String?>()
        // The receiver records "action:type" for each broadcast, so both the action and the
        // message type are checked.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent.action + ":" + intent.getStringExtra("type") }
        }, IntentFilter("home_push_notification").apply { addAction("pause") })

        // In the background a pause message is a notification; a super alert is dropped.
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "pause").build())
        // PendingCounter.instance was reset and no activity has been set up, so the app counts as
        // in the background.
        assertNotNull(notifications.getNotification(89731212))
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "superalerte").build())
        shadowOf(Looper.getMainLooper()).idle()
        // Idling delivers any pending local broadcast; the empty list shows neither message was
        // broadcast.
        assertEquals(emptyList<String>(), received)

        // With a screen started, the messages go to the screens.
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "superalerte").build())
        service.onMessageReceived(RemoteMessage.Builder("app").addData("type", "pause").build())
        shadowOf(Looper.getMainLooper()).idle()
        // The broadcasts arrive in message order: a super alert goes out under
        // "home_push_notification", a pause under "pause".
        assertEquals(listOf("home_push_notification:superalerte", "pause:pause"), received)
    }

    companion object {
        private var backend: BackendServer? = null
        @JvmStatic @BeforeClass fun startBackend() { backend = AppHost.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() { backend?.stop() }
    }
}
