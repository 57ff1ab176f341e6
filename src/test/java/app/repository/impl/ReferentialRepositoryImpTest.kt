/*
 * Checks that saving the referential stores its data and downloads its sound and image files into
 * the media folder. A second save, answered as up to date, leaves the stored data and its horodate
 * unchanged.
 */
package app.repository.impl

import app.audio.MediaUtils
import app.data.dao.ReferentialDao
import app.di.providers.AppGraph
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs under the app's own Application: the media downloads go to its files folder.
 */
@RunWith(RobolectricTestRunner::class)
class ReferentialRepositoryImpTest {

    private lateinit var graph: AppGraph

    @Before
    fun setUp() {
        graph = AppGraph.start()
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun theReferentialIsStoredWithItsMediaAndAnUpToDateAnswerKeepsIt() = runBlocking {
        val referentials: ReferentialDao = graph.repository(::SixthServiceFactory)
        // A fresh graph starts with nothing cached.
        assertNull(referentials.getReferentialData())

        referentials.saveReferentials()
        val stored = referentials.getReferentialData()!!
        assertEquals("incident", stored.referential)
        assertEquals("Wrong-way driver", stored.content!!.first().title)
        // The files must be non-empty, so merely creating them would not pass.
        assertTrue(File(MediaUtils.mediaTempPath, "incident.mp3").length() > 0)
        assertTrue(File(MediaUtils.mediaTempPath, "incident.jpeg").length() > 0)

        // The second request carries a horodate, the server answers "up to date" and the cache stays.
        referentials.saveReferentials()
        // An unchanged horodate shows that the second answer did not overwrite the cache.
        assertEquals(stored.horodate, referentials.getReferentialData()!!.horodate)
        assertEquals("incident", referentials.getReferentialData()!!.referential)
    }
}
