/*
 * Runs the splash against the local backend, whose version matches the app. A new user is routed
 * to onboarding after the minimum splash time with zones and referential cached. An onboarded user
 * opened from a notification goes to the main screen, carrying the notification type. When
 * offline, the version check offers a retry that continues once the network is back, and
 * cancelling continues to onboarding.
 */
package app.splash

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.lanrilor.AppHost
import com.lanrilor.Device
import com.lanrilor.RVAApplication
import com.lanrilor.ui.boarding.first.FirstOnBoardingActivity
import com.lanrilor.ui.home.MainActivity
import com.lanrilor.ui.splash.SplashActivity
import com.vinci.radio.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The splash as the launcher starts it, against the backend stand-in (its version is the app's own, 2.4.2).
 */
@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {

    private val app get() = RVAApplication.instance
    private val users get() = app.locationHelper.userRepository

    /**
     * Defaults to the plain launcher intent; a test passes its own intent to add extras.
     */
    private fun startSplash(intent: Intent = Intent(app, SplashActivity::class.java)): Activity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /**
     * Returns the whole intent so extras can be checked as well as the target.
     */
    private fun nextActivity(from: Activity): Intent? = Device.waitFor { shadowOf(from).nextStartedActivity }

    @Test
    fun aNewUserGetsTheReferentialAndTheZonesThenOnboardingAfterTheSplashTime() {
        Device.online()
        // Taken before the build, so the elapsed time covers the whole splash.
        val started = System.currentTimeMillis()
        val splash = startSplash()

        val next = nextActivity(splash)!!
        assertEquals(FirstOnBoardingActivity::class.java.name, next.component!!.className)
        // The splash stays up for its minimum time, even though the answers come at once.
        assertTrue(System.currentTimeMillis() - started >= 2900)
        runBlocking {
            assertEquals(listOf("1", "2", "3"), users.getZone()!!.content.map { it.id }.take(3))
            // The cast exposes the splash's view model to check the referential it saved.
            assertEquals("incident", (splash as SplashActivity).viewModel.referentialRepository.getReferentialData()!!.referential)
        }
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anOnboardedUserOpenedFromANotificationGoesToTheMainScreenWithIt() {
        Device.online()
        // Caching the zones and storing one offered zone as a manual choice makes this user
        // onboarded.
        runBlocking {
            val zone = users.getZoneResponse().zone.content.first { it.rva == 1 }
            app.locationHelper.updateZone(zone, 2)
        }
        val splash = startSplash(Intent(app, SplashActivity::class.java).putExtra("splash_extra_notification_type", 7))

        val next = nextActivity(splash)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // The default -1 makes a missing extra fail rather than match.
        assertEquals(7, next.getIntExtra(SplashActivity.MAIN_EXTRA_NOTIFICATION_TYPE, -1))
    }

    @Test
    fun offlineTheVersionCheckOffersRetryWhichGoesOnOnceTheNetworkIsBack() {
        // Offline from the start, the version check fails and the network error dialog appears.
        Device.online(false)
        val splash = startSplash()

        val dialog = Device.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals(app.getString(R.string.global_error_unavailable_network), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing is started while the dialog is open.
        assertNull(shadowOf(splash).nextStartedActivity)

        // The network is back before retry is pressed, so the retried check succeeds.
        Device.online()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val next = nextActivity(splash)!!
        assertEquals(FirstOnBoardingActivity::class.java.name, next.component!!.className)
        // The retried start also fetched and cached the zones.
        runBlocking { assertNotNull(users.getZone()) }
    }

    @Test
    fun cancellingTheFailedVersionCheckOpensOnboarding() {
        Device.online(false)
        val splash = startSplash()

        val dialog = Device.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        // The negative button skips the failed check and continues the start.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val next = nextActivity(splash)!!
        assertEquals(FirstOnBoardingActivity::class.java.name, next.component!!.className)
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            // Started before the application is created, so the app reads this backend's URL.
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
        }
    }
}
