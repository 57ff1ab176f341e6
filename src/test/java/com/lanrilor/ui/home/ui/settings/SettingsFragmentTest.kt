/*
 * Checks the settings tab of MainActivity under Robolectric: the label of each row in order, the
 * version line, and that each row opens its own screen and Back returns to the list.
 * SettingsScreens builds the activity already on the settings tab and does the clicking. The
 * backend server is started once for the class and stopped after it.
 */
package com.lanrilor.ui.home.ui.settings

import com.lanrilor.Device
import backend.BackendServer
import com.lanrilor.ui.home.ui.settings.contact.ContactFragment
import com.lanrilor.ui.home.ui.settings.info.InfoFlashFragment
import com.lanrilor.ui.home.ui.settings.legal.LegalNoticeFragment
import com.lanrilor.ui.home.ui.settings.notification.NotificationFragment
import com.lanrilor.ui.home.ui.settings.player.PlayerAudioFragment
import com.vinci.radio.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {

    @Test
    fun theSettingsTabListsItsRowsAndTheVersion() {
        val screens = SettingsScreens()
        val settings = screens.current()
        assertTrue(settings is SettingsFragment)
        // single() requires each row to show exactly one text.
        val labels = screens.rows().map { Device.texts(it).single() }
        val expected = listOf(R.string.settings_notification, R.string.settings_info_flash, R.string.settings_legal_notice,
            R.string.settings_contact, R.string.settings_player).map { screens.activity.getString(it) }
        assertEquals(expected, labels)
        // The version line is the splash_version label followed by a space and the version.
        // contains() needs that exact text on one view.
        val version = screens.activity.getString(R.string.splash_version) + " 2.4.2"
        assertTrue(Device.texts(settings.view).contains(version))
    }

    @Test
    fun eachRowOpensItsScreenAndBackReturnsToTheList() {
        // mapOf keeps insertion order, so the rows are opened in the order listed.
        val rows = mapOf(
            R.string.settings_notification to NotificationFragment::class.java,
            R.string.settings_info_flash to InfoFlashFragment::class.java,
            R.string.settings_legal_notice to LegalNoticeFragment::class.java,
            R.string.settings_contact to ContactFragment::class.java,
            R.string.settings_player to PlayerAudioFragment::class.java,
        )
        val screens = SettingsScreens()
        // The same activity serves every row, so each round must be back on the list before the
        // next open.
        for ((label, screen) in rows) {
            // The check compares exact classes, so a subclass would fail.
            assertEquals(screen, screens.open(label).javaClass)
            screens.activity.onBackPressed()
            SettingsScreens.idle()
            assertEquals(SettingsFragment::class.java, screens.current().javaClass)
        }
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = SettingsScreens.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            // The safe call stops a failed start from adding a second error in teardown.
            backend?.stop()
        }
    }
}
