/*
 * Seeds the podcast repository with outdated favourites and history, runs ReadCachedPodcastsJob
 * against the backend started once for the class, then polls until the cached rows carry the
 * server's content. Favourite 99 should be gone, 11 should keep its favourite flag and take the
 * server's title and sound URL, and both history entries should be rewritten while keeping their
 * listening times. Every repository call goes through io, so the test thread blocks while the
 * suspend call runs on Dispatchers.IO.
 */
package app

import backend.BackendServer
import com.lanrilor.AppHost
import com.lanrilor.Device
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.home.podcast.PodcastContent
import com.lanrilor.data.model.home.podcast.PodcastHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start's refresh of the cached favourites and history from the server (podcast by id), as the application runs it.
 */
@RunWith(RobolectricTestRunner::class)
class ReadCachedPodcastsJobTest {

    private val app get() = RVAApplication.instance
    private val podcasts get() = app.podcastRepository

    /**
     * Each field holds an outdated value, and the title starts with "Old", which is what the wait
     * conditions below test to tell a stale row from a refreshed one.
     */
    private fun stale(id: Int) = PodcastContent(id, "Old title $id", "Old text", "00:00:01", "old.png", "old.wav", "Someone")

    /**
     * Blocks the calling thread until block has finished on Dispatchers.IO, then returns its
     * result.
     */
    private fun <T> io(block: suspend () -> T): T = runBlocking { withContext(Dispatchers.IO) { block() } }

    @Test
    fun favouritesAndHistoryTakeTheServersContentAndWhatItNoLongerHasIsDropped() {
        // The job calls the backend, so the device has to report a network first.
        Device.online()
        io {
            podcasts.addPodcastToFavorites(stale(11))
            // Id 99 is expected to be absent on the server, so the refresh should drop this
            // favourite, while 11 should be rewritten in place.
            podcasts.addPodcastToFavorites(stale(99))
            podcasts.addPodcastToHistory(stale(12).toMediaInfo().toPodcastHistory())
            podcasts.addPodcastToHistory(stale(11).toMediaInfo().toPodcastHistory())
        }
        // Captured before the refresh so the last assertion can check that ids 11 and 12 keep
        // their updateAt values.
        val listenedAt = io { podcasts.getHistory() }.associate { it.id to it.updateAt }

        io { ReadCachedPodcastsJob(app).invoke() }

        val favourites = Device.waitFor {
            // takeIf yields null until no row has id 99 and no title starts with "Old", so a
            // non-null result means the refresh has landed.
            io { podcasts.getCachedPodcasts() }.takeIf { list -> list.none { it.id == 99 } && list.all { !it.title.startsWith("Old") } }
        }
        // A null result fails here, and the message lists the ids and titles the cache held at
        // that point.
        assertNotNull("favourites refreshed: ${io { podcasts.getCachedPodcasts() }.map { it.id to it.title }}", favourites)
        assertEquals(listOf(11 to "The old bridge"), favourites!!.map { it.id to it.title })
        assertTrue(favourites.single().isFavoriteOn)
        assertTrue(favourites.single().fullSoundUrl.endsWith("/media/podcast-11.wav"))

        val history: List<PodcastHistory> = Device.waitFor {
            io { podcasts.getHistory() }.takeIf { list -> list.none { it.title.startsWith("Old") } }
        }!!
        // Compared as sets because the history order is not asserted.
        assertEquals(setOf(11 to "The old bridge", 12 to "Harbour lights"), history.map { it.id to it.title }.toSet())
        // The refresh keeps when each was listened to.
        assertEquals(listenedAt, history.associate { it.id to it.updateAt })
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            // The safe call means that if the backend never started, stopping does not throw.
            backend?.stop()
        }
    }
}
