/*
 * Robolectric tests of the music player settings screen, which shows two app rows and a switch for
 * the music icon. rows() waits until the RecyclerView holds exactly two children and returns them.
 * Each test clicks a row or the switch, then checks the result in the musicRepository of the
 * PlayerAudioViewModel for that screen, in the next started activity or in a shown dialog. A test
 * marks an app as installed by registering its package with the shadow package manager before the
 * screen opens. The spotify.client.id property is set by one test only and cleared after every
 * test.
 */
package com.lanrilor.ui.home.ui.settings.player

import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.audio.settings.PlayerAudioViewModel
import app.media.MusicApp
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrilor.ui.home.ui.settings.SettingsScreens
import com.vinci.radio.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerAudioFragmentTest {

    private fun rows(screen: Fragment): List<View> {
        // Only attached children are counted. takeIf gives null until there are exactly two, so a
        // list still being laid out is never returned short.
        val list = screen.requireView().findViewById<RecyclerView>(R.id.fragmentPlayerAudioRecyclerView)
        return SettingsScreens.waitFor("the app rows") { (0 until list.childCount).map { list.getChildAt(it) }.takeIf { it.size == 2 } }
    }

    @Test
    fun anAppThatIsNotInstalledLeadsToItsStorePage() {
        val screens = SettingsScreens()
        val screen = screens.open(R.string.settings_player)
        val rows = rows(screen)
        val names = listOf(R.string.player_audio_spotify, R.string.player_audio_apple_music).map { screens.activity.getString(it) }
        // The row order is fixed: index 0 is the first app, and the later tests click rows[0].
        assertEquals(names, rows.map { it.findViewById<TextView>(R.id.itemAudioSettingsTitleText).text.toString() })
        // Not installed: the install button shows, not the choice.
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.itemAudioSettingsButton).visibility)
        assertEquals(View.GONE, rows[0].findViewById<View>(R.id.itemAudioSettingsArrowView).visibility)
        rows[0].performClick()
        SettingsScreens.idle()
        // nextStartedActivity returns the intent that the click started. Its data must be the
        // store URI for the package that is not installed.
        assertEquals(Uri.parse("market://details?id=com.spotify.music"), shadowOf(screens.activity).nextStartedActivity.data)
        // Opening the store page must not record a choice.
        assertNull(ViewModelProvider(screen)[PlayerAudioViewModel::class.java].musicRepository.getSelectedMusicApp())
    }

    @After
    fun forgetTheClientId() {
        // Runs after every test, so a client id set by one test never reaches the next. Clearing a
        // property that was never set does nothing.
        System.clearProperty("spotify.client.id")
    }

    @Test
    fun anInstalledAppIsChosenAfterConfirmingAndUnchosenByASecondTap() {
        // The app's Spotify client id, which the build gives on a device.
        System.setProperty("spotify.client.id", "settings-test")
        val screens = SettingsScreens()
        // The package is registered before open(), when the rows are first built, so this row
        // shows the arrow and not the install button.
        shadowOf(screens.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.spotify.music" })
        val screen = screens.open(R.string.settings_player)
        val music = ViewModelProvider(screen)[PlayerAudioViewModel::class.java].musicRepository
        val spotify = rows(screen)[0]
        assertEquals(View.VISIBLE, spotify.findViewById<View>(R.id.itemAudioSettingsArrowView).visibility)
        spotify.performClick()
        SettingsScreens.idle()
        // The dialog title is the formatted string with the app name filled in, so dialogWith
        // matches only this connect dialog.
        val title = screens.activity.getString(R.string.player_audio_connect_dialog_title, screens.activity.getString(R.string.player_audio_spotify))
        // click looks for the accept button by its text inside the dialog's decor view.
        SettingsScreens.click(SettingsScreens.dialogWith(title).window!!.decorView, screens.activity.getString(R.string.player_audio_connect_dialog_accept_btn))
        // The choice is stored later, so waitFor gets null until getSelectedMusicApp returns the
        // entry named SPOTIFY.
        SettingsScreens.waitFor("Spotify chosen") { music.getSelectedMusicApp()?.takeIf { it.name == "SPOTIFY" } }

        // The row is read again, not reused from spotify, so the tap goes to the row as the list
        // shows it after the choice. A second tap on the chosen app clears the choice.
        rows(screen)[0].performClick()
        SettingsScreens.waitFor("the choice cleared") { (music.getSelectedMusicApp() == null).takeIf { it } }
    }

    @Test
    fun theMusicTabsLinkOpensThisScreenOnTheSettingsTab() {
        val screens = SettingsScreens()
        // The test starts on the home tab, so openAudioPlayer must change to the settings tab
        // itself. screens.current() is the screen shown after that.
        screens.activity.findViewById<BottomNavigationView>(R.id.activityMainBottomNav).selectedItemId = R.id.navigation_home
        SettingsScreens.idle()
        screens.activity.openAudioPlayer()
        SettingsScreens.idle()
        assertEquals(PlayerAudioFragment::class.java, screens.current().javaClass)
    }

    @Test
    fun aFailedConnectionIsReportedAndChoosesNothing() {
        // No client id: the App Remote refuses the connection.
        val screens = SettingsScreens()
        shadowOf(screens.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.spotify.music" })
        val screen = screens.open(R.string.settings_player)
        val music = ViewModelProvider(screen)[PlayerAudioViewModel::class.java].musicRepository
        rows(screen)[0].performClick()
        SettingsScreens.idle()
        val title = screens.activity.getString(R.string.player_audio_connect_dialog_title, screens.activity.getString(R.string.player_audio_spotify))
        SettingsScreens.click(SettingsScreens.dialogWith(title).window!!.decorView, screens.activity.getString(R.string.player_audio_connect_dialog_accept_btn))
        // Used only as a check that the failure dialog is shown; its result is dropped.
        SettingsScreens.dialogWith(screens.activity.getString(R.string.player_audio_connect_dialog_fail_title))
        assertNull(music.getSelectedMusicApp())
    }

    @Test
    fun hidingTheMusicIconIsStoredAndDropsTheChoice() {
        val screens = SettingsScreens()
        val screen = screens.open(R.string.settings_player)
        val music = ViewModelProvider(screen)[PlayerAudioViewModel::class.java].musicRepository
        val switch = screen.requireView().findViewById<CompoundButton>(R.id.fragmentPlayerAudioSwitchView)
        // The switch starts from isSetupComplete, which is the stored music icon flag.
        assertEquals(music.isSetupComplete(), switch.isChecked)
        // A choice is stored first, so that dropping it can be checked.
        music.saveSelectedMusicApp(MusicApp.SPOTIFY)
        switch.performClick()
        // isChecked changes at once on the click. Storing happens later, which is why the wait
        // below is needed.
        assertFalse(switch.isChecked)
        // Stored off, then the choice dropped, on the view model's io dispatcher.
        SettingsScreens.waitFor("the icon flag stored and the choice dropped") {
            (!music.isSetupComplete() && music.getSelectedMusicApp() == null).takeIf { it }
        }
    }

    companion object {
        /**
         * Shared by every test in the class. It stays null if startBackend never set it, and then
         * stopBackend skips stop().
         */
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = SettingsScreens.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
