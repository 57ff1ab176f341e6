/*
 * Tests the legal notice screen's WebView under Robolectric, where no page is fetched, so the page
 * callbacks of the app's WebViewClient are called by hand. One test checks the load, JavaScript,
 * the visibility switch between the view and the progress bar, and links staying in the view.
 * Another checks that a failed page shows a server error and returns to the settings list. A third
 * checks that offline nothing is loaded and a network dialog shows.
 */
package com.lanrilor.ui.home.ui.settings.legal

import android.view.View
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanrilor.ui.home.ui.settings.SettingsFragment
import backend.BackendServer
import com.lanrilor.ui.home.ui.settings.SettingsScreens
import com.vinci.radio.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LegalNoticeFragmentTest {

    @Test
    fun theNoticeLoadsInTheWebViewAndTheProgressEndsWithThePage() {
        val screen = SettingsScreens().open(R.string.settings_legal_notice)
        val web = screen.requireView().findViewById<WebView>(R.id.webViewLegalNotice)
        val progress = screen.requireView().findViewById<View>(R.id.fragmentLegalNoticeProgressBar)
        // lastLoadedUrl is the last address passed to loadUrl.
        assertEquals("https://app.example/application/cgu", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // The progress bar is visible before any page callback has run.
        assertEquals(View.VISIBLE, progress.visibility)

        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, "https://app.example/application/cgu", null)
        // The view is hidden while the page loads.
        assertEquals(View.INVISIBLE, web.visibility)
        client.onPageFinished(web, "https://app.example/application/cgu")
        // Idling lets any update posted by onPageFinished run before the checks.
        SettingsScreens.idle()
        assertEquals(View.VISIBLE, web.visibility)
        // The progress bar is gone, not just invisible.
        assertEquals(View.GONE, progress.visibility)

        // A link in the notice opens in the same view.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://app.example/application/privacy"))
        // The link is loaded into the same view, so it becomes the last loaded address.
        assertEquals("https://app.example/application/privacy", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun aPageThatFailsIsReportedThenTheScreenLeft() {
        val screens = SettingsScreens()
        val screen = screens.open(R.string.settings_legal_notice)
        val web = screen.requireView().findViewById<WebView>(R.id.webViewLegalNotice)
        // This is a minimal main-frame GET request, since the error callback takes one.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://app.example/application/cgu")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "net::ERR_NAME_NOT_RESOLVED"
        }
        shadowOf(web).webViewClient.onReceivedError(web, request, error)
        // After the error, the client has loaded an empty address into the view.
        assertEquals("", shadowOf(web).lastLoadedUrl)
        // dialogWith waits up to five seconds for a dialog showing the text and fails if none
        // appears.
        val dialog = SettingsScreens.dialogWith(screens.activity.getString(R.string.global_error_server))
        SettingsScreens.click(dialog.window!!.decorView, screens.activity.getString(R.string.global_ok))
        SettingsScreens.waitFor("back on the settings list") { screens.current() as? SettingsFragment }
    }

    @Test
    fun withoutANetworkNothingIsRequestedAndTheUserIsTold() {
        // The screens are built with the device offline.
        val screens = SettingsScreens(online = false)
        val screen = screens.open(R.string.settings_legal_notice)
        val web = screen.requireView().findViewById<WebView>(R.id.webViewLegalNotice)
        // A null value means loadUrl was never called.
        assertNull(shadowOf(web).lastLoadedUrl)
        val message = screens.activity.getString(R.string.global_error_unavailable_network)
        // The lookup is the assertion: it times out if no dialog shows the message.
        SettingsScreens.dialogWith(message)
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
