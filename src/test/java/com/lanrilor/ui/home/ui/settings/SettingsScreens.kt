package com.lanrilor.ui.home.ui.settings

import com.lanrilor.Device
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanrilor.AppHost
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The main screen on its settings tab, as a user reaches it: the bottom bar's settings item, then a row of the list.
 */
class SettingsScreens(online: Boolean = true) {
    val activity: MainActivity

    init {
        Device.online(online)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.activityMainBottomNav).selectedItemId = R.id.navigation_settings
        idle()
    }

    /** The fragment the navigation host shows now. */
    fun current(): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Clicks the settings row that shows [label] and returns the screen it opens. */
    fun open(label: Int): Fragment {
        val text = activity.getString(label)
        val row = rows().single { Device.texts(it).contains(text) }
        row.performClick()
        idle()
        return current()
    }

    /** The rows of the settings list. */
    fun rows(): List<View> {
        val list = current().requireView().findViewById<RecyclerView>(R.id.recyclerSettings)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    companion object {
        fun startBackend(): BackendServer = AppHost.startBackend()

        fun idle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }

        /** Polls (idling the main looper) until [value] gives non-null, for at most five seconds. */
        fun <T> waitFor(what: String, value: () -> T?): T {
            val deadline = System.currentTimeMillis() + 5000
            while (true) {
                idle()
                value()?.let { return it }
                if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }

        /** The dialog up on screen that shows [text], once there is one (other screens' dialogs may be up too). */
        fun dialogWith(text: String): Dialog = waitFor("a dialog with \"$text\"") {
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && text in Device.texts(it.window?.decorView) }
        }

        /** Clicks the view under [root] that shows [text]. */
        fun click(root: View, text: String) {
            fun find(v: View): View? {
                if (v.visibility != View.VISIBLE) return null
                if (v is TextView && v.text.toString() == text) return v
                if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
                return null
            }
            (find(root) ?: throw AssertionError("no \"$text\" in ${Device.texts(root)}")).performClick()
            idle()
        }
    }
}
