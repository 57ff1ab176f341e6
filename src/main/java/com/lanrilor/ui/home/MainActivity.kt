/*
 * Hosts the app's bottom-navigation screen, switching tabs in a NavController built from the
 * mobile_navigation graph. Tab changes arrive as UiEvent values in handleNavigation or as
 * PlayerControls calls that set the bottom bar's selected item. currentFragmentId tracks the shown
 * tab, blocks repeat navigation and survives recreation through the saved-state bundle. onCreate
 * must run before any navigation, because navController and binding are lateinit. Activity and
 * permission results with matching request codes go to a handler held only weakly.
 */
package com.lanrilor.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.base.BaseActivity
import app.base.BaseMediaViewModel
import app.ui.binding.MainActivityBinding
import app.audio.LongClickConsumer
import app.audio.MediaUtils
import app.media.MediaType
import app.state.UiEvent
import app.state.ViewModelFactory
import app.home.ActivityResultHandler
import app.home.BannerVisibilityObserver
import app.home.BottomNavListener
import app.home.DialogObserver
import app.home.HomeViewModel
import app.home.PlayerControls
import androidx.appcompat.app.AppCompatDialog as AppDialog
import app.common.android.util.extensions.toMediaInfo
import app.util.CoroutineUtils
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.lanrilor.data.model.home.replay.ReplayContent
import com.vinci.radio.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Implements PlayerControls by changing the bottom bar's selection, so outside callers reach the
 * same navigation path as a user tap.
 */
class MainActivity : BaseActivity(), HasSupportFragmentInjector, PlayerControls {

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return fragmentDispatchingAndroidInjector
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Held weakly so the activity does not keep the handler alive. If it has been collected,
     * forwarded results are dropped without notice.
     */
    @JvmField var resultCallbackRef: WeakReference<ActivityResultHandler>? = null
    private lateinit var navController: NavController
    lateinit var binding: MainActivityBinding
    /**
     * The factory lambda runs on first access to the view model, so viewModelFactory must already
     * be injected by then or the lateinit read throws.
     */
    private val viewModelLazy = viewModels<HomeViewModel>() { viewModelFactory }
    /**
     * Starts as the home tab and is updated before each navigate call, so repeat events for the
     * shown tab do nothing.
     */
    private var currentFragmentId = R.id.navigation_home
    /**
     * Each tab branch navigates with launchSingleTop and pops up to home without removing it, so
     * the back stack holds home plus at most one tab. Example: home, then traffic, then podcast
     * pops traffic, which leaves home then podcast.
     */
    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.OpenHome -> if (currentFragmentId != R.id.navigation_home) {
                currentFragmentId = R.id.navigation_home
                val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(R.id.navigation_home, false).build()
                navController.navigate(R.id.navigation_home, null, options)
            }
            is UiEvent.OpenTraffic -> if (currentFragmentId != R.id.navigation_traffic) {
                currentFragmentId = R.id.navigation_traffic
                val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(true)
                    .setPopUpTo(R.id.navigation_home, false).build()
                navController.navigate(R.id.navigation_traffic, null, options)
            }
            is UiEvent.OpenPodcast -> {
                if (currentFragmentId != R.id.navigation_podcast) {
                    currentFragmentId = R.id.navigation_podcast
                    val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(true)
                        .setPopUpTo(R.id.navigation_home, false).build()
                    navController.navigate(R.id.navigation_podcast, null, options)
                }
            }
            is UiEvent.OpenMusic -> {
                if (currentFragmentId != R.id.navigation_music) {
                    currentFragmentId = R.id.navigation_music
                    val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(true)
                        .setPopUpTo(R.id.navigation_home, false).build()
                    navController.navigate(R.id.navigation_music, null, options)
                }
            }
            is UiEvent.OpenSettings -> {
                if (currentFragmentId != R.id.navigation_settings) {
                    currentFragmentId = R.id.navigation_settings
                    val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(true)
                        .setPopUpTo(R.id.navigation_home, false).build()
                    navController.navigate(R.id.navigation_settings, null, options)
                    MediaUtils.logEvent("settings_tabbar", "settings_page")
                }
            }
            is UiEvent.SettingsItems -> {
                // Unlike the tab branches, this one pops up to the current destination, so the
                // audio player sits on top of the screen that was showing and Back returns there.
                if (currentFragmentId != R.id.navigation_player_audio) {
                    currentFragmentId = R.id.navigation_player_audio
                    val destination: NavDestination? = navController.currentDestination
                    // Falls back to home when the controller has no current destination yet.
                    val destinationId: Int = destination?.id ?: R.id.navigation_home
                    val options: NavOptions = NavOptions.Builder().setLaunchSingleTop(true)
                        .setPopUpTo(destinationId, false).build()
                    navController.navigate(R.id.navigation_player_audio, null, options)
                }
            }
            is UiEvent.TuneIn -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(navigationTo.url)))
            }
            else -> {}
        }
    }

    @JvmField var dialog: AppDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored before navigation is set up, so the guards in handleNavigation compare against
        // the tab that was showing before recreation.
        savedInstanceState?.let {
            currentFragmentId = it.getInt("current_fragment_id")
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        navController = Navigation.findNavController(this, R.id.navHostFragmentMain)
        // Sets the graph on the controller found in the host view. The binding must be set first,
        // or findNavController cannot find navHostFragmentMain.
        navController.setGraph(R.navigation.mobile_navigation, null)
        binding.navigationViewMain.setOnNavigationItemSelectedListener(BottomNavListener(this))

        // The menu view is private, so it is read by reflection to reach the item views
        val navigationViewMain = binding.navigationViewMain
        try {
            val declaredField = navigationViewMain.javaClass.getDeclaredField("menuView")
            declaredField.isAccessible = true
            val bottomNavigationMenuView =
                declaredField.get(navigationViewMain) as BottomNavigationMenuView

            // Every item view gets the same long-click consumer.
            bottomNavigationMenuView.forEach { bottomNavigationItemView ->
                bottomNavigationItemView.setOnLongClickListener(LongClickConsumer.INSTANCE)
            }
        } catch (e: Exception) {
            // If reflection fails, the error is only logged and the item views keep their default
            // long-click behaviour.
            Log.e(CoroutineUtils.getTag(navigationViewMain), e.message.toString())
        }

        binding.alertViewModel = getMainViewModel()
        binding.homeViewModel = glide.get()
        binding.lifecycleOwner = this

        bindViewModel(getMainViewModel())

        // mediaInfoEvent is read from the BaseMediaViewModel type, not from an instance, and is
        // observed with this activity as lifecycle owner, so updates stop when the activity is
        // destroyed.
        BaseMediaViewModel.mediaInfoEvent.observe(this, DialogObserver(this))
        getMainViewModel().isPlayingLive.observe(this, BannerVisibilityObserver(this))
    }

    /**
     * Only intents carrying extras change state. A missing notification type reads as 0, and a
     * missing replay gives null, which is passed on unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val homeViewModel = getMainViewModel()
        intent?.extras?.let { bundle ->
            val notificationType = bundle.getInt("main_extra_notification_type")
            val content = bundle.getParcelable<ReplayContent?>("main_extra_replay")
            homeViewModel.applyStartState(notificationType, content)
        }
    }

    override fun onStart() {
        super.onStart()
        getMainViewModel().run {
            // True only when the latest metadata's type flag equals the INFO_TRAFFIC label and the
            // playback state is STATE_PLAYING. A null metadata or state makes it false.
            val isInfoPlaying =
                musicServiceConnection.lastMetadata.value?.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG") == MediaType.INFO_TRAFFIC.label && musicServiceConnection.playbackState.value?.state == PlaybackStateCompat.STATE_PLAYING
            if (isInfoPlaying) {
                postMediaInfo(toMediaInfo(musicServiceConnection.lastMetadata.value), false)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Looks the controller up again from the host view instead of using the navController
        // field. Both come from the same host.
        val controller = Navigation.findNavController(this, R.id.navHostFragmentMain)
        return controller.navigateUp()
    }


    fun getMainViewModel() = viewModelLazy.value

    /**
     * Dismisses only a dialog that is showing, but clears the reference in every case so a stale
     * dialog is not reused.
     */
    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = null
    }


    /**
     * Setting selectedItemId runs the selection listener set in onCreate. There is no guard here,
     * so repeat calls rely on the check inside handleNavigation.
     */
    override fun openTraffic() = with(binding) {
        navigationViewMain.selectedItemId = R.id.navigation_traffic
    }

    override fun openPodcast() = with(binding) {
        navigationViewMain.selectedItemId = R.id.navigation_podcast
    }

    /**
     * Compares with the bar's selected item, not currentFragmentId, and updates the id before
     * selecting so the later navigation event sees home as current.
     */
    override fun openHome() {
        with(binding) {
            if (R.id.navigation_home != navigationViewMain.selectedItemId) {
                currentFragmentId = R.id.navigation_home
                navigationViewMain.selectedItemId = R.id.navigation_home
            }
        }
    }

    override fun openMusic() {
        with(binding) {
            if (R.id.navigation_music != navigationViewMain.selectedItemId) {
                currentFragmentId = R.id.navigation_music
                navigationViewMain.selectedItemId = R.id.navigation_music
            }
        }
    }

    /**
     * Leaves the player destination as the bar's tag before selecting settings. The tag stays on
     * the view for code that reads it after selection.
     */
    override fun openAudioPlayer() {
        with(binding) {
            navigationViewMain.tag = R.id.navigation_player_audio
            navigationViewMain.selectedItemId = R.id.navigation_settings
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 133 is forwarded. Other results are handled by super alone.
        if (133 == requestCode) {
            resultCallbackRef?.get()?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy so no dialog window outlives the
        // activity.
        dismissDialog()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission requests 77 (location) and 87 (notifications) are forwarded. Other codes are
        // handled by super alone.
        if (requestCode == 77 || requestCode == 87) {
            resultCallbackRef?.get()
                ?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written before super so the tab id is saved together with the rest of the activity
        // state.
        outState.putInt("current_fragment_id", currentFragmentId)
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val NO_VALUE: Int = 0
    }
}
