/*
 * Runs the splash against backend data in which one zone's rva is a string instead of a number.
 * The version check succeeds, but the zone fetch fails with the server error dialog. Retry fails
 * the same way and brings a new dialog, and cancel finishes the splash with no zones cached.
 */
package app.splash

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.lanrilor.Device
import com.lanrilor.RVAApplication
import com.lanrilor.ui.splash.SplashActivity
import com.vinci.radio.R
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
 * The splash when the server answers the version but its zone list cannot be read (a zone's "rva" is not a number).
 */
@RunWith(RobolectricTestRunner::class)
class SplashZoneFailureTest {

    private val app get() = RVAApplication.instance

    @Test
    fun aNewUserWithoutZonesIsOfferedRetryAndCancelClosesTheSplash() {
        Device.online()
        // No zones are cached at the start, so the splash must fetch them and hits the bad data.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java)).setup().get()

        val failed = Device.waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals(app.getString(R.string.global_error_server), failed.findViewById<TextView>(android.R.id.message)!!.text.toString())

        // Retry asks the server again, which fails again: the same offer comes back.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for a dialog other than the first, showing that retry raised a new offer instead
        // of leaving the old one open.
        val again = Device.waitFor { (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it !== failed } }!!
        assertNotSame(failed, again)

        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // If the wait gives up it returns null, which the elvis turns into false so the assertion
        // fails instead of throwing.
        assertTrue(Device.waitFor { splash.isFinishing.takeIf { it } } ?: false)
        assertNull(shadowOf(splash).nextStartedActivity)
        // The failed fetch stored nothing.
        runBlocking { assertNull(splash.viewModel.userRepository.getZone()) }
    }

    companion object {
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            val data = Files.createTempFile("backend-bad-zones", ".json")
            // replaceFirst alters only the first zone's rva; one unreadable value is enough to
            // make the whole list fail.
            Files.writeString(data, Files.readString(BackendServer.defaultData()).replaceFirst("\"rva\": 1", "\"rva\": \"yes\""))
            backend = BackendServer.start(0, data)
            // Points the app at this server; the property is cleared again after the class.
            System.setProperty("backend.url", backend!!.url())
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            backend?.stop()
            System.clearProperty("backend.url")
        }
    }
}
