/*
 * Runs the splash's update check by passing a fetch block and an error handler to runTimed. The
 * block reads the Android version on the IO dispatcher and passes it, with the time the check
 * started, to the view model's checkForUpdate. On failure, the handler shows a confirm dialog.
 * Retry starts a fresh check in viewModelScope, and cancel goes to onboarding.
 */
package app.splash

import app.shared.util.system.network.NetworkUtils.isNetworkAvailable
import app.state.UiEvent
import com.lanrilor.data.model.version.AndroidVersion
import com.vinci.radio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CheckForUpdateCoroutine(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runTimed(
            block = CheckForUpdateTimedCoroutine(viewModel),
            onError = CheckForUpdateErrorHandler(viewModel),
        )
    }
}

private class CheckForUpdateTimedCoroutine(
    private val viewModel: SplashViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Taken before the fetch, so checkForUpdate receives the moment the check began rather
        // than when the version arrived.
        val startTime = System.currentTimeMillis()
        val androidVersion: AndroidVersion = withContext(viewModel.schedulerProvider.io()) {
            viewModel.versionRepository.getAndroidVersion()
        }
        viewModel.checkForUpdate(androidVersion, startTime)
    }
}

private class CheckForUpdateErrorHandler(
    private val viewModel: SplashViewModel
) : suspend (Throwable?) -> Unit {
    override suspend fun invoke(throwable: Throwable?) {
        // With a network present the failure is blamed on the server; otherwise the message tells
        // the user the device is offline.
        val message = if (isNetworkAvailable(viewModel.context)) {
            viewModel.context.getString(R.string.global_error_server)
        } else {
            viewModel.context.getString(R.string.global_error_unavailable_network)
        }
        viewModel.showConfirm(
            message = message,
            positiveButtonLabel = viewModel.context.getString(R.string.global_retry),
            negativeButtonLabel = viewModel.context.getString(R.string.global_cancel),
            onPositive = { viewModel.viewModelScope.launch { CheckForUpdateCoroutine(viewModel).invoke(this) } },
            onNegative = { viewModel.navigate(UiEvent.OnboardingActivity) },
        )
    }
}
