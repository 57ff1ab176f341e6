package com.lanrilor.music.android.media

import com.lanrilor.Device
import android.content.ComponentName
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import app.media.MusicApp
import app.media.PlaybackState
import app.media.library.BrowseTree
import app.music.playlists.SpotifyPlaybackController
import backend.BackendServer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.lanrilor.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

/**
 * The media browser service as the app's injector builds it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    private lateinit var controller: ServiceController<MusicService>
    private lateinit var service: MusicService

    @Before
    fun create() {
        val context: Context = ApplicationProvider.getApplicationContext()
        Device.online()
        // The service's own browser client binds to it; the host hands out no binder, so that bind is refused.
        shadowOf(context as android.app.Application).declareComponentUnbindable(ComponentName(context, MusicService::class.java))
        controller = Robolectric.buildService(MusicService::class.java).create()
        service = controller.get()
        // Idling runs whatever creating the service posted to the main looper before any test
        // reads the service.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun destroy() {
        controller.destroy()
    }

    @Test
    fun theAppItselfGetsTheBrowsableRootWithSearch() {
        assertNotNull(service.sessionToken)
        // The caller is the app's own package with this process's uid, so it gets the real root
        // "/" with search support flagged in its extras.
        val root = service.onGetRoot(service.packageName, Process.myUid(), null)
        assertEquals("/", root.rootId)
        assertTrue(root.extras.getBoolean("android.media.browse.SEARCH_SUPPORTED"))
    }

    @Test
    fun anUnknownCallerGetsTheEmptyRootAndAForgedUidIsRefused() {
        val info = PackageInfo().apply {
            packageName = "org.example.car"
            // The installed package's uid is 12345; asking with that uid yields the empty root
            // "@empty@", while the same name with uid 54321 does not match the installed uid and
            // makes onGetRoot throw IllegalStateException.
            applicationInfo = ApplicationInfo().apply { packageName = "org.example.car"; uid = 12345 }
        }
        shadowOf(service.packageManager).installPackage(info)
        assertEquals("@empty@", service.onGetRoot("org.example.car", 12345, null).rootId)
        assertThrows(IllegalStateException::class.java) { service.onGetRoot("org.example.car", 54321, null) }
    }

    @Test
    fun browseTreeListsTheFoldersAndTheirBackendContent() = runBlocking {
        val tree = BrowseTree(service, service.mediaSource)
        assertEquals(listOf("__LIVE__", "__CATEGORIES__", "__TRAFFICS__", "__WEB_RADIO__"),
            tree.get("/")!!.map { it.description.mediaId })
        assertEquals(listOf("__CATEGORIES_REPLAY__", "__CATEGORIES_NATIVE__"),
            tree.get("__CATEGORIES__")!!.map { it.description.mediaId })
        val live = tree.get("__LIVE__")!!
        assertTrue(live.map { it.description.title.toString() }.contains("North Valley live"))
        assertTrue(tree.get("__CATEGORIES_NATIVE__")!!.map { it.description.title.toString() }.contains("Road stories"))
        // An unknown folder id gives null, not an empty list.
        assertEquals(null, tree.get("no such folder"))
        // Ending the body with Unit makes runBlocking, and so the test method, return Unit as
        // JUnit needs.
        Unit
    }

    @Test
    fun aSearchPreparesTheMatchingItemsOfTheBrowsedLibrary() {
        // Robolectric's framework session does not pass transport controls on, so the search goes to the
        // preparer over the service's own library, as the session connector would hand it.
        // The browsed categories are in the library too: their items carry a display title only.
        runBlocking { BrowseTree(service, service.mediaSource).run { get("__LIVE__"); get("__CATEGORIES_NATIVE__") } }
        val player = SimpleExoPlayer.Builder(service).build()
        val preparer = PlaybackStateCoroutine(service.mediaSource, player, DefaultDataSourceFactory(service, "test", null))
        // the words match the title whatever their letter case
        preparer.onPrepareFromSearch("south coast", true, null)
        // "south coast" matched and loaded one item, and playWhenReady follows the true argument
        // because no extras were given.
        assertEquals(1, player.mediaItemCount)
        assertTrue(player.playWhenReady)
        // a resume point and a paused start come from the request's extras
        preparer.onPrepareFromSearch("North Valley", true,
            Bundle().apply { putLong("media_play_position", 1500L); putBoolean("media_play_when_ready", false) })
        // The extras override both the start position (1500 ms) and the true argument, so the
        // player waits paused at the resume point.
        assertEquals(1500L, player.currentPosition)
        assertEquals(false, player.playWhenReady)
        // nothing matches: the player keeps what it has
        preparer.onPrepareFromSearch("Nowhere", true, null)
        assertEquals(1, player.mediaItemCount)
        // The player was built outside the service, so the test releases it itself.
        player.release()
    }

    @Test
    fun theOutsideMusicAppPausedByTheRadioResumesWhenTheRadioStops() {
        val context: Context = ApplicationProvider.getApplicationContext()
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = MusicApp.SPOTIFY.packageName })
        System.setProperty("spotify.client.id", "test-client")
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val spotify = SpotifyPlaybackController(activity, service.schedulerProvider, service.musicRepository)
        // The service reaches the controller through this static instance, which is why it is set
        // before any session state changes and cleared in finally.
        SpotifyPlaybackController.instance = spotify
        service.musicRepository.saveSelectedMusicApp(MusicApp.SPOTIFY)
        try {
            spotify.connect { }
            shadowOf(Looper.getMainLooper()).idle()
            // Resuming first puts the outside app in PLAYING, the state the controller must
            // remember when the radio pauses it.
            spotify.playerApi!!.resume()
            waitFor { spotify.currentPlaybackState.value == PlaybackState.PLAYING }

            // the radio plays: the outside app is paused
            service.mediaSession.setPlaybackState(state(PlaybackStateCompat.STATE_PLAYING))
            waitFor { spotify.currentPlaybackState.value == PlaybackState.PAUSED }
            assertEquals(PlaybackState.PAUSED, spotify.currentPlaybackState.value)
            // Once the session plays, the outside app is paused and its earlier PLAYING state is
            // kept as previousPlaybackState.
            assertEquals(PlaybackState.PLAYING, spotify.previousPlaybackState)
            // the radio rebuffers and plays again: the outside app is still owed its resume
            service.mediaSession.setPlaybackState(state(PlaybackStateCompat.STATE_BUFFERING))
            service.mediaSession.setPlaybackState(state(PlaybackStateCompat.STATE_PLAYING))
            shadowOf(Looper.getMainLooper()).idle()
            // BUFFERING then PLAYING again must not overwrite the remembered PLAYING with the
            // PAUSED the app is now in.
            assertEquals(PlaybackState.PLAYING, spotify.previousPlaybackState)

            // the radio stops: the outside app plays on, once
            service.mediaSession.setPlaybackState(state(PlaybackStateCompat.STATE_STOPPED))
            waitFor { spotify.currentPlaybackState.value == PlaybackState.PLAYING }
            assertEquals(PlaybackState.PLAYING, spotify.currentPlaybackState.value)
            // After the stop resumes the outside app, the controller records PAUSED as its
            // previous state.
            assertEquals(PlaybackState.PAUSED, spotify.previousPlaybackState)
        } finally {
            // Releasing the connection and clearing the static instance and the saved app keep
            // this controller from reacting to other tests.
            spotify.releaseConnection()
            SpotifyPlaybackController.instance = null
            service.musicRepository.saveSelectedMusicApp(null)
        }
    }

    /**
     * The outside app is already paused when the radio starts, so PAUSED is remembered and the
     * radio's stop leaves it paused.
     */
    @Test
    fun anOutsideAppThatWasPausedStaysPausedAfterTheRadio() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val spotify = SpotifyPlaybackController(activity, service.schedulerProvider, service.musicRepository)
        SpotifyPlaybackController.instance = spotify
        service.musicRepository.saveSelectedMusicApp(MusicApp.SPOTIFY)
        try {
            // The state is set directly, with no connection made, so only the controller's
            // reaction to the session is tested.
            spotify.currentPlaybackState.value = PlaybackState.PAUSED
            service.mediaSession.setPlaybackState(state(PlaybackStateCompat.STATE_PLAYING))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(PlaybackState.PAUSED, spotify.previousPlaybackState)
            service.mediaSession.setPlaybackState(state(PlaybackStateCompat.STATE_STOPPED))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(PlaybackState.PAUSED, spotify.currentPlaybackState.value)
        } finally {
            SpotifyPlaybackController.instance = null
            service.musicRepository.saveSelectedMusicApp(null)
        }
    }

    /**
     * Each built state has position 0 and speed 1; the tests vary only the state code.
     */
    private fun state(state: Int) = PlaybackStateCompat.Builder().setState(state, 0L, 1f).build()

    /** Idles the main looper until [done] or 2 s. */
    private fun waitFor(done: () -> Boolean) {
        // This wait returns quietly at the two-second deadline; a timeout shows up as the
        // assertion that follows it failing.
        val deadline = System.currentTimeMillis() + 2000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Each round moves the looper's clock 20 ms after sleeping 20 ms of real time, so work
            // from other threads can reach the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        }
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
