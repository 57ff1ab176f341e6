package app.home

import com.lanrilor.Device
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.media.MediaBrowserServiceCompat
import app.injection.AppComponent
import backend.BackendServer
import com.lanrilor.AppHost
import com.lanrilor.RVAApplication
import com.lanrilor.music.android.media.MusicService
import com.lanrilor.ui.home.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lanrilor.Device.waitUntil as waitFor
import com.lanrilor.Device.texts
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** T3 and H7: an incident found on the way shows in the main screen's alert strip, and closing it sends the confirmation. */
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
        // The location service finds the incident on the way while the main screen is up.
        Robolectric.buildService(com.lanrilor.service.LocationUpdatesService::class.java).create().get()
            .onNewLocation(Location("gps").apply { latitude = 45.1; longitude = 4.4; time = System.currentTimeMillis() })
        waitFor { main.alertLiveData.value?.iconRes == 7 }
        val alert = main.alertLiveData.value!!
        assertEquals("Wrong-way driver", alert.title)
        waitFor { texts(activity.window.decorView).contains(alert.title) }
        // The same incident again: already known, no second alert.
        main.onResult(holder)
        alert.onNegative!!.invoke()
        waitFor { backend!!.recorded().any { it.containsKey("confirmation") } }
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(listOf("51"), backend!!.recorded().filter { it.containsKey("confirmation") }.map { it["confirmation"] })
    }

    companion object {
        private var backend: BackendServer? = null
        @JvmStatic @BeforeClass fun startBackend() { backend = AppHost.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() { backend?.stop() }
    }
}
