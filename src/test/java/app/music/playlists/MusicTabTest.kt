/*
 * Each test gets a new themed AppCompatActivity, a MusicRepositoryImp and a
 * SpotifyPlaybackController from create, with the client id set as a system property, and release
 * disconnects the controller and clears that property. The first test installs the Spotify package
 * and selects it, builds the view model with that controller, connects, waits for playlists,
 * selects one and drives the controls sheet until it is cancelled. The second test skips the
 * install and expects the error state on the tab. The third test opens the playlists sheet without
 * the app and then with it. waitFor never fails on its own, so the assertion after each wait
 * reports a timeout.
 */
package app.music.playlists

import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.di.providers.SchedulerProviderFactory
import app.injection.AppComponent
import app.media.MusicApp
import app.music.dialog.MusicPlayerSheet
import app.music.dialog.MusicPlaylistsSheet
import app.media.PlaybackState
import app.repository.impl.MusicRepositoryImp
import app.state.LoadingState
import com.lanrilor.RVAApplication
import com.vinci.radio.R
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The music tab's view model (as AppComponent's MusicRepositoryFactory builds it) and the playlists sheet, with
 * the paired app's controller (Spotify, through its SDK stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class MusicTabTest {
    /**
     * Fields are lateinit and assigned in create before every test.
     */
    private lateinit var component: AppComponent
    private lateinit var activity: AppCompatActivity
    private lateinit var preferences: MusicRepositoryImp
    private lateinit var spotify: SpotifyPlaybackController

    @Before
    fun create() {
        // Set before the controller is built, and cleared in release so other tests do not inherit
        // it.
        System.setProperty("spotify.client.id", "test-client")
        component = RVAApplication.instance.appComponent as AppComponent
        preferences = MusicRepositoryImp(component.apiProvider.get(), component.repositoryProvider.get(), component.databaseProvider.get())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        // setup() takes the activity through its start-up so sheets and dialogs have a window to
        // attach to.
        activity = controller.setup().get()
        // The same preferences instance goes to the controller and to every view model below, so
        // the music app saved in the first test is seen by both.
        spotify = SpotifyPlaybackController(activity, SchedulerProviderFactory.provideSchedulerProvider(component.appModule), preferences)
    }

    @After
    fun release() {
        // Released after each test so no connection carries over into the next one.
        spotify.releaseConnection()
        System.clearProperty("spotify.client.id")
    }

    @Test
    fun thePairedAppsPlaylistsFillTheTabAndASelectionOpensTheControls() {
        // The package has to be installed before connect, otherwise the connection fails as in the
        // second test.
        installSpotify()
        preferences.saveSelectedMusicApp(MusicApp.SPOTIFY)
        val viewModel = MusicRepositoryFactory(component.applicationProvider, Provider { SchedulerProviderFactory.provideSchedulerProvider(component.appModule) },
            component.playerPresenterProvider, Provider { listOf<MusicAppController>(spotify) }, Provider { preferences },
            component.podcastRepositoryProvider, component.glideProvider).get() as MusicPlaylistsViewModel
        // isLoading is already true right after construction, before any connection is made.
        assertEquals(true, viewModel.isLoading.value)
        // The tab starts loading (as MusicFragment does): the empty-state flag that shows the spinner is up.
        var spinner: Boolean? = null
        // observeForever needs no lifecycle owner, and spinner keeps only the latest value.
        viewModel.showEmptyState.observeForever { spinner = it }
        // Setting LoadingInitial is what raises showEmptyState to true.
        viewModel.connectionState.value = LoadingState.LoadingInitial
        assertEquals(true, spinner)

        viewModel.playerController = spotify
        // The view model is given the controller and then connected through a MusicEventHandler
        // around that same view model, and the playlists and connection state asserted next come
        // out of this connection.
        spotify.connect(MusicEventHandler(viewModel))
        waitFor { viewModel.playlists.value!!.isNotEmpty() }
        assertEquals(false, spinner)
        // LoadingInitialDone(false) is compared by equality with the state that was posted.
        assertEquals(LoadingState.LoadingInitialDone(false), viewModel.connectionState.value)
        val playlist = viewModel.playlists.value!!.first()

        // Selecting a playlist publishes a musicEvent that pairs the playlist with the controller
        // hosting it.
        viewModel.onPlaylistSelected(playlist)
        assertEquals(playlist, viewModel.musicEvent.value!!.playlist)
        assertEquals(spotify, viewModel.musicEvent.value!!.host)

        // The controls sheet, as the screen opens it from the event: the chosen playlist plays, and its button pauses it.
        val sheet = MusicPlayerSheet(activity, viewModel.musicEvent.value!!, component.glideProvider.get()).apply { show() }
        // Waits for both conditions, because the state can read PLAYING before the chosen playlist
        // is reported.
        waitFor { spotify.nowPlayingPlaylist.value?.uri == playlist.uri && spotify.currentPlaybackState.value == PlaybackState.PLAYING }
        assertEquals(PlaybackState.PLAYING, spotify.currentPlaybackState.value)
        // Opened from the tab, the sheet offers neither the playlists nor the settings.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.btnBottomSheetMusicShowPlaylists)!!.visibility)
        // The control button toggles playback, so from PLAYING it should lead to PAUSED.
        sheet.findViewById<View>(R.id.imageBottomSheetMusicControl)!!.performClick()
        waitFor { spotify.currentPlaybackState.value == PlaybackState.PAUSED }
        assertEquals(PlaybackState.PAUSED, spotify.currentPlaybackState.value)
        // Closed by back or a swipe: the event is cleared, so the next choice opens the sheet again.
        sheet.cancel()
        // Lets the cancel's listener run, which clears musicEvent.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, viewModel.musicEvent.value)
    }

    @Test
    fun aFailedConnectionShowsTheErrorOnTheTab() {
        // No package is installed in this test, so connect is expected to fail.
        val viewModel = MusicRepositoryFactory(component.applicationProvider, Provider { SchedulerProviderFactory.provideSchedulerProvider(component.appModule) },
            component.playerPresenterProvider, Provider { listOf<MusicAppController>(spotify) }, Provider { preferences },
            component.podcastRepositoryProvider, component.glideProvider).get() as MusicPlaylistsViewModel
        var noPlaylistsMessage: Boolean? = null
        viewModel.showNoPlaylistsMessage.observeForever { noPlaylistsMessage = it }
        viewModel.playerController = spotify
        spotify.connect(MusicEventHandler(viewModel))
        // Waits for any state at all, since the type is only checked afterwards.
        waitFor { viewModel.connectionState.value != null }
        assertTrue(viewModel.connectionState.value is LoadingState.LoadingInitialError)
        // On failure, the title carries the app's music error string.
        assertEquals(activity.getString(R.string.music_error_msg), viewModel.title.value)
        assertEquals(true, noPlaylistsMessage)
    }

    @Test
    fun thePlaylistsSheetListsThePlaylistsOrTellsTheError() {
        // One adapter serves both sheets, and only the second sheet, with the app installed, fills
        // it.
        val adapter = PlaylistsAdapter(component.glideProvider.get())
        // without the app: the error text, no spinner
        var sheet = MusicPlaylistsSheet(activity, adapter, spotify) {}
        sheet.show()
        // The spinner hides once the attempt has ended, whether it failed or not.
        waitFor { sheet.binding.progressBar.visibility == View.GONE }
        assertEquals(View.VISIBLE, sheet.binding.titleText.visibility)
        // In the failing case the state's first value is true, with the title text shown in place
        // of a list.
        assertEquals(true, sheet.state.first)
        sheet.dismiss()

        installSpotify()
        sheet = MusicPlaylistsSheet(activity, adapter, spotify) {}
        sheet.show()
        // Both conditions are awaited, since the spinner can hide before the adapter is filled or
        // the other way round.
        waitFor { adapter.itemCount > 0 && sheet.binding.progressBar.visibility == View.GONE }
        assertTrue(adapter.itemCount > 0)
        assertEquals(View.GONE, sheet.binding.progressBar.visibility)
        sheet.dismiss()
    }

    private fun installSpotify() {
        // A PackageInfo carrying only the package name is enough for the package manager to list
        // Spotify as installed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = MusicApp.SPOTIFY.packageName })
    }

    /**
     * Each round sleeps 20 ms of real time and advances the main looper's clock by 20 ms, so
     * background callbacks and delayed main-thread work both progress, for about 250 rounds within
     * 5 s.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
