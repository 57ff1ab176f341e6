/*
 * Robolectric tests of the notification settings screen, which is opened through SettingsScreens
 * while one BackendServer runs for the whole class. open() finds the screen by its title string
 * and takes the ZoneDao from the SettingsViewModel that a ViewModelProvider returns for that
 * screen, so a test can click a switch and then read back the stored flag. One test checks that
 * each switch shows its own flag and changes only that flag. The other checks that the danger zone
 * warning dialog depends on the stored zone type.
 */
package com.lanrilor.ui.home.ui.settings.notification

import com.lanrilor.Device
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import app.data.dao.ZoneDao
import app.home.settings.notification.SettingsViewModel
import backend.BackendServer
import com.lanrilor.ui.home.ui.settings.SettingsScreens
import com.vinci.radio.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationFragmentTest {

    private lateinit var screens: SettingsScreens
    private lateinit var users: ZoneDao

    /**
     * Call this before using users: it sets both lateinit fields, and users is taken from the
     * SettingsViewModel that ViewModelProvider returns with this screen as owner.
     */
    private fun open(): NotificationFragment {
        screens = SettingsScreens()
        val screen = screens.open(R.string.settings_notification) as NotificationFragment
        users = ViewModelProvider(screen)[SettingsViewModel::class.java].userRepository
        return screen
    }

    /** Gives the update's zone-type read time to come back to the main thread, where a warning would be shown. */
    private fun settle() {
        // The fixed sleep covers the zone-type read, and idle() then lets its result run on the
        // main thread. Without both, a check that no warning was shown could pass only because the
        // dialog had not come up yet.
        Thread.sleep(200)
        SettingsScreens.idle()
    }

    @Test
    fun eachSwitchShowsAndStoresItsOwnNotificationType() {
        val screen = open()
        // The switches in the order of their titles: zone exit, zone entry, pause, super alerts, new traffic, danger zone.
        val types = listOf<Pair<Int, () -> Boolean>>(
            R.id.itemNotificationSwitchShuffle to { users.isOutRvaAlertEnabled() },
            R.id.itemNotificationSwitchPrivacy to { users.isInRvaAlertEnabled() },
            R.id.itemNotificationSwitchNotify to { users.isPauseEnabled() },
            R.id.itemNotificationSwitchEnabled to { users.isSuperAlertEnabled() },
            R.id.itemNotificationSwitchDownloads to { users.isTrafficAlertEnabled() },
            R.id.itemNotificationSwitchAutoplay to { users.isZoneEnabled() },
        )
        for ((id, stored) in types) {
            val switch = screen.requireView().findViewById<CompoundButton>(id)
            // The flags are read again on each pass because the previous pass flipped one of them.
            // before[k] is the state of switch k at the start of this pass.
            val before = types.map { it.second() }
            // indexOfFirst finds this switch's own place in types. For the pause switch it gives
            // 2, so before[2] is what the switch must show now, and its negation is what the wait
            // below expects after the click.
            assertEquals(before[types.indexOfFirst { it.first == id }], switch.isChecked)
            switch.performClick()
            // takeIf turns false into null, so waitFor gets null until the stored flag has
            // flipped.
            SettingsScreens.waitFor("the type of switch $id stored") { (stored() == !before[types.indexOfFirst { it.first == id }]).takeIf { it } }
            // Only that type changed.
            assertEquals(before.mapIndexed { i, v -> if (types[i].first == id) !v else v }, types.map { it.second() })
        }
    }

    @Test
    fun turningTheDangerZoneOnWarnsUnlessTheZoneFollowsTheGps() {
        val screen = open()
        val dangerZone = screen.requireView().findViewById<CompoundButton>(R.id.itemNotificationSwitchAutoplay)
        val warning = screens.activity.getString(R.string.dialog_notification_danger_zone_description)

        // A zone chosen by hand (type 2): the warning comes up when it is turned on, not when it is turned off.
        runBlocking { users.saveZoneType(2) }
        // The wait below expects this first click to turn the danger zone off, so the test relies
        // on the switch being on when the screen opens.
        dangerZone.performClick()
        SettingsScreens.waitFor("danger zone off") { (!users.isZoneEnabled()).takeIf { it } }
        settle()
        // Every dialog shown so far is checked, showing or not, by the texts under its decor view.
        assertTrue(ShadowDialog.getShownDialogs().none { Device.texts(it.window?.decorView).contains(warning) })
        dangerZone.performClick()
        SettingsScreens.waitFor("danger zone on") { users.isZoneEnabled().takeIf { it } }
        // A dismissed dialog stays in Robolectric's shown-dialogs list, so the last check also
        // asks isShowing. Otherwise this dismissed warning would fail that check.
        SettingsScreens.dialogWith(warning).dismiss()

        // The zone follows the GPS (type 1): no warning.
        runBlocking { users.saveZoneType(1) }
        dangerZone.performClick()
        SettingsScreens.waitFor("danger zone off") { (!users.isZoneEnabled()).takeIf { it } }
        dangerZone.performClick()
        SettingsScreens.waitFor("danger zone on") { users.isZoneEnabled().takeIf { it } }
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && warning in Device.texts(it.window?.decorView) })
    }

    companion object {
        /**
         * Shared by every test in the class. It stays null if startBackend never set it, and then
         * the ?. in stopBackend skips stop().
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
