/*
 * Drives the first onboarding screen and the notification screen under Robolectric against a local
 * BackendServer that is started once for the class and reached through the "backend.url" system
 * property. Before each test the zone list is fetched and cached. A test then builds an activity,
 * clicks a button and polls with Device.waitFor. It checks which activity is started next, which
 * permission request and dialogs appear, and what the user repository holds afterwards. The zone
 * type is 2 after a manual pick and 1 once location is granted.
 */
package app.onboarding

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.music.dialog.NotificationDialog
import app.onboarding.notification.PermissionDialog
import app.ui.zone.ZoneBottomSheetDialog
import backend.BackendServer
import com.lanrilor.AppHost
import com.lanrilor.Device
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.zone.ZoneContent
import com.lanrilor.ui.boarding.first.FirstOnBoardingActivity
import com.lanrilor.ui.boarding.notification.OnBoardingNotificationActivity
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The two onboarding screens, after the splash has cached the zone list, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    /**
     * A getter rather than a stored value, so each access reads the current application instance
     * instead of one captured when the test object was built.
     */
    private val app get() = RVAApplication.instance
    private val users get() = app.locationHelper.userRepository
    private lateinit var zones: List<ZoneContent>

    @Before
    fun zonesFetchedByTheSplash() {
        Device.online()
        // Fetching through the repository also stores the zones, the way the splash leaves them
        // before onboarding; the zone sheet and updateZone below depend on that cache.
        zones = runBlocking { users.getZoneResponse().zone.content }
    }

    /**
     * The explicit Intent gives the activity a component; setup() takes it through create, start
     * and resume so its views can be clicked at once.
     */
    private inline fun <reified T : Activity> start(): T = Robolectric.buildActivity(T::class.java, Intent(app, T::class.java)).setup().get()

    /**
     * Polls until the activity has started another one and returns that activity's class name, or
     * null if Device.waitFor gives up.
     */
    private fun nextActivity(from: Activity): String? = Device.waitFor { shadowOf(from).nextStartedActivity }?.component?.className

    private fun zoneType() = runBlocking { users.getZoneType() }

    @Test
    fun aZonePickedByHandIsKeptAsTheManualZoneThenTheNotificationStepOpens() {
        val onboarding = start<FirstOnBoardingActivity>()
        onboarding.findViewById<View>(R.id.activityFirstOnBoardingZoneButton).performClick()

        val sheet = Device.waitFor { ShadowDialog.getLatestDialog() as ZoneBottomSheetDialog? }!!
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerBottomSheetZone)!!
        // The sheet lists only zones whose rva is 1; the next assertion requires the data to hold
        // at least one other zone, so the filter really removes something.
        val offered = zones.filter { it.rva == 1 }
        assertTrue(offered.size < zones.size)
        assertEquals(offered.size, list.adapter!!.itemCount)
        // Position 1 is the second row, so choosing it differs from simply taking the first zone;
        // the view holder may only exist after a layout pass, hence the wait.
        val item = Device.waitFor { list.findViewHolderForAdapterPosition(1) }!!.itemView
        assertEquals(offered[1].name, item.findViewById<TextView>(R.id.itemZoneNameView).text.toString())
        item.findViewById<View>(R.id.itemZoneZoneContainer).performClick()

        assertEquals(OnBoardingNotificationActivity::class.java.name, nextActivity(onboarding))
        assertFalse(sheet.isShowing)
        // Type 2 is what a hand-picked zone leaves; compare type 1 after the location grant in the
        // next test.
        assertEquals(2, zoneType())
        assertEquals(offered[1].id, runBlocking { users.getZoneContent() }!!.id)
    }

    @Test
    fun geolocationAsksForTheLocationPermissionAndItsGrantMakesTheZoneFollowTheGps() {
        val onboarding = start<FirstOnBoardingActivity>()
        onboarding.findViewById<View>(R.id.activityFirstOnBoardingGeolocationButton).performClick()
        Device.waitFor { true }

        val request = shadowOf(onboarding).lastRequestedPermission!!
        // The system's permission screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(onboarding).nextStartedActivity.action)
        // Request code 77 belongs to the location request; the results delivered below must reuse
        // it to reach the same handler.
        assertEquals(77, request.requestCode)
        assertArrayEquals(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION), request.requestedPermissions)
        // A denial keeps the user on this screen.
        onboarding.onRequestPermissionsResult(77, request.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        // Gives the activity up to one second to start something after the denial, so the null
        // check that follows cannot pass just because the start had not happened yet.
        Device.waitFor(seconds = 1) { shadowOf(onboarding).peekNextStartedActivity() }
        assertNull(shadowOf(onboarding).nextStartedActivity)

        // The permissions are granted in the shadow before the result is delivered, so any
        // permission check the activity makes on the result agrees with the grant codes.
        shadowOf(app).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
        onboarding.onRequestPermissionsResult(77, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED, PERMISSION_GRANTED))
        assertEquals(OnBoardingNotificationActivity::class.java.name, nextActivity(onboarding))
        // The zone type changes asynchronously; takeIf yields null until it reaches 1, so
        // Device.waitFor keeps polling.
        assertEquals(1, Device.waitFor { zoneType().takeIf { it == 1 } })
    }

    @Test
    fun acceptingNotificationsAsksThePermissionThenWarnsAManualZoneOfTheDangerZonesThenOpensMain() {
        // Stores the first zone as a manual choice (type 2); this is the case that gets the
        // danger-zone warning later.
        runBlocking { app.locationHelper.updateZone(zones.first(), 2) }
        val onboarding = start<OnBoardingNotificationActivity>()
        onboarding.findViewById<View>(R.id.activityOnBoardingNotificationAcceptButton).performClick()
        Device.waitFor { true }

        val request = shadowOf(onboarding).lastRequestedPermission!!
        // The system's permission screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(onboarding).nextStartedActivity.action)
        assertEquals(87, request.requestCode)
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        onboarding.onRequestPermissionsResult(87, request.requestedPermissions, intArrayOf(PERMISSION_GRANTED))

        val granted = Device.waitFor { ShadowDialog.getLatestDialog() as PermissionDialog? }!!
        granted.findViewById<View>(R.id.textDialogPermissionAccept)!!.performClick()
        // The safe cast gives null while the latest dialog is still the PermissionDialog, so the
        // wait lasts until the NotificationDialog replaces it.
        val warning = Device.waitFor { ShadowDialog.getLatestDialog() as? NotificationDialog }!!
        assertEquals(app.getString(R.string.dialog_notification_danger_zone_description),
            warning.findViewById<TextView>(R.id.dialogCustomNotificationMessage)!!.text.toString())
        // While the warning is open no activity has been started; MainActivity only follows the
        // warning's button.
        assertNull(shadowOf(onboarding).nextStartedActivity)
        // takeIf returns null until the flag is true, so this waits for the asynchronous write
        // instead of reading too early.
        assertTrue(Device.waitFor { runBlocking { users.isTrafficAlertEnabled() }.takeIf { it } }!!)

        warning.findViewById<View>(R.id.btnNotificationDialogComplete)!!.performClick()
        assertEquals(MainActivity::class.java.name, nextActivity(onboarding))
    }

    @Test
    fun withThePermissionAlreadyGrantedAGpsZoneAcceptsWithoutAskingAndOpensMainAtOnce() {
        // Type 1 is a GPS-followed zone, and together with the grant below it takes the path with
        // no question and no warning.
        runBlocking { app.locationHelper.updateZone(zones.first(), 1) }
        // Granted before the activity starts, so accepting finds the permission already held.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val onboarding = start<OnBoardingNotificationActivity>()
        onboarding.findViewById<View>(R.id.activityOnBoardingNotificationAcceptButton).performClick()

        assertEquals(MainActivity::class.java.name, nextActivity(onboarding))
        assertNull(shadowOf(onboarding).lastRequestedPermission)
        assertNull(ShadowDialog.getLatestDialog())
        assertTrue(Device.waitFor { runBlocking { users.isTrafficAlertEnabled() }.takeIf { it } }!!)
    }

    @Test
    fun maybeLaterRefusesNotificationsAndOpensMainAtOnce() {
        // Notifications are switched on first, so the final check shows that "later" actively
        // turns them off.
        runBlocking {
            app.locationHelper.updateZone(zones.first(), 1)
            users.setNotification(true)
        }
        val onboarding = start<OnBoardingNotificationActivity>()
        onboarding.findViewById<View>(R.id.activityOnBoardingNotificationLaterButton).performClick()

        assertEquals(MainActivity::class.java.name, nextActivity(onboarding))
        assertNull(ShadowDialog.getLatestDialog())
        // takeIf yields false only once alerts are disabled; until then the wait returns null, and
        // comparing false with null fails.
        assertEquals(false, Device.waitFor { runBlocking { users.isTrafficAlertEnabled() }.takeIf { !it } })
        assertNull(shadowOf(onboarding).lastRequestedPermission)
    }

    companion object {
        /**
         * Shared by every test in the class and stopped once at the end.
         */
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            // Runs before any test, so the URL property is set before the application that reads
            // it is created.
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
