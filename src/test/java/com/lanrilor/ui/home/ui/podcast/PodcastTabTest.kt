/*
 * Runs the podcast tab of MainActivity under Robolectric, against a BackendServer that the
 * companion starts once for the whole class. Before each test, setUp loads the zones, saves zone
 * "1" and zone type 2. Each test then calls openPodcastTab, which builds the activity, opens the
 * tab and returns the activity-scoped PodcastViewModel. From there, navigateTo sends UiEvents
 * through a view model, runs the main looper and checks which fragment the navigation host shows;
 * model fetches that fragment's own view model. The activity field is set only by openPodcastTab,
 * so screen(), navigateTo and onBackPressed all need it to have run first. Loading happens off the
 * main thread, so waitFor polls until a condition holds before the tests assert.
 */
package com.lanrilor.ui.home.ui.podcast

import com.lanrilor.Device
import android.content.ComponentName
import android.content.Intent
import androidx.media.MediaBrowserServiceCompat
import app.media.session.MediaServiceClient
import app.music.dialog.CustomBottomSheetPodcast
import com.lanrilor.music.android.media.MusicService
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data.dao.PodcastDao
import app.data.dao.ZoneDao
import app.history.list.ProximityViewModel
import app.home.category.details.DetailsCategoryViewModel
import app.home.podcast.favorites.FavoritesViewModel
import app.injection.AppComponent
import app.podcast.category.CategoriesViewModel
import app.podcast.history.HistoryViewModel
import app.podcast.viewmodel.PodcastViewModel
import app.state.LoadingState
import app.state.UiEvent
import backend.BackendServer
import com.lanrilor.RVAApplication
import com.lanrilor.ui.home.MainActivity
import com.lanrilor.ui.home.ui.podcast.category.CategoryFragment
import com.lanrilor.ui.home.ui.podcast.category.details.DetailsCategoryFragment
import com.lanrilor.ui.home.ui.podcast.favorites.FavoritesFragment
import com.lanrilor.ui.home.ui.podcast.history.HistoryFragment
import com.lanrilor.ui.home.ui.podcast.proximity.ProximityFragment
import com.vinci.radio.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import com.lanrilor.Device.idleUntil as waitFor
import com.lanrilor.AppHost
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The podcast tab of the main screen, as the app joins it: MainActivity's navigation, the fragments
 * AppComponent injects and their view models, against the backend stand-in (zone 1 picked by hand).
 */
@RunWith(RobolectricTestRunner::class)
class PodcastTabTest {

    /**
     * The application's injection component, read from RVAApplication.instance; its providers
     * supply the DAOs below.
     */
    private lateinit var component: AppComponent
    /**
     * Zone storage, taken from sharedPrefsProvider. The proximity test also uses it to switch the
     * zone type and set a location.
     */
    private lateinit var zones: ZoneDao
    /**
     * Used to check the stored favourites directly, without going through any screen.
     */
    private lateinit var podcasts: PodcastDao
    /**
     * Assigned only in openPodcastTab.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        Device.online()
        component = RVAApplication.instance.appComponent as AppComponent
        zones = component.sharedPrefsProvider.get()
        podcasts = component.podcastRepositoryProvider.get()
        // The zone steps run in order and finish before any test builds the activity, so the tab
        // starts with zone 1 already saved.
        runBlocking {
            zones.getZoneResponse()
            // getZone() is read after getZoneResponse(). The !! and first make setup fail at once
            // if there is no zone content or no zone with id "1".
            zones.saveZone(zones.getZone()!!.content.first { it.id == "1" })
            zones.saveZoneType(2)
        }
    }

    /**
     * setup() takes the activity through its lifecycle up to visible. idle() then runs the pending
     * navigation, so the assertion sees the tab rather than the start screen.
     */
    private fun openPodcastTab(): PodcastViewModel {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.handleNavigation(UiEvent.OpenPodcast)
        idle()
        assertTrue(screen() is PodcastFragment)
        // The view model is scoped to the activity, so it outlives moves to other screens and back
        // presses. The tests keep reading it after returning to the tab.
        return model(PodcastViewModel::class.java, activity)
    }

    /**
     * This is the destination the navigation host shows now, or null before one is set. The !!
     * throws if the host fragment is missing.
     */
    private fun screen(): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentMain)!!.childFragmentManager.primaryNavigationFragment

    /**
     * A Fragment owner gives a fragment-scoped view model. Any other owner is cast to
     * MainActivity, so anything else throws ClassCastException.
     */
    private fun <T : ViewModel> model(type: Class<T>, owner: Any): T = when (owner) {
        is Fragment -> ViewModelProvider(owner).get(type)
        else -> ViewModelProvider(owner as MainActivity).get(type)
    }

    /**
     * The event goes through the view model's navigate. idle() runs the fragment transaction, and
     * the reified F lets the is-check test the real type. On failure, the message names the
     * fragment that was found instead.
     */
    private inline fun <reified F : Fragment> navigateTo(vm: app.base.BaseMediaViewModel, event: UiEvent): F {
        vm.navigate(event)
        idle()
        val fragment = screen()
        assertTrue("on $fragment", fragment is F)
        return fragment as F
    }

    /**
     * Checks that all three sections load from the backend, that their rows reach the views, and
     * that pull-to-refresh clears the loading flag only once every section is done.
     */
    @Test
    fun thePodcastTabShowsTheReplayAndNativeCategoriesAndThePodcastsOfTheZone() {
        val vm = openPodcastTab()
        // All three conditions must hold together; asserting earlier could read a list that is
        // still empty or only partly loaded.
        waitFor("the sections") {
            vm.categories.value!!.isNotEmpty() && vm.recentCategories.value!!.isNotEmpty() &&
                vm.proximityState.value is LoadingState.LoadingInitialDone
        }
        // There is exactly one replay category, and the names come back in backend order.
        assertEquals(listOf("Morning show"), vm.categories.value!!.map { it.name })
        assertEquals(listOf("Road stories", "Safe driving"), vm.recentCategories.value!!.map { it.name })
        // Not located: the podcasts of the zone picked by hand.
        assertEquals(listOf(listOf(11, 13)), vm.proximityGroups.value!!.map { row -> row.map { it.id } })
        // The lists diff off the main thread before they show.
        waitFor("the rows", { "${texts(screen()!!.requireView())}" }) {
            // texts() walks the whole tree of the tab, so the names may come from any section.
            // containsAll ignores order and any extra rows.
            texts(screen()!!.requireView()).containsAll(listOf("Morning show", "Road stories", "The old bridge"))
        }

        // Pull to refresh: the three sections refresh and the indicator goes once the last one is done.
        val tab = screen() as PodcastFragment
        (tab.binding as app.ui.binding.PodcastLayoutBindingImpl).mboundView4__refreshListener.onRefresh()
        // This is read before any idling, so the flag must already be set when onRefresh returns.
        assertEquals(true, vm.loading.value)
        waitFor("the refresh") { vm.loading.value == false }
        // Both states end as RefreshingDone rather than LoadingInitialDone, which shows the
        // refresh path ran.
        assertEquals(listOf(LoadingState.RefreshingDone, LoadingState.RefreshingDone), listOf(vm.nearbyState.value, vm.proximityState.value))
    }

    /**
     * Opens the native category grid, filters it with a query, clears the query, then opens a
     * category's episodes and rebuilds that view.
     */
    @Test
    fun theCategoryGridIsSearchedByNameOrSubtitleAndACategoryListsItsEpisodes() {
        val home = openPodcastTab()
        // The grid is reached from the tab's view model, with the category key passed in the
        // event.
        val grid = navigateTo<CategoryFragment>(home, UiEvent.CategoryFragment2("podcasts_natif"))
        // This view model is scoped to the grid fragment, not to the activity.
        val categories = model(CategoriesViewModel::class.java, grid)
        waitFor("the native categories") { categories.allCategories.value!!.isNotEmpty() }
        assertEquals(listOf("Road stories", "Safe driving"), categories.filteredCategories.value!!.map { it.name })
        // Idling lets the RecyclerView bind its rows. findViewById then returns the first title in
        // the tree, which is the first row.
        idle()
        assertEquals("Road stories", grid.requireView().findViewById<TextView>(R.id.itemCategoryListTitleText).text.toString())

        // The query matches only "Safe driving", whose name does not contain it, so the filter
        // looks beyond the name.
        categories.searchQuery.value = "TIPS"
        idle()
        assertEquals(listOf("Safe driving"), categories.filteredCategories.value!!.map { it.name })
        // An empty query brings back both categories.
        categories.searchQuery.value = ""
        idle()
        assertEquals(2, categories.filteredCategories.value!!.size)

        // The first category, "Road stories", is also what queryText shows below.
        val details = navigateTo<DetailsCategoryFragment>(categories, UiEvent.OpenCategoryDetails(categories.allCategories.value!!.first()))
        val episodes = model(DetailsCategoryViewModel::class.java, details)
        waitFor("the episodes") { episodes.favoritesTrigger.value?.isNotEmpty() == true }
        assertEquals(listOf(11, 12), episodes.favoritesTrigger.value!!.map { it.id })
        assertEquals("Road stories", episodes.queryText.value)
        // The view is built again over the same view model, as after a rotation.
        details.parentFragmentManager.beginTransaction().detach(details).commitNow()
        details.parentFragmentManager.beginTransaction().attach(details).commitNow()
        // This is checked without waiting, so the list must already be held in the view model when
        // the view returns.
        assertEquals(listOf(11, 12), episodes.favoritesTrigger.value!!.map { it.id })
    }

    /**
     * Marks episode 12 as a favourite from a category. It then follows the favourite to the tab's
     * pager and the favourites list, and removes it there through the confirmation dialog.
     */
    @Test
    fun aFavouriteIsAddedAtOnceListedEverywhereAndRemovedAfterTheConfirmation() {
        val home = openPodcastTab()
        // recentCategories must be filled before first() is taken, otherwise first() throws on an
        // empty list.
        waitFor("the native categories") { home.recentCategories.value!!.isNotEmpty() }
        val details = navigateTo<DetailsCategoryFragment>(home, UiEvent.OpenCategoryDetails(home.recentCategories.value!!.first()))
        val episodes = model(DetailsCategoryViewModel::class.java, details)
        waitFor("the episodes") { episodes.favoritesTrigger.value?.isNotEmpty() == true }

        // On an episode that is not yet a favourite, onPodcastChanged marks it; the wait below
        // sees the flag set.
        episodes.onPodcastChanged(episodes.favoritesTrigger.value!!.first { it.id == 12 })
        waitFor("the favourite flag") { episodes.favoritesTrigger.value!!.single { it.id == 12 }.isFavoriteOn }

        // Back returns to the tab, whose activity-scoped view model is the one held as home.
        activity.onBackPressed()
        idle()
        assertTrue(screen() is PodcastFragment)
        // The comparison with listOf(12) also proves that no other podcast is in the pager.
        waitFor("the favourites pager") { home.podcastGroups.value!!.flatten().map { it.id } == listOf(12) }
        val favourites = navigateTo<FavoritesFragment>(home, UiEvent.ShowPodcastFavorites)
        val list = model(FavoritesViewModel::class.java, favourites)
        waitFor("the favourites list") { list.favoritePodcasts.value?.map { it.id } == listOf(12) }

        // Removing asks first; only the confirmation removes.
        list.onPodcastChanged(list.favoritePodcasts.value!!.single())
        // Idling lets the dialog show, so the latest one is the confirmation.
        idle()
        val confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // While the dialog is open, the DAO still holds the favourite.
        assertTrue(runBlocking { podcasts.isPodcastInFavoritesList(12) })
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the removal") { list.favoritePodcasts.value!!.isEmpty() }
        activity.onBackPressed()
        // Once back on the tab, the pager has no groups left at all.
        waitFor("the favourites pager emptied") { home.podcastGroups.value!!.isEmpty() }
    }

    /**
     * Plays podcast 13 from the zone's list in the player sheet. It checks the metadata sent, the
     * length, the elapsed time while playing and paused, the history entry, a favourite set from
     * the sheet, and the history screen.
     */
    @Test
    fun thePlayerSheetPlaysThePodcastAsAPodcastShowsItsLengthFavouritesAndWritesTheHistory() {
        // The media service is connected before the tab opens, so the app's client already talks
        // to it when the sheet starts playing.
        val client = connectMediaService()
        val home = openPodcastTab()
        // proximityGroups is read only after the first load is done.
        waitFor("the podcasts of the zone") { home.proximityState.value is LoadingState.LoadingInitialDone }

        home.onPodcastSelected(home.proximityGroups.value!!.flatten().single { it.id == 13 })
        idle()
        // This throws ClassCastException if the latest dialog is not the podcast sheet.
        val sheet = ShadowDialog.getLatestDialog() as CustomBottomSheetPodcast
        assertTrue(sheet.isShowing)
        // Announced to the service as a podcast, which is what makes it save the resume point.
        waitFor("the podcast asked for") { home.currentMetadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == "podcast" }
        // The object id is the podcast id written as a string.
        assertEquals("13", home.currentMetadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG"))
        // The session reports the podcast with its length (Robolectric's framework session passes none on): the seek bar spans it.
        val reported = android.support.v4.media.MediaMetadataCompat.Builder(home.currentMetadata)
            .putLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION, 125_000L).build()
        // The compat controller wraps a framework MediaController. Its shadow delivers the
        // metadata to the registered callbacks as if the session had sent it.
        shadowOf(client.mediaController.mediaController as android.media.session.MediaController)
            .executeOnMetadataChanged(reported.mediaMetadata as android.media.MediaMetadata)
        // The seek bar's max is the duration in milliseconds: 125_000 ms gives a max of 125_000.
        waitFor("the length") { sheet.findViewById<android.widget.SeekBar>(R.id.bottomSheetPodcastSeekBar)!!.max == 125_000 }
        // Playing from 0, as the client reports it, the bar and the elapsed time move with the clock; paused, they hold.
        val none = client.playbackState.value
        // Each report carries a position, speed 1 and the current elapsedRealtime. This lets the
        // sheet extend the position by the time that has passed since the report.
        fun report(state: Int, position: Long) {
            client.playbackState.value = PlaybackStateCompat.Builder().setState(state, position, 1f, android.os.SystemClock.elapsedRealtime()).build()
        }
        val elapsed = sheet.findViewById<TextView>(R.id.textBottomSheetPodcastElapsedTime)!!
        report(PlaybackStateCompat.STATE_PLAYING, 0)
        // This advances the looper clock by 3.5 s. Starting from 0 ms, the position becomes 3_500
        // ms, which shows as 3 whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3_500))
        assertEquals("00:00:03", elapsed.text.toString())
        // At least 3_000 allows for update ticks that have not landed exactly at 3_500.
        assertTrue(sheet.findViewById<android.widget.SeekBar>(R.id.bottomSheetPodcastSeekBar)!!.progress >= 3_000)
        report(PlaybackStateCompat.STATE_PAUSED, 3_500)
        // While paused, 2 s more of clock leave the position at 3_500 ms, so the text stays at 3
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals("00:00:03", elapsed.text.toString())
        client.playbackState.value = none
        // The app-wide client keeps what it was told: nothing plays for the next screens.
        client.stop()
        // The wait needs the history to hold exactly podcast 13.
        waitFor("the history entry") { home.historyGroups.value!!.flatten().map { it.id } == listOf(13) }
        // Favourite from the sheet: the history entry carries the flag.
        sheet.findViewById<View>(R.id.imageBottomSheetPodcastFavorite)!!.performClick()
        // single() also fails if the history has more than one entry.
        waitFor("the favourite") { home.historyGroups.value!!.flatten().single().isFavoriteOn }
        assertTrue(runBlocking { podcasts.isPodcastInFavoritesList(13) })
        // Dismissing the sheet and idling leave the tab ready for the next navigation.
        sheet.dismiss()
        idle()

        val history = navigateTo<HistoryFragment>(home, UiEvent.OpenHistory)
        val list = model(HistoryViewModel::class.java, history)
        waitFor("the history list") { list.history.value?.map { it.id } == listOf(13) }
    }

    /**
     * The media browser service that the app binds: the service connects the app's client to itself as it is
     * created, so the host hands out the binder of the service being created.
     */
    private fun connectMediaService(): MediaServiceClient {
        val app = RVAApplication.instance
        // Any bindService call for MusicService is answered with ServiceBinder. This must be
        // registered before the service is created.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), ServiceBinder())
        // Creating the service is what starts the bind.
        Robolectric.buildService(MusicService::class.java).create()
        waitFor("the media service") { app.musicServiceConnection.connected.value == true }
        return app.musicServiceConnection
    }

    /**
     * Forwards every call to the binder that MusicService.instance returns for the media browser
     * interface. The lookup is lazy, so it happens on first use, after create() has run. The !!
     * fails if there is no instance yet or onBind returns null.
     */
    private class ServiceBinder : android.os.Binder() {
        private val target by lazy { MusicService.instance!!.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))!! }
        override fun queryLocalInterface(descriptor: String): android.os.IInterface? = target.queryLocalInterface(descriptor)
        override fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int) =
            target.transact(code, data, reply, flags)
    }

    /**
     * With location active and the zone type switched to 1, the near-me list follows the given
     * position; with location off, it falls back to the zone's podcasts.
     */
    @Test
    fun podcastsNearMeFollowTheGpsPositionWhenLocatedAndTheZoneOtherwise() {
        val home = openPodcastTab()
        // The zone type is changed after the tab has opened, so only the screens opened afterwards
        // see it.
        runBlocking { zones.saveZoneType(1) }
        zones.setLocation(android.location.Location("gps").apply { latitude = 45.3; longitude = 4.8 })
        RVAApplication.instance.locationHelper.setActive(true)
        // PlainEvent13 is the event that leads to ProximityFragment here.
        val near = navigateTo<ProximityFragment>(home, UiEvent.PlainEvent13)
        val list = model(ProximityViewModel::class.java, near)
        waitFor("the podcasts near me") { list.screenState.value is LoadingState.LoadingInitialDone }
        assertEquals(listOf(12), list.podcasts.value!!.map { it.id })

        // Location off: the zone's podcasts again.
        RVAApplication.instance.locationHelper.setActive(false)
        // The state is set to Refreshing by hand, so fetchPodcasts ends in RefreshingDone rather
        // than a first-load state.
        list.screenState.value = LoadingState.Refreshing
        // fetchPodcasts is a suspend call; runBlocking waits until it returns.
        runBlocking { list.fetchPodcasts() }
        idle()
        // Idling above lets the posted state reach the LiveData before it is read.
        assertEquals(LoadingState.RefreshingDone, list.screenState.value)
        // Without location, the list matches the zone's podcasts shown on the tab, 11 and 13.
        assertEquals(listOf(11, 13), list.podcasts.value!!.map { it.id })
    }

    /**
     * Collects the text of every TextView, including subclasses such as buttons, depth first in
     * child order into one list. A null view adds nothing.
     */
    private fun texts(view: View?, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * Runs every task now due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        // There is one server for all tests of the class.
        private var backend: BackendServer? = null

        @JvmStatic @BeforeClass
        fun startBackend() {
            backend = AppHost.startBackend()
        }

        @JvmStatic @AfterClass
        fun stopBackend() {
            // The safe call stops a failed start from adding a second error in teardown.
            backend?.stop()
            System.clearProperty("backend.url")
        }
    }
}
