/*
 * Drives the location step of onboarding. After binding its view model to the layout, the activity
 * hands each permissionStatus event to a ZoneDialogLauncher and reacts to UiEvent values in
 * handleNavigation. A RequestLocationPermission event either finds both location permissions
 * already granted, or asks the system for them with request code 77. Once access is granted,
 * completeOnBoarding starts the view model's background work and moves to the notification step.
 * NavigateToMain and NavigateToNotificationOnBoarding each start the matching activity with
 * clearTask set.
 */
package com.lanrilor.ui.boarding.first

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.ui.zone.ZoneAdapter
import app.onboarding.first.FirstOnBoardingViewModel
import app.onboarding.first.ZoneDialogLauncher
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.FragmentBinding
import app.util.observeEvent
import com.lanrilor.ui.boarding.notification.OnBoardingNotificationActivity
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class FirstOnBoardingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda runs only when the view model is first read, so viewModelFactory must be
     * injected before that read, which first happens in onCreate.
     */
    private val viewModelLazy: Lazy<FirstOnBoardingViewModel> = viewModels { viewModelFactory }

    lateinit var zoneAdapter: ZoneAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FragmentBinding =
            DataBindingUtil.setContentView<FragmentBinding>(this, R.layout.activity_first_on_boarding)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        bindViewModel(viewModel)

        // Each permissionStatus event is passed to a ZoneDialogLauncher built on this activity.
        viewModel.permissionStatus.observeEvent(this, ZoneDialogLauncher(this))
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 77 matches the request code used when asking for location below. Only the first result,
        // coarse location, is checked. A denial, or an empty result from an interrupted request,
        // leaves the user on this screen.
        if (requestCode == 77 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            completeOnBoarding()
        }
    }

    fun completeOnBoarding() {
        // Location access is available: let the view model continue in the background, then move on
        viewModel.coroutineScope.launch(viewModel.dispatchers.io()) {
            viewModel.onLocationPermissionGranted()
        }
        viewModel.navigate(UiEvent.NavigateToNotificationOnBoarding)
    }

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateToMain -> {
                launchActivity(MainActivity::class, clearTask = true)
            }
            is UiEvent.NavigateToNotificationOnBoarding -> {
                launchActivity(OnBoardingNotificationActivity::class, clearTask = true)
            }

            is UiEvent.RequestLocationPermission -> {
                // Both coarse and fine must already be granted to skip the system prompt; if
                // either is missing, both are requested together.
                if (ContextCompat.checkSelfPermission(
                        this,
                        ACCESS_COARSE_LOCATION
                    ) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                        this,
                        ACCESS_FINE_LOCATION
                    ) == PERMISSION_GRANTED
                )
                    completeOnBoarding()
                else {
                    ActivityCompat.requestPermissions(
                        this, arrayOf(
                            ACCESS_COARSE_LOCATION,
                            ACCESS_FINE_LOCATION
                        ), 77
                    )
                }
            }

            else -> {
            }
        }
    }

    val viewModel: FirstOnBoardingViewModel get() = viewModelLazy.value

}
