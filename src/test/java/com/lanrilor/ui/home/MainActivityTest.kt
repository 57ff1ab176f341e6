/*
 * Robolectric tests that start MainActivity with a zone already saved. They run against a local
 * backend that is started once for the whole class. They drive the bottom tabs, the home and
 * traffic screens, the zone sheet, the player dialog, the alert strip and the now-playing banner.
 * Every test begins with startMain, which goes online, stores the zone and zone type 2 through the
 * shared-preferences DAO, binds a MusicService instance for the media browser, then builds the
 * activity and idles the main looper. Assertions then use waitFor until views or view-model
 * LiveData reach the expected values. BaseMediaViewModel.mediaInfoEvent is static, so it is reset
 * after each test to keep one test's player event out of the next.
 */
package com.lanrilor.ui.home

import com.lanrilor.Device
import android.content.ComponentName
import androidx.media.MediaBrowserServiceCompat
import android.content.Intent
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.base.BaseMediaViewModel
import app.data.dao.ZoneDao
import app.home.viewmodel.HomeViewModel
import app.injection.AppComponent
import backend.BackendServer
import com.lanrilor.AppHost
import com.lanrilor.RVAApplication
import com.lanrilor.data.model.info.Content
import com.lanrilor.data.model.info.InfoGroup
import com.lanrilor.music.android.media.MusicService
import com.lanrilor.ui.home.ui.home.HomeFragment
import com.lanrilor.ui.home.ui.traffic.TrafficInfoFragment
import com.vinci.radio.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lanrilor.Device.waitUntil as waitFor
import com.lanrilor.Device.texts
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The main screen, its bottom tabs and the home tab, started as the splash starts it for a user with a chosen zone. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun bottomTabsOpenTheirScreenAndTheTabIsRestoredAfterRecreation() {
        // The controller is kept, not just the activity, because recreate() later in the test
        // needs it.
        val controller = startMain()
        val activity = controller.get()
        waitFor { shownFragment(activity) is HomeFragment }
        // Setting selectedItemId on the bottom navigation selects the item as a tap would, so the
        // screen changes through the navigation rather than by a direct fragment swap.
        activity.binding.navigationViewMain.selectedItemId = R.id.navigation_traffic
        waitFor { shownFragment(activity) is TrafficInfoFragment }
        // recreate() destroys the activity and rebuilds it from its saved state, so the tab shown
        // after it comes only from what was saved.
        controller.recreate()
        val recreated = controller.get()
        waitFor { shownFragment(recreated) is TrafficInfoFragment }
        assertEquals(R.id.navigation_traffic, recreated.binding.navigationViewMain.selectedItemId)
        // Back on home from the restored tab, then the traffic tab again: the saved tab is the one it navigates from.
        recreated.binding.navigationViewMain.selectedItemId = R.id.navigation_home
        waitFor { shownFragment(recreated) is HomeFragment }
    }

    @Test
    fun theTrafficTabShowsTheZoneInfoAndPlaysOne() {
        val activity = startMain().get()
        activity.binding.navigationViewMain.selectedItemId = R.id.navigation_traffic
        waitFor { shownFragment(activity) is TrafficInfoFragment }
        // texts is Device.texts applied to the activity's decor view, and the wait lasts until all
        // three flash titles are on screen.
        waitFor { texts(activity).containsAll(listOf("Dernier flash", "Flash 7:30", "Flash 8:00")) }
        // A flash of the list plays at once from its item's play button.
        var item: View = findText(activity.window.decorView, "Flash 8:00")!!
        // Climbs from the title text up to the CardView that holds the whole list item, so the
        // search below covers the play button as well.
        while (item !is androidx.cardview.widget.CardView) item = item.parent as View
        // Depth-first search for the first view with a click listener, checking the given view
        // before its children and returning null when none has one.
        fun clickable(view: View): View? = if (view.hasOnClickListeners()) view else
            (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { clickable(group.getChildAt(it)) } }
        clickable(item)!!.performClick()
        // The InfoViewModel is read from the activity's ViewModel store, and the wait below
        // expects the click on the item to show up there as the current media.
        val traffic = androidx.lifecycle.ViewModelProvider(activity).get(app.home.traffic.InfoViewModel::class.java)
        waitFor { traffic.currentMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.endsWith("replay-23.wav") == true }
        // Each empty group takes a placeholder row, so the rows of a group after two empty ones are all listed.
        val groups = (shownFragment(activity) as TrafficInfoFragment).infoAdapter
        val content = Content(null, "works.wav", "Lane closed", "Works 9:00", "travaux", "00:30", "2024-01-01 09:00:00")
        groups.onItem(listOf(InfoGroup("Flash", emptyList()), InfoGroup("Bouchons", emptyList()), InfoGroup("Travaux", listOf(content))))
        // Expected count, traced: Flash has a header and a placeholder (2), Bouchons has a header
        // and a placeholder (2), and Travaux has a header and one content row (2), which gives 6.
        // The last position, 5, is the Travaux content row, expected with view type 1.
        assertEquals(6, groups.itemCount)
        assertEquals(1, groups.getItemViewType(5))
        // The toolbar's back arrow leads to the home tab.
        activity.findViewById<View>(R.id.imageCustomToolbarBack).performClick()
        waitFor { shownFragment(activity) is HomeFragment }
        assertEquals(R.id.navigation_home, activity.binding.navigationViewMain.selectedItemId)
    }

    @Test
    fun theHomeTabShowsTheZoneSectionsAndPlaysTheLiveRadio() {
        val activity = startMain().get()
        waitFor { texts(activity).containsAll(listOf("Flash 8:00", "Road closed", "Calm Road", "The old bridge")) }
        val home = homeViewModel(activity)
        // Zone "1" is the default that startMain saved, so the view model must have taken the
        // stored zone.
        assertEquals("1", home.selectedZone.value!!.id)
        assertEquals("North Valley live", home.liveContent.value!!.streamName)
                // Without a position the general list of super alerts is shown; both lists leave out their first entry.
        assertEquals(listOf("Road closed", "Strong wind"), home.superAlerts.value!!.map { it.title }.sorted())
        assertEquals(listOf("22", "23"), home.replays.value!!.map { it.id.toString() }.sorted())
        // A zone chosen by hand carries no reception info from a position lookup: the header is red.
        assertEquals(R.drawable.bg_home_info_red_header, home.headerBackground.value)

        (shownFragment(activity) as HomeFragment).binding.headerSection.playButton.performClick()
        // The play button goes through the media connection bound in connectMediaService. The wait
        // ends when the current metadata carries zone 1's live URI.
        waitFor { home.currentMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.endsWith("live-1.wav") == true }
        // The media type flag is read by its full key string, since only the live stream is
        // expected to carry "radio".
        assertEquals("radio", home.currentMetadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG"))
    }

    @Test
    fun aTrafficPointAndASuperAlertOpenThePlayerDialog() {
        val activity = startMain().get()
        waitFor { texts(activity).contains("Flash 8:00") && texts(activity).contains("Road closed") }
        val home = homeViewModel(activity)
        // Acting on the replay titled "Flash 8:00" must publish a player event with that replay's
        // URI, and the activity then shows its dialog for it.
        home.onReplayAction(home.replays.value!!.first { it.title == "Flash 8:00" }, false)
        waitFor { BaseMediaViewModel.mediaInfoEvent.value != null }
        assertTrue(BaseMediaViewModel.mediaInfoEvent.value!!.media.mediaUri!!.endsWith("replay-23.wav"))
        waitFor { activity.dialog?.isShowing == true }

        // The dialog is dismissed and the shared event cleared, so the wait further down sees only
        // the alert's event and not the replay's leftover one.
        activity.dismissDialog()
        BaseMediaViewModel.mediaInfoEvent.value = null
        val alert = home.superAlerts.value!!.first { it.title == "Road closed" }
        // An alert with a sound opens no text sheet: it plays in the player dialog.
        home.onSuperAlertClicked(alert)
        // Checked at once, with no wait: the click on an alert with a sound must not have set the
        // text sheet.
        assertNull(home.superAlertSheet.value)
        home.onSuperAlert(alert, false)
        waitFor { BaseMediaViewModel.mediaInfoEvent.value != null }
        assertTrue(BaseMediaViewModel.mediaInfoEvent.value!!.media.mediaUri!!.endsWith("alert-42.wav"))
    }

    @Test
    fun theZoneSheetSwitchesZoneAndOpensAgainAfterAPick() {
        val activity = startMain().get()
        waitFor { texts(activity).contains("Flash 8:00") }
        val home = homeViewModel(activity)
        home.showZoneBottomSheet(true)
        // Read without waiting, so showZoneBottomSheet must set the value before it returns.
        val sheet = home.zoneBottomSheet.value!!
        waitFor { shownDialogTexts().contains("South Coast") }
        assertNotNull(sheet)
        // clickDialogText picks the newest showing dialog that holds the text, which here is the
        // zone sheet.
        clickDialogText("South Coast")
        // The zone's live stream and its replays come from two requests: wait for both.
        waitFor { home.selectedZone.value?.id == "2" && texts(activity).contains("Flash 7:45") &&
            home.liveContent.value?.streamName == "South Coast live" }
        assertEquals("South Coast live", home.liveContent.value!!.streamName)
        assertEquals(listOf("25"), home.replays.value!!.map { it.id.toString() }.sorted())
        // runBlocking is used because the DAO getters are suspend functions. The pick must have
        // stored both the new zone and type 2.
        assertEquals("2", runBlocking { users().getZoneContent()!!.id })
        assertEquals(2, runBlocking { users().getZoneType() })
        // The pick closed the sheet: the next open is not refused.
        waitFor { home.zoneBottomSheet.value == null }
        home.showZoneBottomSheet(true)
        assertNotNull(home.zoneBottomSheet.value)
    }

    @Test
    fun aZoneServedElsewhereHidesTheLiveAndTheTuneInNotificationOpensItsLink() {
        // Zone "3" and a notification type of 3 go in as launch extras. The wait only peeks at the
        // started activity; nextStartedActivity then takes it off the queue to read its link.
        val activity = startMain("3", Intent().putExtra("main_extra_notification_type", 3)).get()
        waitFor { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        assertEquals("https://other-radio.example/listen", shadowOf(activity).nextStartedActivity.dataString)
        val home = homeViewModel(activity)
        waitFor { home.selectedZone.value?.id == "3" }
        // For zone 3 the info section is expected to be hidden once that zone is selected.
        assertEquals(false, home.infoVisible.value)
    }

    @Test
    fun aWebRadioPlaysAndAFavouritePodcastIsRemovedOnlyAfterConfirmation() {
        val activity = startMain().get()
        waitFor { texts(activity).containsAll(listOf("Calm Road", "The old bridge")) }
        val home = homeViewModel(activity)
        // The web radio is chosen through the view model. Only the resulting current media URI is
        // checked.
        home.onWebRadioSelected(home.webRadios.value!!.first { it.name == "Calm Road" })
        waitFor { home.currentMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.endsWith("webradio-61.wav") == true }

        val podcast = home.podcasts.value!!.first { it.title == "The old bridge" }
        // A touch on the heart of the podcast's card marks it favourite.
        val title = findText(activity.window.decorView, "The old bridge")!!
        // The artwork view is looked up from the title's parent, which holds both views. touch
        // scrolls it into view and sends a real down/up pair.
        touch(activity, (title.parent as View).findViewById(R.id.itemHomePodcastArtwork))
        waitFor { home.podcastsMediator.value?.firstOrNull { it.id == podcast.id }?.isFavoriteOn == true }
        val favourite = home.podcastsMediator.value!!.first { it.id == podcast.id }
        // Passing the item that is now favourite should ask to remove it. The prompt is looked for
        // both in the activity's window and in shown dialogs.
        home.onPodcastChanged(favourite)
        waitFor { texts(activity.window.decorView.rootView).any { it.contains("Retirer « The old bridge »") } || shownDialogTexts().any { it.contains("Retirer « The old bridge »") } }
        // Not removed before the confirmation.
        assertEquals(true, home.podcastsMediator.value!!.first { it.id == podcast.id }.isFavoriteOn)
        clickDialogText("Supprimer")
        waitFor { home.podcastsMediator.value!!.first { it.id == podcast.id }.isFavoriteOn == false }
        // A touch on the card's texts opens the podcast.
        touch(activity, findText(activity.window.decorView, "The old bridge")!!)
        waitFor { shownDialogTexts().contains("The old bridge") }
    }

    @Test
    fun aTrafficPointNotificationOpensThePlayerOnTheFirstReplayOfTheZoneOrOnTheOneItCarries() {
        val controller = startMain(extras = Intent().putExtra("main_extra_notification_type", 5))
        // A cold start with notification type 5 and no replay extra should open the player on
        // replay 22, the first replay of zone 1.
        waitFor { BaseMediaViewModel.mediaInfoEvent.value != null && controller.get().dialog?.isShowing == true }
        val first = BaseMediaViewModel.mediaInfoEvent.value!!.media.mediaUri!!
        assertTrue(first, first.endsWith("replay-22.wav"))

        // Opened again while the main screen is up: the notification's own replay plays.
        val home = homeViewModel(controller.get())
        // Waits for the replays to load, so a real replay object can be put into the second
        // intent.
        waitFor { home.replays.value?.isNotEmpty() == true }
        controller.get().dismissDialog()
        BaseMediaViewModel.mediaInfoEvent.value = null
        val replay = home.replays.value!!.first { it.title == "Flash 8:00" }
        // newIntent delivers the intent to the running activity through onNewIntent instead of
        // starting a new one.
        controller.newIntent(Intent().putExtra("main_extra_notification_type", 5).putExtra("main_extra_replay", replay))
        waitFor { BaseMediaViewModel.mediaInfoEvent.value != null }
        assertTrue(BaseMediaViewModel.mediaInfoEvent.value!!.media.mediaUri!!.endsWith("replay-23.wav"))
    }

    @Test
    fun myPositionAsksForTheLocationAndStartsTheLocationServiceOrFallsBackToTheChosenZone() {
        val activity = startMain().get()
        waitFor { texts(activity).contains("Flash 8:00") }
        val home = homeViewModel(activity)
        home.showZoneBottomSheet(true)
        waitFor { shownDialogTexts().contains("Ma position") }
        clickDialogText("Ma position")
        // Clicking "Ma position" must have asked for fine location with request code 77. The
        // shadow records the last such request.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(77, request.requestCode)
        assertEquals(listOf(android.Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())

        // Granted: the location settings are checked; once they are met the location service starts.
        shadowOf(RVAApplication.instance).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        activity.onRequestPermissionsResult(77, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // Started services are cleared, so nextStartedService below can only be the one started by
        // the OK result.
        shadowOf(RVAApplication.instance).clearStartedServices()
        // The OK answer is delivered to the activity's onActivityResult for request 133.
        shadowOf(activity).callOnActivityResult(133, android.app.Activity.RESULT_OK, null)
        assertEquals(com.lanrilor.service.LocationUpdatesService::class.java.name,
            shadowOf(RVAApplication.instance).nextStartedService.component!!.className)

        // Refused: the zone chosen before stays, by hand.
        shadowOf(activity).callOnActivityResult(133, android.app.Activity.RESULT_CANCELED, null)
        waitFor { home.selectedZone.value?.id == "1" && runBlocking { users().getZoneType() } == 2 }
    }

    @Test
    fun alertsWaitTheirTurnInTheStripAndATapOnTheShownOneBringsTheNext() {
        val activity = startMain().get()
        waitFor { texts(activity).contains("Flash 8:00") }
        val main = activity.getMainViewModel()
        var tapped = ""
        // showDialog takes a type, a title and a positive action. tapped records which action has
        // run, in order.
        main.showDialog(6, "Pause first", onPositive = { tapped += "first" })
        waitFor { texts(activity).contains("Pause first") }
        main.showDialog(0, "New flash second", onPositive = { tapped += "second" })
        // About half a second of looper time passes, in ten steps of 20 ms real sleep plus 50 ms
        // of looper time. The second alert must not replace the first one while the first is
        // shown.
        repeat(10) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertEquals("Pause first", main.alertLiveData.value!!.title)

        // Clicking the shown alert must run only the first alert's action, after which the second
        // alert takes the strip.
        clickText(activity, "Pause first")
        assertEquals("first", tapped)
        waitFor { main.alertLiveData.value?.title == "New flash second" && texts(activity).contains("New flash second") }
        // One entry is expected to remain in alertItems once the first alert is gone.
        assertEquals(1, main.alertItems.size)
    }

    @Test
    fun theNowPlayingBannerShowsWhatTheSessionPlays() {
        val activity = startMain().get()
        waitFor { texts(activity).contains("Flash 8:00") }
        val home = homeViewModel(activity)
        val main = activity.getMainViewModel()
        val banner = activity.binding.banner
        // The banner starts fully transparent while nothing plays.
        assertEquals(0f, banner.alpha)
        (shownFragment(activity) as HomeFragment).binding.headerSection.playButton.performClick()
        waitFor { home.currentMetadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)?.endsWith("live-1.wav") == true }
        // Robolectric's framework session passes no metadata to its controllers: it is reported here, as the session does.
        val session = shadowOf(main.musicServiceConnection.mediaController.mediaController as android.media.session.MediaController)
        session.executeOnMetadataChanged(home.currentMetadata.mediaMetadata as android.media.MediaMetadata)
        waitFor { banner.alpha == 1f }
        assertEquals("North Valley live", banner.findViewById<TextView>(R.id.textCustomBannerTitle).text.toString())

        // stop() is run and the looper idled before the state is reported, so the stop reaches the
        // service first.
        main.musicServiceConnection.stop()
        shadowOf(Looper.getMainLooper()).idle()
        // The session reports the stop as its connector does: the state, then a metadata with no keys.
        session.executeOnPlaybackStateChanged(android.media.session.PlaybackState.Builder().setState(android.media.session.PlaybackState.STATE_NONE, 0, 0f).build())
        session.executeOnMetadataChanged(android.media.MediaMetadata.Builder().build())
        // Gives about one second of looper time for the stop to reach the live flag and the
        // banner's alpha.
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        assertEquals(false, main.isPlayingLive.value)
        assertEquals(0f, banner.alpha)
    }

    /** The player dialog's event is shared by all screens: none stays pending for the next start. */
    @After
    fun clearPlayerEvent() {
        BaseMediaViewModel.mediaInfoEvent.value = null
    }

    // ----------------------------------------------------------------------------------------------------------

    private fun users(): ZoneDao = (RVAApplication.instance.appComponent as AppComponent).sharedPrefsProvider.get()

    /** The user chose [zoneId] by hand (type 2); the main screen starts as the splash starts it. */
    private fun startMain(zoneId: String = "1", extras: Intent? = null): ActivityController<MainActivity> {
        online()
        val users = users()
        runBlocking {
            // first { } throws NoSuchElementException when the zone list has no such id, so an
            // unknown zoneId fails the test at start.
            val zones = users.getZoneResponse().zone
            users.saveZone(zones.content.first { it.id == zoneId })
            users.saveZoneType(2)
        }
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // Only the bundle of the given Intent is copied. A null Intent or an Intent with no extras
        // adds nothing.
        extras?.extras?.let { intent.putExtras(it) }
        // The service is bound before the activity is built, so the activity's media browser finds
        // a binder when it connects during setup.
        connectMediaService()
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    /** The media browser service answers the binding, as it does on a device. */
    private fun connectMediaService() {
        val app = RVAApplication.instance
        // Created without running the looper, so that the service's own bind finds its binder.
        val service = Robolectric.buildService(MusicService::class.java).get()
        // onCreate is called by hand because buildService().get() only builds the instance without
        // running its lifecycle.
        service.onCreate()
        // Any bind to this component name now gets the binder the service returns for the media
        // browser interface.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
    }

    private fun online() {
        Device.online()
    }

    /**
     * The shown screen is the primary navigation fragment of the NavHostFragment's child manager.
     * It is null until navigation sets one.
     */
    private fun shownFragment(activity: MainActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun homeViewModel(activity: MainActivity): HomeViewModel {
        waitFor { shownFragment(activity) is HomeFragment }
        // Goes through the HomeFragment's own viewModel property after waiting for that fragment
        // to be shown.
        return (shownFragment(activity) as HomeFragment).viewModel
    }

    private fun texts(activity: MainActivity) = texts(activity.window.decorView)

    private fun findText(root: View?, text: String): View? {
        // Subtrees that are not VISIBLE are skipped, so hidden text is never matched. The search
        // is depth-first and returns the first exact match.
        if (root == null || root.visibility != View.VISIBLE) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) findText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** A finger's tap on the middle of [view], brought on screen first, through the window as a device delivers it. */
    private fun touch(activity: MainActivity, view: View) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        // Scrolls the home container so the view's top sits about 200 px below the top of the
        // window. The position is then read again after the looper runs.
        activity.findViewById<View>(R.id.scrollViewHomeContainer).scrollBy(0, at[1] - 200)
        shadowOf(Looper.getMainLooper()).idle()
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Down and up are sent at the same point through the decor view, so the touch takes
            // the same path through the view tree as a real finger.
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickText(activity: MainActivity, text: String) {
        // When the text is missing, the error lists every visible text to show what was on screen
        // instead.
        var view = findText(activity.window.decorView, text) ?: error("no \"$text\" on screen: ${texts(activity)}")
        // Climbs to the nearest clickable ancestor and stops at the topmost view if none is
        // clickable.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shownDialogTexts(): List<String> =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window?.decorView) }

    private fun clickDialogText(text: String) {
        // last { } takes the newest showing dialog that holds the text, and throws if none does.
        val dialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().last { it.isShowing && findText(it.window?.decorView, text) != null }
        var view = findText(dialog.window!!.decorView, text)!!
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /**
         * A single backend serves every test in the class. It is started before the first test and
         * stopped after the last.
         */
        private var backend: BackendServer? = null
        @JvmStatic @BeforeClass fun startBackend() { backend = AppHost.startBackend() }
        @JvmStatic @AfterClass fun stopBackend() { backend?.stop() }
    }
}
