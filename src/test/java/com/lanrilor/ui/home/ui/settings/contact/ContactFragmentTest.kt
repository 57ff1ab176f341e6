/*
 * Tests the contact form reached from the settings list. A valid address and message are posted to
 * the backend, and the user is thanked and taken back. A bad address or a blank message shows its
 * error and nothing is posted. fill types both fields and taps submit. posts() reads what the
 * backend recorded, and each test counts the posts already there first, because one server serves
 * the whole class.
 */
package com.lanrilor.ui.home.ui.settings.contact

import android.view.View
import android.widget.EditText
import backend.BackendServer
import com.lanrilor.ui.home.ui.settings.SettingsFragment
import com.lanrilor.ui.home.ui.settings.SettingsScreens
import com.vinci.radio.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContactFragmentTest {

    /**
     * Idles between typing and submitting, so any work the edits post to the main looper runs
     * before the click.
     */
    private fun fill(view: View, email: String, message: String) {
        view.findViewById<EditText>(R.id.fragmentContactInputEditText).setText(email)
        view.findViewById<EditText>(R.id.fragmentContactSearchEditText).setText(message)
        SettingsScreens.idle()
        view.findViewById<View>(R.id.fragmentContactSubmitButton).performClick()
        SettingsScreens.idle()
    }

    /**
     * Keeps only the recorded requests that have a "post" key. The !! needs startBackend to have
     * run.
     */
    private fun posts() = backend!!.recorded().filter { it.containsKey("post") }

    @Test
    fun theMessageIsPostedAndTheUserThanked() {
        val screens = SettingsScreens()
        val view = screens.open(R.string.settings_contact).requireView()
        val before = posts().size
        fill(view, "driver@example.org", "Road sign missing at exit 12")
        // singleOrNull keeps the wait going until exactly one new post exists. Two new posts would
        // also keep it waiting until the timeout.
        val post = SettingsScreens.waitFor("the contact post") { posts().drop(before).singleOrNull() }
        assertEquals("message", post["post"])
        assertEquals("Road sign missing at exit 12", post["content"])
        assertEquals("driver@example.org", post["email"])
        val thanks = screens.activity.getString(R.string.contact_msg_sent_success)
        // Its button closes the form.
        SettingsScreens.click(SettingsScreens.dialogWith(thanks).window!!.decorView, screens.activity.getString(R.string.global_ok))
        // as? gives null on any other screen, so the wait ends only on the settings list.
        SettingsScreens.waitFor("back on the settings list") { screens.current() as? SettingsFragment }
    }

    @Test
    fun aBadAddressOrABlankMessageIsShownAndNothingSent() {
        val view = SettingsScreens().open(R.string.settings_contact).requireView()
        // These two views serve as the address error and the message error below.
        val emailError = view.findViewById<View>(R.id.fragmentContactStatusText)
        val messageError = view.findViewById<View>(R.id.fragmentContactMessageText)
        val before = posts().size
        // An address must start with a letter and have a dot after its @.
        for ((email, message) in listOf("1driver@example.org" to "Hello", "driver@example" to "Hello")) {
            // The first address starts with a digit, and the second has no dot after its @. Each
            // time, only the address error shows, and the message error stays invisible rather
            // than gone.
            fill(view, email, message)
            assertEquals(View.VISIBLE, emailError.visibility)
            assertEquals(View.INVISIBLE, messageError.visibility)
        }
        // A message of spaces only counts as blank.
        fill(view, "driver@example.org", "   ")
        assertEquals(View.INVISIBLE, emailError.visibility)
        assertEquals(View.VISIBLE, messageError.visibility)
        // 200 ms of real time, then an idle, give any send made off the main thread time to reach
        // the backend before the count is compared.
        Thread.sleep(200)
        SettingsScreens.idle()
        assertEquals(before, posts().size)
    }

    companion object {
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
