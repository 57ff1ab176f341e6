/*
 * Checks the podcast repository against a local backend and its Room storage. Favourites are
 * added, rewritten in place and removed, and history keeps the 30 most recent entries. The history
 * also carries the favourite flag, and resume positions are stored and then cleared. Each test
 * gets a new AppGraph, which is closed afterwards.
 */
package app.repository.impl

import android.app.Application
import app.data.dao.PodcastDao
import app.di.providers.AppGraph
import com.lanrilor.data.model.home.podcast.PodcastHistory
import com.lanrilor.data.model.home.podcast.PodcastMemory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A plain Application replaces the app's own one, so only what AppGraph builds takes part.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PodcastRepositoryImpTest {

    private lateinit var graph: AppGraph
    private lateinit var podcasts: PodcastDao

    @Before
    fun setUp() {
        graph = AppGraph.start()
        // The repository is built by the graph from the given factory and used through its
        // PodcastDao interface.
        podcasts = graph.repository(::FifthServiceFactory)
    }

    @After
    fun tearDown() = graph.close()

    // Room refuses the main thread for the methods that return directly.
    private suspend fun <T> io(block: () -> T): T = withContext(Dispatchers.IO) { block() }

    /**
     * Every field is derived from the id, so each row is distinct and easy to recognise.
     */
    private fun history(id: Int) = PodcastHistory(id, "Episode $id", "About $id", "00:01:00", "$id.png", "$id.wav", "Host")

    @Test
    fun favouritesAreKeptInRoomRefreshedInPlaceAndRemoved() = runBlocking {
        val category = podcasts.fetchPodcastByCategory(1)
        // Category 1 in the backend data holds episodes 11 and 12, in that order.
        assertEquals(listOf(11, 12), category.map { it.id })
        // The relative sound path from the server is joined to the backend's base URL.
        assertEquals(graph.backend.url() + "media/podcast-11.wav", category.first().fullSoundUrl)

        category.forEach { podcasts.addPodcastToFavorites(it) }
        assertTrue(podcasts.isPodcastInFavoritesList(11))
        val stored = io { podcasts.getCachedPodcasts() }
        assertEquals(setOf(11, 12), stored.map { it.id }.toSet())
        // Each stored favourite is flagged and has a positive fakeId, which the replacement below
        // relies on.
        assertTrue(stored.all { it.isFavoriteOn && it.fakeId > 0 })

        // The start-up refresh rewrites the row with the same fakeId instead of adding one.
        val refreshed = podcasts.fetchPodcastById(11).single().apply { fakeId = stored.first { it.id == 11 }.fakeId }
        podcasts.replacePodcastToFavorites(refreshed)
        assertEquals(2, io { podcasts.getCachedPodcasts() }.size)

        podcasts.removePodcastFromFavorites(12)
        assertFalse(podcasts.isPodcastInFavoritesList(12))
        assertEquals(listOf(11), io { podcasts.getCachedPodcasts() }.map { it.id })
    }

    @Test
    fun historyKeepsTheThirtyLatestWithTheFavouriteFlagAndTheResumePosition() = runBlocking {
        // Adds 32 entries, two more than history keeps; the 2 ms sleep keeps consecutive inserts
        // at different times.
        for (id in 101..132) {
            podcasts.addPodcastToHistory(history(id))
            Thread.sleep(2)
        }
        var ids = io { podcasts.getHistory() }.map { it.id }
        assertEquals(30, ids.size)
        // Of 101..132 the two oldest, 101 and 102, are dropped; the newest comes first.
        assertEquals((132 downTo 103).toList(), ids)

        // Played again, an entry moves to the head without a second row.
        podcasts.addPodcastToHistory(history(105))
        ids = io { podcasts.getHistory() }.map { it.id }
        assertEquals(30, ids.size)
        assertEquals(105, ids.first())

        // Episode 13 is not in history yet, so favouriting it marks no history row.
        podcasts.addPodcastToFavorites(podcasts.fetchPodcastById(13).single())
        assertTrue(io { podcasts.getHistory() }.none { it.isFavoriteOn })
        podcasts.addPodcastToHistory(history(13))
        podcasts.addPodcastToFavorites(podcasts.fetchPodcastById(13).single())
        // Once 13 is in history, favouriting it again sets the flag on that history row.
        assertTrue(io { podcasts.getHistory() }.single { it.id == 13 }.isFavoriteOn)

        podcasts.savePodcastMemory(PodcastMemory(13, 95_000L))
        assertEquals(95_000L, podcasts.getPodcastLastPosition(13))
        // An episode with no saved position reads as 0 rather than null.
        assertEquals(0L, podcasts.getPodcastLastPosition(14))

        // Removing from the cache clears the saved position, the favourite and the history row in
        // one call.
        podcasts.removePodcastFromCache(13)
        assertEquals(0L, podcasts.getPodcastLastPosition(13))
        assertFalse(podcasts.isPodcastInFavoritesList(13))
        assertTrue(io { podcasts.getHistory() }.none { it.id == 13 })
    }
}
