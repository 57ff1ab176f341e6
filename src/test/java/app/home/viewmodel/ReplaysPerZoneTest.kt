package app.home.viewmodel

import com.lanrilor.Device
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.data.dao.ZoneDao
import app.injection.AppComponent
import backend.BackendServer
import com.lanrilor.RVAApplication
import com.lanrilor.ui.home.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lanrilor.Device.idleUntil as waitFor
import com.lanrilor.AppHost
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The replays (traffic points) of the zone, as the home tab of MainActivity fetches them, and the cached set of
 * that zone that it falls back to without a network.
 */
@RunWith(RobolectricTestRunner::class)
class ReplaysPerZoneTest {

    @Test
    fun theReplaysOfTheZoneAreFetchedThenServedFromTheCacheOfThatZoneOffline() {
        online(true)
        val zones: ZoneDao = (RVAApplication.instance.appComponent as AppComponent).sharedPrefsProvider.get()
        val all = runBlocking {
            zones.getZoneResponse()
            zones.getZone()!!.content
        }
        runBlocking {
            zones.saveZone(all.first { it.id == "1" })
            zones.saveZoneType(2)
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = ViewModelProvider(activity).get(HomeViewModel::class.java)
        waitFor("the replays of zone 1") { home.replays.value!!.isNotEmpty() }
        val online = home.replays.value!!.map { it.id }
        assertEquals(listOf(22, 23), online)

        // Another zone: its own replays, and they replace the cached set.
        home.onZoneChanged(all.first { it.id == "2" }, home.selectedTab.value ?: 0)
        waitFor("the replays of zone 2") { home.replays.value!!.map { it.id } == listOf(25) }

        // Offline, a pull to refresh shows the cached replays of the zone, and none of another zone's.
        online(false)
        home.refresh(true)
        waitFor("the cached replays of zone 2") { home.replaysState.value != app.state.LoadingState.Refreshing }
        assertEquals(listOf(25), home.replays.value!!.map { it.id })
        home.onZoneChanged(all.first { it.id == "1" }, home.selectedTab.value ?: 0)
        waitFor("the refresh of zone 1") { home.selectedZone.value?.id == "1" }
        waitFor("no cached replays of zone 1") { home.replays.value!!.isEmpty() }
    }

    private fun online(yes: Boolean) {
        Device.online(yes)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
            System.clearProperty("backend.url")
        }
    }
}
