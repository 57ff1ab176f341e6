/*
 * Runs the home screen: it inflates and binds the layout, attaches the injected list adapters to a
 * view model shared with the host activity, and turns that view model's UI events into activity
 * navigation, permission requests or external intents. A granted location permission (request 77)
 * starts a location settings check whose success and failure are handed to listener objects that
 * receive this fragment. Activity results come back here: code 133 either starts
 * LocationUpdatesService or reports a settings failure, and code 262 goes to the current music
 * adapter. The view model is registered as a location listener in onStart and removed in onStop,
 * and onStart also recomputes the music state and may re-apply the current zone.
 */
package com.lanrilor.ui.home.ui.home

import android.Manifest
import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.InjectableFragment
import app.media.MusicApp
import app.home.ActivityResultHandler
import app.home.PlayerControls
import app.home.info.HomeInfoTrafficAdapter
import app.home.info.SuperAlertAdapter
import app.home.podcast.PodcastAdapter
import app.home.viewmodel.AcceptClickFunction
import app.home.viewmodel.AcceptClickFunctionCopy
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.LocationResolutionFailureListener
import app.home.viewmodel.LocationSettingsSuccessListener
import app.home.viewmodel.MusicPlaylistDialogFunction
import app.home.viewmodel.OverScrollSetup
import app.home.viewmodel.PermissionResultObserver
import app.home.viewmodel.SuperAlertObserver
import app.home.viewmodel.ZoneDialogFunction
import app.home.viewmodel.onCheckSettingsFail
import app.home.webradio.WebRadioAdapter
import app.music.dialog.SuperAlertDialog
import app.music.playlists.PlaylistsAdapter
import app.onboarding.notification.PermissionDialog
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.MainScreenBinding
import app.ui.zone.ZoneAdapter
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.lanrilor.service.LocationUpdatesService
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import app.util.CoroutineUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Implements ActivityResultHandler so that MainActivity can hold this fragment in
 * resultCallbackRef and pass permission results back to it.
 */
class HomeFragment : InjectableFragment(), ActivityResultHandler {

    companion object {
        const val NONE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * with this type gets the same instance; viewModelFactory must be set before viewModel is
     * first read, which happens in onCreateView.
     */
    val viewModel: HomeViewModel by activityViewModels { viewModelFactory }

    // Recycler view adapters
    @Inject lateinit var zoneAdapter: ZoneAdapter
    /**
     * Each adapter below that gets attached receives the shared view model in onActivityCreated
     * before it is set on its RecyclerView.
     */
    @Inject lateinit var homeInfoAdapter: HomeInfoTrafficAdapter
    @Inject lateinit var homeInfoSuperAlertAdapter: SuperAlertAdapter
    @Inject lateinit var homePodcastAdapter: PodcastAdapter
    @Inject lateinit var homeWebRadioAdapter: WebRadioAdapter
    @Inject lateinit var musicPlaylistsAdapter: PlaylistsAdapter


    // Shown and dismissed by SuperAlertObserver
    @JvmField var superAlertDialog : SuperAlertDialog? = null

    // Binding
    lateinit var binding: MainScreenBinding


    /**
     * Only request codes 77 (location) and 87 (notifications) are handled; any other code is
     * ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when {
            /*
             * The Fragment handle the Location permission
             */
            requestCode == 77 -> {
                // The grant array is empty when the request was interrupted, and only its first
                // entry is read; a denial does nothing.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkLocationSettings()
                }
            }

            /*
             * The Fragment handle the Notification permission
             */
            requestCode == 87 -> {
                // This runs whether or not notifications were granted; the refuse label is null,
                // so the dialog has a single OK button wired to AcceptClickFunctionCopy.
                val dialog: Dialog = PermissionDialog(
                        requireContext(),
                        getString(R.string.permission_dialog_title_notification),
                        getString(R.string.permission_dialog_description_notification),
                        getString(R.string.global_ok), null,
                        AcceptClickFunctionCopy(viewModel),
                        null
                )
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
        }
    }

    /**
     * Events not listed fall into the empty else branch; the casts use as?, so a host activity
     * that is not PlayerControls silently ignores the navigation events.
     */
    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            // The info button of the traffic header opens the traffic tab.
            is UiEvent.PlainEvent2 ->
                (activity as? PlayerControls)?.let {
                    it.openTraffic()
                }
            is UiEvent.PodcastLabelClick, is UiEvent.PodcastIconClick ->
                (activity as? PlayerControls)?.let {
                    it.openPodcast()
                }
            // The retry and menu buttons of the traffic header reload the zone content.
            is UiEvent.PlainEvent6 -> viewModel.refresh(true)
            is UiEvent.SettingsItems ->
                (activity as? PlayerControls)?.let {
                    it.openAudioPlayer()
                }
            // The music app asks for its sign-in; the result comes back in onActivityResult (262).
            is UiEvent.MusicAppConnection -> startActivityForResult(navigationTo.intent, 262)
            is UiEvent.TuneIn -> {
                // Open the link in an external app
                val uri = Uri.parse(navigationTo.url)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            is UiEvent.NotificationPermissionRequest -> {
                // Without this guard, requireContext would throw once the fragment is detached.
                if (!isAdded) return
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // get the in-app dialog with allow and refuse buttons instead of a system prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        // Already granted, so the prompt is skipped and the accept path runs at
                        // once.
                        viewModel.onAcceptClick()
                    } else {
                        // Let the activity forward the permission result to this fragment
                        if (activity is MainActivity) {
                            (activity as MainActivity).resultCallbackRef =  WeakReference<ActivityResultHandler>(this)
                        }

                        // The request goes through the activity, so the result reaches the
                        // activity first, which is why the weak reference above is set before
                        // asking.
                        ActivityCompat.requestPermissions(
                            requireActivity(),
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            87
                        )
                    }
                } else {
                    val dialog: Dialog = PermissionDialog(
                            requireContext(),
                            getString(R.string.permission_dialog_title_notification),
                            getString(R.string.permission_dialog_description_notification),
                            getString(R.string.permission_dialog_allow),
                            getString(R.string.permission_dialog_refuse),
                            AcceptClickFunction(viewModel),
                            null
                    )
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            }
            else -> {
            }
        }
    }

    /*
     Create LocationRequest object.
     */
    private val locationRequest : LocationRequest by lazy {
        // Balanced power accuracy, updates every 10000 ms (10 s) and no faster than every 5000 ms
        // (5 s); lazy builds it once, on the first settings check.
        LocationRequest().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 10000
            fastestInterval = 5000
        }
    }

    /**
     * Both listeners are attached to the same settings task, so whichever outcome occurs is
     * handled by an object that holds this fragment.
     */
    @SuppressLint("MissingPermission")
    fun checkLocationSettings() {
        // Create LocationSettingsRequest object using location request
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // Check whether location settings are satisfied
        val settingsClient = LocationServices.getSettingsClient(requireContext())
        val task = settingsClient.checkLocationSettings(builder.build())

        // This has been called if everything is ok to locate
        task.addOnSuccessListener(LocationSettingsSuccessListener(this))

        // This has been called if some settings, such as Wi-Fi, needs to be set
        task.addOnFailureListener(LocationResolutionFailureListener(this))
    }


    /**
     * Runs after onCreateView, so binding is already set; every observer is tied to
     * viewLifecycleOwner and stops when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel(viewModel)

        viewModel.selectedTab.observe(
                viewLifecycleOwner, PermissionResultObserver(this)
        )

        CoroutineUtils.observeLiveData(
                viewModel.zoneBottomSheet, viewLifecycleOwner, ZoneDialogFunction(this)
        )

        CoroutineUtils.observeLiveData(
                viewModel.musicPlaylistSheet, viewLifecycleOwner, MusicPlaylistDialogFunction(this)
        )

        homeInfoAdapter.viewModel = viewModel
        binding.headerSection.podcastsLayout.layoutManager = LinearLayoutManager(requireContext())
        binding.headerSection.podcastsLayout.adapter = homeInfoAdapter

        homeInfoSuperAlertAdapter.viewModel = viewModel
        binding.headerSection.historyLayout.layoutManager = LinearLayoutManager(requireContext())
        binding.headerSection.historyLayout.adapter = homeInfoSuperAlertAdapter

        homePodcastAdapter.viewModel = viewModel
        binding.contentSection.zoneRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.contentSection.zoneRecyclerView.adapter = homePodcastAdapter

        homeWebRadioAdapter.viewModel = viewModel
        // The footer list scrolls horizontally, and false keeps items in normal rather than
        // reversed order.
        binding.footerSection.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.footerSection.recyclerView.adapter = homeWebRadioAdapter

        viewModel.superAlertSheet.observe(
                viewLifecycleOwner,
                SuperAlertObserver(this)
        )

        (activity as? PlayerControls)?.openHome()

        // Asks Google Play services to prompt the user if the services are missing or out of date
        // on this device; the returned task is not awaited.
        GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(requireActivity())
    }

    /**
     * For code 133, RESULT_OK starts the location service with the location helper's context, and
     * any other result code runs onCheckSettingsFail in the view model's uiScope.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 133) {
            when (resultCode) {
                Activity.RESULT_OK -> viewModel.locationHelper.context.startService(
                        Intent(viewModel.locationHelper.context, LocationUpdatesService::class.java)
                )
                else -> viewModel.uiScope.launch { viewModel.onCheckSettingsFail() }
            }
        }
        // 262: result of the music app sign-in started in handleNavigation
        if (requestCode == 262) {
            // currentMusicAdapter is chosen in onStart; if it is null the sign-in result is
            // dropped.
            viewModel.currentMusicAdapter?.handleAuthActivityResult(resultCode, data)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding to the view
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        // binding is lateinit, so any read before this assignment throws.
        binding = MainScreenBinding.bind(view)
        // Animate layout changes
        binding.contentLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.let {
            it.setViewModel(viewModel)
            it.setRequestManager(glide.get())
            // Lets bound LiveData expressions update only while the view is alive.
            it.setLifecycleOwner(viewLifecycleOwner)
            // Posted so the setup runs after the scroll view has been laid out.
            it.scrollView.post(OverScrollSetup(this))
        }
        // Return the layout
        return view
    }


    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back from another screen fetches the alert again.
        viewModel.fetchSuperAlert()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the removal in onStop, so the view model receives location updates only
        // while the fragment is started.
        viewModel.locationHelper.addLocationListener(viewModel)
        // Recomputed on each start so that setup finished on another screen is picked up.
        viewModel.isMusicAvailable.value = viewModel.musicRepository.isSetupComplete()
        // Picks the first adapter whose app equals the selected app; none matching leaves
        // currentMusicAdapter null.
        viewModel.currentMusicAdapter = viewModel.musicAdapters.find {
            it.currentMusicApp == viewModel.musicRepository.getSelectedMusicApp()
        }

        // For example SPOTIFY maps to ic_spotify, while a null adapter or any other app falls back
        // to ic_music.
        viewModel.musicIcon.value = when (viewModel.currentMusicAdapter?.currentMusicApp) {
            MusicApp.SPOTIFY -> R.drawable.ic_spotify
            MusicApp.APPLE_MUSIC -> R.drawable.ic_apple_music
            else -> R.drawable.ic_music
        }

        // Only applies when tab 1 is selected and a zone exists; that zone is captured as it
        // before the lock is taken.
        if (viewModel.selectedTab.value == 1) {
            viewModel.locationHelper.currentZone?.let {
                // currentZone and zoneType are read together while holding the helper's lock, so
                // both values come from one consistent state; zoneType 1 with a zone present makes
                // currentAudioMode true.
                val currentAudioMode = synchronized(viewModel.locationHelper) {
                    viewModel.locationHelper.currentZone != null &&
                            viewModel.locationHelper.zoneType == 1
                }

                if (currentAudioMode) {
                    viewModel.onZoneChanged(it, 1)
                }

                // isActive() is called twice; when the first call returns false, onToggled
                // normally receives false, unless the state changes between the two calls.
                if (!viewModel.locationHelper.isActive()) {
                    viewModel.onToggled(viewModel.locationHelper.isActive())
                }
            }
        }
    }

    override fun onStop() {
        // The listener is removed before super.onStop, mirroring the registration in onStart.
        viewModel.locationHelper.removeLocationListener(viewModel)
        super.onStop()
    }
}
