/*
 * Each test builds a SpotifyPlaybackController on a plain activity, with the client id set as a
 * system property, and release disconnects it and clears the property. The connection tests record
 * every ConnectionState passed to connect's callback in states and expect exactly one. Without the
 * Spotify package, or without the client id at connect time, that state is ConnectionError. With
 * both, the controller connects, lists up to 10 playlists with URIs and covers, plays one, skips,
 * pauses and, on disconnect, resets to STOPPED with no playlist. Fetching playlists without
 * connecting reports an error through the callback.
 */
package app.music.playlists

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.Looper
import app.di.providers.SchedulerProviderFactory
import app.injection.AppComponent
import app.media.MusicApp
import app.media.PlaybackState
import app.repository.impl.MusicRepositoryImp
import app.state.ConnectionState
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.music.MusicPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Spotify through the App Remote SDK: connect, list the playlists, play one and drive the player.
 */
@RunWith(RobolectricTestRunner::class)
class SpotifyPlaybackControllerTest {
    private lateinit var activity: Activity
    private lateinit var controller: SpotifyPlaybackController
    /**
     * JUnit makes a new test instance for each method, so this list starts empty in every test.
     */
    private val states = mutableListOf<ConnectionState>()

    @Before
    fun create() {
        // Set before the controller is built, and cleared in release so later tests do not inherit
        // it.
        System.setProperty("spotify.client.id", "test-client")
        val component = RVAApplication.instance.appComponent as AppComponent
        val preferences = MusicRepositoryImp(component.apiProvider.get(), component.repositoryProvider.get(),
            component.databaseProvider.get())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        controller = SpotifyPlaybackController(activity, SchedulerProviderFactory.provideSchedulerProvider(component.appModule), preferences)
    }

    @After
    fun release() {
        // Runs after every test, including the ones that never connected.
        controller.releaseConnection()
        System.clearProperty("spotify.client.id")
    }

    @Test
    fun withoutTheSpotifyAppTheConnectionFails() {
        controller.connect { states += it }
        // Delivers the connection result, which arrives through the main looper.
        idle()
        // single() also fails if more than one state was reported.
        assertTrue(states.single() is ConnectionState.ConnectionError)
        assertFalse(controller.isConnected())
    }

    @Test
    fun withoutAClientIdTheConnectionFails() {
        installSpotify()
        // Cleared after the controller was built but before connect, and connect still fails, so
        // the id is required at connect time.
        System.clearProperty("spotify.client.id")
        controller.connect { states += it }
        idle()
        assertTrue(states.single() is ConnectionState.ConnectionError)
    }

    @Test
    fun connectsListsThePlaylistsAndPlaysOne() {
        installSpotify()
        controller.connect { states += it }
        idle()
        assertTrue(states.single() is ConnectionState.ConnectionDone)
        assertTrue(controller.isConnected())

        var playlists: List<MusicPlaylist>? = null
        controller.fetchPlaylists(object : PlaylistsCallback {
            // An error here fails the test outright instead of leaving playlists null until the
            // wait runs out.
            override fun onPlaylistsError(th: Throwable) = throw AssertionError(th)
            override fun onPlaylistsLoaded(list: List<MusicPlaylist>) { playlists = list }
        })
        waitFor { playlists != null }
        assertTrue(playlists!!.isNotEmpty())
        // The listing holds at most 10 playlists.
        assertTrue(playlists!!.size <= 10)
        val playlist = playlists!!.first()
        assertNotNull(playlist.uri)
        assertNotNull(playlist.coverBitmap)

        controller.play(playlist)
        // Waits for both conditions, because PLAYING can be reported before the first track is
        // known.
        waitFor { controller.currentPlaybackState.value == PlaybackState.PLAYING && controller.nowPlayingTrack.value != null }
        assertEquals(PlaybackState.PLAYING, controller.currentPlaybackState.value)
        assertEquals(playlist.uri, controller.nowPlayingPlaylist.value?.uri)
        // Kept so the skip can be detected by a change of track name.
        val first = controller.nowPlayingTrack.value!!.name

        controller.skipToNext()
        waitFor { controller.nowPlayingTrack.value?.name != first }
        assertNotEquals(first, controller.nowPlayingTrack.value?.name)

        controller.pause()
        waitFor { controller.currentPlaybackState.value == PlaybackState.PAUSED }
        assertEquals(PlaybackState.PAUSED, controller.currentPlaybackState.value)

        controller.disconnect()
        waitFor { !controller.isConnected() }
        // Disconnecting resets the playback state to STOPPED and clears the playing playlist.
        assertEquals(PlaybackState.STOPPED, controller.currentPlaybackState.value)
        assertEquals(null, controller.nowPlayingPlaylist.value)
    }

    @Test
    fun theListFailsWhenNotConnected() {
        // Captured for inspection, though only the failed flag is asserted.
        var error: Throwable? = null
        var failed = false
        controller.fetchPlaylists(object : PlaylistsCallback {
            override fun onPlaylistsError(th: Throwable) { error = th; failed = true }
            // A list arriving without a connection fails the test.
            override fun onPlaylistsLoaded(list: List<MusicPlaylist>) = throw AssertionError("no list expected")
        })
        waitFor { failed }
        assertTrue(failed)
    }

    private fun installSpotify() {
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = MusicApp.SPOTIFY.packageName })
    }

    /**
     * Runs only the main-thread tasks that are already due, without advancing the clock as waitFor
     * does.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls in 20 ms steps of both real time and looper time for up to 5 s, and returns without
     * failing, so the next assertion reports a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
