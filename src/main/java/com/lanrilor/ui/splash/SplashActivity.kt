package com.lanrilor.ui.splash

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import app.splash.SplashViewModel
import app.state.UiEvent
import app.state.ViewModelFactory
import app.ui.binding.ImageTextBinding
import com.lanrilor.ui.boarding.first.FirstOnBoardingActivity
import com.lanrilor.ui.home.MainActivity
import com.vinci.radio.R
import javax.inject.Inject

/**
 * The launcher screen. It shows the version while SplashViewModel checks for an update and loads
 * the referential and the zones, then opens onboarding or the main screen.
 *
 * The intent extras reach the view model through the splash providers: "splash_extra_notification_type"
 * (the notification that opened the app), "query" (something to play from search) and
 * "splash_extra_replay" (a replay to open).
 */
class SplashActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * The factory lambda reads the lateinit viewModelFactory, so it must be injected before
     * viewModel is first read.
     */
    private val viewModelLazy: Lazy<SplashViewModel> = viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ImageTextBinding =
            DataBindingUtil.setContentView<ImageTextBinding>(this, R.layout.activity_splash)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        bindViewModel(viewModel)
    }

    override fun handleNavigation(navigationTo: UiEvent) {
        when (navigationTo) {
            is UiEvent.OnboardingActivity -> launchActivity(FirstOnBoardingActivity::class, clearTask = true)
            is UiEvent.MainActivity -> {
                // MainActivity takes its start state (notification type, replay) from these extras.
                startActivity(Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    navigationTo.notificationType?.let { putExtra(MAIN_EXTRA_NOTIFICATION_TYPE, it) }
                    putExtra(MAIN_EXTRA_REPLAY, navigationTo.replayContent)
                })
            }
            // The update dialog's OK: the store page is open, so the whole app closes.
            is UiEvent.Confirm -> finishAffinity()
            // The zone fetch failed and the user cancelled the retry.
            is UiEvent.Finish -> finish()
            // The other events are not this screen's.
            else -> {}
        }
    }

    /**
     * The first read creates the view model through viewModelFactory.
     */
    val viewModel: SplashViewModel get() = viewModelLazy.value

    companion object {
        const val MAIN_EXTRA_NOTIFICATION_TYPE = "main_extra_notification_type"
        const val MAIN_EXTRA_REPLAY = "main_extra_replay"
    }
}
