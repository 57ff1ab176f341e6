/*
 * Handles the notification-permission step of onboarding, reacting to UiEvent values in
 * handleNavigation after binding its view model to the layout. On Android 13 and later it checks
 * POST_NOTIFICATIONS and either calls onAcceptClick at once or asks the system with request code
 * 87. On older versions, where that runtime permission does not exist, it shows an in-app
 * PermissionDialog with allow and refuse texts instead. When the system grants the request,
 * onRequestPermissionsResult shows a dialog with a single OK text. NavigateToMain starts
 * MainActivity with clearTask set.
 */
package com.lanrilor.ui.boarding.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.onboarding.notification.AcceptClickFunction
import app.onboarding.notification.AcceptClickReference
import app.onboarding.notification.OnBoardingNotificationViewModel
import app.onboarding.notification.PermissionDialog
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.OnBoardingBaseBinding
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import javax.inject.Inject

class OnBoardingNotificationActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Created lazily on first access through viewModel using the injected factory, so injection
     * must be done before onCreate reads it.
     */
    private val viewModelLazy: Lazy<OnBoardingNotificationViewModel> = viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: OnBoardingBaseBinding =
            DataBindingUtil.setContentView<OnBoardingBaseBinding>(this, R.layout.activity_on_boarding_notification)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        bindViewModel(viewModel)
    }

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.NavigateToMain -> launchActivity(MainActivity::class, clearTask = true)
            is UiEvent.RequestNotificationPermission -> {
                // Skips the permission flow once the activity is finishing, so no dialog or system
                // prompt is started for a screen that is going away.
                if (!isFinishing) {
                    // TIRAMISU is API 33, the first level where POST_NOTIFICATIONS must be granted
                    // at runtime; below it, the request is made through the app's own dialog.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                            == PackageManager.PERMISSION_GRANTED
                        ) {
                            // Permission already granted
                            viewModel.onAcceptClick()
                        } else {
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                87
                            )
                        }
                    } else {
                        // The dialog gets the title, description, allow and refuse texts, an
                        // AcceptClickReference wrapping the view model, and null as its last
                        // argument.
                        PermissionDialog(
                            this,
                            getString(R.string.permission_dialog_title_notification),
                            getString(R.string.permission_dialog_description_notification),
                            getString(R.string.permission_dialog_allow),
                            getString(R.string.permission_dialog_refuse),
                            AcceptClickReference(viewModel),
                            null
                        ).show()
                    }
                }
            }
            // The other events are not this screen's.
            else -> {}
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 87 matches the code used in the POST_NOTIFICATIONS request. Only a grant shows the OK
        // dialog wired to AcceptClickFunction; a denial, or an empty result from an interrupted
        // request, shows nothing and leaves the user here.
        if (requestCode == 87 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            PermissionDialog(
                this,
                getString(R.string.permission_dialog_title_notification),
                getString(R.string.permission_dialog_description_notification),
                getString(R.string.global_ok),
                null,
                AcceptClickFunction(viewModel),
                null
            ).show()
        }
    }

    /**
     * Each read goes through the Lazy, so every access after the first returns the same view model
     * instance.
     */
    val viewModel: OnBoardingNotificationViewModel get() = viewModelLazy.value


}
