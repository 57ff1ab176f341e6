/*
 * Runs the splash against a backend whose data announces version 2.10.0. Setup starts the splash
 * and waits for the update dialog, checking its message. OK opens the store page and finishes the
 * splash without routing on, while cancel continues to the first onboarding screen.
 */
package app.splash

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.lanrilor.Device
import com.lanrilor.RVAApplication
import com.lanrilor.ui.boarding.first.FirstOnBoardingActivity
import com.lanrilor.ui.splash.SplashActivity
import com.vinci.radio.R
import java.nio.file.Files
import org.junit.AfterClass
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
 * The splash when the server announces a newer version (2.10.0, newer than 2.4.2 part by part) than the app's.
 */
@RunWith(RobolectricTestRunner::class)
class SplashUpdateTest {

    private val app get() = RVAApplication.instance
    private lateinit var splash: SplashActivity
    private lateinit var dialog: AlertDialog

    @Before
    fun showTheUpdateDialog() {
        Device.online()
        // setup() starts the version check, whose answer opens the dialog.
        splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()
        dialog = Device.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals(app.getString(R.string.available_update), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun okOpensTheStorePageAndClosesTheApp() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits until the splash is finishing; the result is not used here, since isFinishing is
        // asserted below.
        Device.waitFor { splash.isFinishing.takeIf { it } }

        // The store intent is read from the application's record of started activities.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store page is identified by its host, with the app's own package name as the "id"
        // query parameter.
        assertEquals("play.google.com", store.data!!.host)
        assertEquals(app.packageName, store.data!!.getQueryParameter("id"))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun cancelGoesOnWithTheStart() {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val next = Device.waitFor { shadowOf(splash).nextStartedActivity }!!
        // Cancelling ignores the update and routes a new user to onboarding.
        assertEquals(FirstOnBoardingActivity::class.java.name, next.component!!.className)
        assertFalse(dialog.isShowing)
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            // Copies the default backend data into a temporary file with only the version string
            // changed.
            val data = Files.createTempFile("backend-newer-version", ".json")
            Files.writeString(data, Files.readString(BackendServer.defaultData())
                .replace("\"version\": \"2.4.2\"", "\"version\": \"2.10.0\""))
            // Port 0 lets the system choose a free port; the actual URL is then published for the
            // app.
            backend = BackendServer.start(0, data)
            System.setProperty("backend.url", backend!!.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
            // Clearing the property keeps the next test class from reaching this stopped server.
            System.clearProperty("backend.url")
        }
    }
}
