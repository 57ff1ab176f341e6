/*
 * Turning off the autoplay switch on the info flash screen is stored in the user repository. When
 * the screen is opened again from the settings list, it shows the stored value.
 */
package com.lanrilor.ui.home.ui.settings.info

import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import app.profile.viewmodel.ProfileViewModel
import backend.BackendServer
import com.lanrilor.ui.home.ui.settings.SettingsScreens
import com.vinci.radio.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoFlashFragmentTest {

    @Test
    fun theAutoplaySwitchIsStoredAndShownAgainOnReturn() {
        val screens = SettingsScreens()
        var screen = screens.open(R.string.settings_info_flash)
        // The repository comes from the screen's ProfileViewModel and is used to read the stored
        // setting directly.
        val users = ViewModelProvider(screen)[ProfileViewModel::class.java].userRepository
        var toggle = screen.requireView().findViewById<CompoundButton>(R.id.itemInfoFlashToggle)
        // Autoplay is on until the user turns it off.
        assertTrue(toggle.isChecked)
        toggle.performClick()
        // takeIf gives null until autoplay reads as off, so waitFor keeps polling until then.
        SettingsScreens.waitFor("autoplay off") { (!users.isAutoPlayEnabled()).takeIf { it } }

        screens.activity.onBackPressed()
        SettingsScreens.idle()
        screen = screens.open(R.string.settings_info_flash)
        // The reopened screen has a new view, so the toggle is looked up again.
        toggle = screen.requireView().findViewById(R.id.itemInfoFlashToggle)
        assertFalse(toggle.isChecked)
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
