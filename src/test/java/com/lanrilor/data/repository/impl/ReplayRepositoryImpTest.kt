package com.lanrilor.data.repository.impl

import app.audio.MediaUtils
import app.data.dao.AlertDao
import app.di.providers.AppGraph
import app.repository.impl.SeventhServiceFactory
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under the app's own Application: the replay files go to its files folder.
 */
@RunWith(RobolectricTestRunner::class)
class ReplayRepositoryImpTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph.start()
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun theReplaysOfAZoneAreDownloadedAndCachedPerZone() = runBlocking {
        val replays: AlertDao = graph.repository(::SeventhServiceFactory)

        // The server sends 21, 22 and 23 for zone 1; the first is dropped.
        val fetched = replays.getReplays(1)
        assertEquals(listOf(22, 23), fetched.map { it.id })
        assertEquals(graph.backend.url() + "media/replay-22.wav", fetched.first().fullReplayUrl)
        assertTrue(File(MediaUtils.mediaTempPath, "replay-23.wav").length() > 0)

        // Cached in the replay table and in the preferences as fetched.
        assertEquals(listOf(22, 23), replays.getCachedReplays(1).map { it.id })
        assertEquals(listOf(22, 23), replays.replayContents.map { it.id })
        assertEquals(emptyList<Int>(), replays.getCachedReplays(2).map { it.id })

        // Another zone replaces the cached set.
        assertEquals(listOf(25), replays.getReplays(2).map { it.id })
        assertEquals(emptyList<Int>(), replays.getCachedReplays(1).map { it.id })
    }
}
