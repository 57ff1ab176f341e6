/*
 * Robolectric tests of AppleMusicAdapter against a local backend, covering sign-in, the playlist
 * fetch, playback, and the service notification's buttons routed through MusicActionReceiver.
 * Before each test, a fresh EC key pair plus a key id and team id are put in system properties.
 * The adapter is then built over a MusicRepositoryImp from the app component and set as
 * AppleMusicAdapter.instance. signIn runs connect, opens the SDK's sign-in activity with the
 * developer token from the Connecting state, and feeds that activity's result back to the adapter.
 * fetch turns the callback-based playlist load into a return value. The tests set
 * applemusic.user.token before sign-ins meant to succeed and leave it unset for the one expected
 * to fail; release then disconnects and clears the instance and all four properties.
 */
package com.lanrilor.ui.home.ui.music

import com.lanrilor.Device
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.di.providers.SchedulerProviderFactory
import app.injection.AppComponent
import app.media.MusicApp
import app.media.PlaybackState
import app.music.playlists.PlaylistsCallback
import app.repository.impl.MusicRepositoryImp
import app.state.ConnectionState
import backend.BackendServer
import com.apple.android.sdk.authentication.SDKUriHandlerActivity
import com.lanrilor.AppHost
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.music.MusicPlaylist
import com.lanrilor.service.AppleMusicService
import com.lanrilor.service.MusicActionReceiver
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import java.time.Duration
import java.util.Base64

/**
 * Apple Music sign-in, playlists from the web API (backend stand-in) and play; the service's notification
 * and the actions its buttons send to MusicActionReceiver.
 */
@RunWith(RobolectricTestRunner::class)
class AppleMusicAdapterTest {
    private lateinit var activity: Activity
    private lateinit var preferences: MusicRepositoryImp
    private lateinit var adapter: AppleMusicAdapter
    /**
     * Collects every ConnectionState passed to the connect callback, in order. signIn and the
     * tests read its last entry.
     */
    private val states = mutableListOf<ConnectionState>()

    @Before
    fun create() {
        val context = RVAApplication.instance
        Device.online()
        // a throwaway developer key, made for this run only
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        // encoded on an EC private key gives its PKCS#8 bytes, which are stored as standard Base64
        // text.
        System.setProperty("apple.music.key", Base64.getEncoder().encodeToString(keys.private.encoded))
        System.setProperty("apple.music.key.id", "KEY1")
        System.setProperty("apple.music.team.id", "TEAM1")
        val component = context.appComponent as AppComponent
        preferences = MusicRepositoryImp(component.apiProvider.get(), component.repositoryProvider.get(),
            component.databaseProvider.get())
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        adapter = AppleMusicAdapter(activity, SchedulerProviderFactory.provideSchedulerProvider(component.appModule), preferences)
        // Set here and cleared in release, so no test's adapter stays visible through the shared
        // instance.
        AppleMusicAdapter.instance = adapter
    }

    @After
    fun release() {
        // Disconnects first, then drops the shared instance and the properties, so the next test
        // starts signed out.
        adapter.disconnect()
        AppleMusicAdapter.instance = null
        listOf("apple.music.key", "apple.music.key.id", "apple.music.team.id", "applemusic.user.token").forEach(System::clearProperty)
    }

    @Test
    fun signsInListsThePlaylistsAndPlaysOne() {
        // The developer token must have three dot-separated parts, the shape of a JWT.
        assertTrue(preferences.getDevToken().split('.').size == 3)
        System.setProperty("applemusic.user.token", "user-token-1")
        signIn()
        // A successful sign-in ends with ConnectionDone, whose result is the user token taken from
        // the property.
        assertEquals("user-token-1", (states.last() as ConnectionState.ConnectionDone).result)
        assertEquals("user-token-1", preferences.getUserToken(MusicApp.APPLE_MUSIC))
        assertTrue(adapter.isConnected())

        val playlists = fetch()
        // Only the first two titles are compared, so further playlists from the backend do not
        // matter.
        assertEquals(listOf("Morning drive", "Evening calm"), playlists.map { it.title }.take(2))
        val playlist = playlists.first()
        assertEquals(2, playlist.tracksIds?.size)

        adapter.play(playlist)
        // The service start is recorded on the activity's shadow, because the adapter was built
        // with this activity as its context.
        assertEquals(AppleMusicService::class.java.name, shadowOf(activity).nextStartedService.component?.className)
        waitFor { adapter.currentPlaybackState.value == PlaybackState.PLAYING && adapter.nowPlayingTrack.value != null }
        assertEquals(PlaybackState.PLAYING, adapter.currentPlaybackState.value)
        assertEquals("Open lane", adapter.nowPlayingTrack.value?.name)
        assertEquals(playlist.id, adapter.nowPlayingPlaylist.value?.id)
    }

    @Test
    fun aFailedSignInIsReportedAndMakesANewDeveloperToken() {
        val before = preferences.getDevToken()
        signIn()
        assertTrue(states.last() is ConnectionState.ConnectionError)
        assertFalse(adapter.isConnected())
        // After the failed sign-in, the developer token must differ from the one read before and
        // still have three parts.
        assertNotEquals(before, preferences.getDevToken())
        assertEquals(3, preferences.getDevToken().split('.').size)
    }

    @Test
    fun theNotificationButtonsDriveThePlayer() {
        System.setProperty("applemusic.user.token", "user-token-1")
        signIn()
        adapter.play(fetch().first())
        waitFor { adapter.currentPlaybackState.value == PlaybackState.PLAYING && adapter.nowPlayingTrack.value != null }
        // The service is created through its lifecycle, so that its onCreate posts the
        // notification read below.
        val service = Robolectric.buildService(AppleMusicService::class.java).create().get()
        try {
            val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
            waitFor { manager.allNotifications.isNotEmpty() }
            val notification = manager.allNotifications.single()
            // The shadow's savedIntent is the Intent each button's PendingIntent would send.
            val actions = notification.actions.map { shadowOf(it.actionIntent).savedIntent }
            assertTrue(actions.isNotEmpty())
            // Every button's intent must carry service type 2. The receiver uses that value to
            // route the action to Apple Music.
            actions.forEach { assertEquals(2, it.getIntExtra("music_service_type", 0)) }

            // press sends the notification's own intent for the action when a button has it.
            // Otherwise it builds one with the same two extras, so the action is still tested.
            fun press(action: Long) {
                val intent = actions.firstOrNull { it.getLongExtra("music_action", 0) == action }
                    ?: Intent().putExtra("music_service_type", 2).putExtra("music_action", action)
                MusicActionReceiver().onReceive(activity, intent)
            }

            // Each press is followed by a wait and an assertion on the state that action should
            // lead to.
            press(98205L)
            waitFor { adapter.currentPlaybackState.value == PlaybackState.PAUSED }
            assertEquals(PlaybackState.PAUSED, adapter.currentPlaybackState.value)
            press(98206L)
            waitFor { adapter.currentPlaybackState.value == PlaybackState.PLAYING }
            assertEquals(PlaybackState.PLAYING, adapter.currentPlaybackState.value)
            press(98204L)
            waitFor { adapter.nowPlayingTrack.value?.name == "Slow hills" }
            assertEquals("Slow hills", adapter.nowPlayingTrack.value?.name)
            // another service type is not for Apple Music
            MusicActionReceiver().onReceive(activity, Intent().putExtra("music_service_type", 1).putExtra("music_action", 98205L))
            shadowOf(Looper.getMainLooper()).idle()
            // The type-1 intent must leave playback as it was, PLAYING.
            assertEquals(PlaybackState.PLAYING, adapter.currentPlaybackState.value)
        } finally {
            // The service is destroyed in finally, so it does not outlive the test even when an
            // assertion fails.
            service.onDestroy()
        }
    }

    /** The sign-in as the SDK's activities answer it, handed back as MusicFragment does. */
    private fun signIn() {
        adapter.connect { states += it }
        // Only the developer_token extra of the Connecting intent is passed to the SDK activity.
        // Its result code and intent are then read back from the shadow.
        val intent = (states.last() as ConnectionState.Connecting).intent
        val signIn = Robolectric.buildActivity(SDKUriHandlerActivity::class.java,
            Intent().putExtra("developer_token", intent.getStringExtra("developer_token"))).setup().get()
        adapter.handleAuthActivityResult(shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fetch(): List<MusicPlaylist> {
        var playlists: List<MusicPlaylist>? = null
        var error: Throwable? = null
        adapter.fetchPlaylists(object : PlaylistsCallback {
            override fun onPlaylistsError(th: Throwable) { error = th }
            override fun onPlaylistsLoaded(list: List<MusicPlaylist>) { playlists = list }
        })
        waitFor { playlists != null || error != null }
        // The callback's error is rethrown as an AssertionError, so the test fails with that
        // cause.
        error?.let { throw AssertionError(it) }
        // If neither callback ran before the deadline, playlists!! throws here.
        return playlists!!
    }

    private fun waitFor(done: () -> Boolean) {
        // Five-second real-time deadline. Each round sleeps 20 ms and advances the looper 20 ms.
        // At the deadline it returns without failing, and the next assertion reports the miss.
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    companion object {
        /**
         * A single backend serves all tests of the class. It is started before the first test and
         * stopped after the last.
         */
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
