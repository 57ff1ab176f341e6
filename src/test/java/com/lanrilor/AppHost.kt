package com.lanrilor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import backend.BackendServer
import com.lanrilor.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The host's part of a start, as a device would do it: it starts the backend stand-in and points the app at it,
 * creates the launcher activity, then starts each activity that the app asks for, and reports every screen
 * (activity or fragment) that the app shows with the texts on it.
 */
class AppHost(private val report: (String) -> Unit) {
    val screens = mutableListOf<String>()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Starts the launcher activity and follows the app's own routing for at most [seconds]. */
    fun start(seconds: Int = 20): Activity {
        // The device is on a network that reaches the internet (here, the backend stand-in).
        Device.online()
        var intent: Intent? = Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
        var current: Activity? = null
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (intent != null && System.currentTimeMillis() < deadline) {
            current = launch(intent)
            intent = null
            while (intent == null && System.currentTimeMillis() < deadline) {
                // The main looper's clock moves with real time, so the app's delays run out as on a device.
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                intent = shadowOf(current).nextStartedActivity
                showDialogs()
            }
        }
        return current!!
    }

    private fun launch(intent: Intent): Activity {
        val component = intent.component ?: error("no activity for $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent)
        controllers += controller
        val activity = controller.get()
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = show(f.javaClass.name, f.view)
            }, true)
        }
        // A launch from the launcher or a notification has no saved state.
        controller.setup()
        shadowOf(Looper.getMainLooper()).idle()
        show(type.name, activity.window.decorView)
        return activity
    }

    private var dialogsShown = 0

    /** Reports each dialog that the app has shown since the last look. */
    private fun showDialogs() {
        val dialogs = ShadowDialog.getShownDialogs()
        while (dialogsShown < dialogs.size) {
            val dialog = dialogs[dialogsShown++]
            show(dialog.javaClass.name, dialog.window?.decorView)
        }
    }

    private fun show(name: String, root: View?) {
        screens += name
        val texts = mutableListOf<String>()
        collect(root, texts)
        report("screen: $name" + texts.joinToString("") { "\n    $it" })
    }

    private fun collect(view: View?, texts: MutableList<String>) {
        if (view == null || view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString().replace('\n', ' ')
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }

    companion object {
        /** Starts the backend stand-in and points the app at it; call before the application is created. */
        fun startBackend(): BackendServer = BackendServer.start(0).also { System.setProperty("backend.url", it.url()) }
    }
}
