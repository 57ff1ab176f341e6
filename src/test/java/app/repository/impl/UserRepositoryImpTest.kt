/*
 * Checks the zone and user repository against a local backend. Zones are cached by the fetch, and
 * a GPS position is matched to a cached zone and its incident. That incident is confirmed to the
 * server only once. The contact message reaches the server, and the preference switches are
 * stored. Each test uses a fresh AppGraph, closed afterwards.
 */
package app.repository.impl

import android.app.Application
import android.location.Location
import app.data.dao.ReferentialDao
import app.data.dao.ZoneDao
import app.di.providers.AppGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryImpTest {

    private lateinit var graph: AppGraph
    private lateinit var users: ZoneDao

    @Before
    fun setUp() {
        graph = AppGraph.start()
        users = graph.repository(::EighthServiceFactory)
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun zonesAreFetchedThenReadBackFromTheCache() = runBlocking {
        // getZone reads only the cache, which stays empty until getZoneResponse has run.
        assertNull(users.getZone())
        val fetched = users.getZoneResponse().zone
        val cached = users.getZone()!!
        assertEquals(listOf("1", "2", "3"), cached.content.map { it.id }.take(3))
        assertEquals(fetched.content.map { it.name }, cached.content.map { it.name })
        // The image path is the backend's base URL followed by "media/".
        assertEquals(graph.backend.url() + "media/", cached.path.image)
    }

    @Test
    fun aGpsPositionGivesTheCachedZoneHoldingItAndItsIncident() = runBlocking {
        // The lookup below searches the cached zones, so they must be fetched first.
        users.getZoneResponse()
        // These coordinates fall inside zone 1 of the backend data, next to incident 51.
        val onIncident = Location("gps").apply { latitude = 45.1; longitude = 4.4 }
        users.setLocation(onIncident)
        val holder = users.saveLocation(onIncident)!!

        assertEquals("1", holder.zoneContent.id)
        assertFalse(holder.zoneContent.isWhiteZone)
        assertEquals("#1E88E5", holder.zoneContent.color)
        assertEquals(30, holder.refresh)
        assertEquals(100, holder.range)
        assertEquals("51", holder.incident.id)
        // The stored position comes back as a pair of strings.
        assertEquals(Pair("45.1", "4.4"), users.getLocation())

        // The incident stored by the lookup is what the confirmation sends, once.
        val referentials: ReferentialDao = graph.repository(::SixthServiceFactory)
        // Called twice, yet only one confirmation is recorded: the stored incident is sent once.
        referentials.sendAlertConfirmation()
        referentials.sendAlertConfirmation()
        val confirmations = graph.backend.recorded().filter { it.containsKey("confirmation") }
        assertEquals(listOf("51"), confirmations.map { it["confirmation"] })
    }

    @Test
    fun theServerReadsTheContactMessageAndThePreferencesKeepTheChoices() = runBlocking {
        users.sendContact("Road sign missing", "driver@example.org")
        // With a fresh graph, the contact post is the only request this test has recorded.
        val post = graph.backend.recorded().single()
        assertEquals("message", post["post"])
        assertEquals("Road sign missing", post["content"])
        assertEquals("driver@example.org", post["email"])
        // The "identifiant" field is sent even though the call does not pass it.
        assertEquals("001", post["identifiant"])

        // No user exists until a zone type has been saved.
        assertFalse(users.hasUser())
        users.saveZoneType(1)
        assertTrue(users.hasUser())
        assertEquals(1, users.getZoneType())

        users.setNotification(true)
        assertTrue(users.isTrafficAlertEnabled() && users.isInRvaAlertEnabled() && users.isOutRvaAlertEnabled())
        assertTrue(users.isPauseEnabled() && users.isZoneEnabled() && users.isSuperAlertEnabled())
        users.updateRvaOut(false)
        users.updateAlertState(true)
        assertFalse(users.isOutRvaAlertEnabled())
        assertTrue(users.getTrafficState())
        // Reads the raw preferences with false as the default, so a key that was never written
        // would also read false.
        assertEquals(listOf(true, true, false, true, true), listOf("7", "8", "9", "10", "18").map { graph.cache.prefs.getBoolean(it, false) })
    }
}
