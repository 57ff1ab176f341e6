package app.home

import com.lanrilor.Device
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.media.MediaBrowserServiceCompat
import app.injection.AppComponent
import backend.BackendServer
import com.lanrilor.AppHost
import com.lanrilor.RVAApplication
import com.lanrilor.music.android.media.MusicService
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lanrilor.Device.waitUntil as waitFor
import com.lanrilor.Device.texts
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * An incident found on the way shows in the main screen's alert strip for its own time, and closing it
 * sends the confirmation once.
 */
@RunWith(RobolectricTestRunner::class)
class IncidentAlertTest {

    @Test
    fun anIncidentShowsInTheAlertStripAndItsDismissalSendsTheConfirmationOnce() {
        Device.online()
        val component = RVAApplication.instance.appComponent as AppComponent
        val users = component.sharedPrefsProvider.get()
        val holder = runBlocking {
            users.saveZone(users.getZoneResponse().zone.content.first { it.id == "1" })
            users.saveZoneType(2)
            users.setZoneEnabled(true)
            users.saveLocation(Location("gps").apply { latitude = 45.1; longitude = 4.4 })!!
        }
        val app = RVAApplication.instance
        val service = Robolectric.buildService(MusicService::class.java).get()
        service.onCreate()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val main = activity.getMainViewModel()

        // The splash stores the referential that names the incident.
        runBlocking { main.referentialRepository.saveReferentials() }
        // An alert shown before, closed by a tap 6 s later: its 10 s timer must not close the incident.
        main.showDialog(0, "Flash first", onPositive = {})
        waitFor { texts(activity.window.decorView).contains("Flash first") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        activity.binding.alertInfo.findViewById<View>(R.id.containerAlert).performClick()
        // The location service finds the incident on the way while the main screen is up.
        Robolectric.buildService(com.lanrilor.service.LocationUpdatesService::class.java).create().get()
            .onNewLocation(Location("gps").apply { latitude = 45.1; longitude = 4.4; time = System.currentTimeMillis() })
        waitFor { main.alertLiveData.value?.iconRes == 7 }
        val alert = main.alertLiveData.value!!
        assertEquals("Wrong-way driver", alert.title)
        waitFor { texts(activity.window.decorView).contains(alert.title) }
        // The same incident again: already known, no second alert.
        main.onResult(holder)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(alert), main.alertItems)
        assertTrue(texts(activity.window.decorView).contains(alert.title))
        // One swipe up reports several moves; then the incident's own timer runs out.
        val strip = activity.binding.alertInfo.findViewById<View>(R.id.containerAlert)
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 70f, MotionEvent.ACTION_MOVE to 40f, MotionEvent.ACTION_MOVE to 10f)
            .forEach { (action, y) -> strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0)) }
        waitFor { backend!!.recorded().any { it.containsKey("confirmation") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(listOf("51"), backend!!.recorded().filter { it.containsKey("confirmation") }.map { it["confirmation"] })
    }

    companion object {
        private var backend: BackendServer? = null
        @JvmStatic @BeforeClass fun startBackend() { backend = AppHost.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() { backend?.stop() }
    }
}
