/*
 * Handles a failed zone fetch on the splash. With a stored user, the error is skipped and
 * navigation proceeds. Without one, a confirm dialog is shown: retry calls fetchZones again in
 * viewModelScope, and cancel finishes.
 */
package app.splash

import app.shared.util.system.network.NetworkUtils.isNetworkAvailable
import app.state.UiEvent
import com.vinci.radio.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FetchZonesFailCoroutine(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.userRepository.hasUser()) {
            // The return keeps a known user from also seeing the error dialog.
            viewModel.launchNavigation()
            return
        }

        // With a network present the server is blamed; otherwise the message reports that the
        // network is unavailable.
        val message = if (isNetworkAvailable(viewModel.context)) {
            viewModel.context.getString(R.string.global_error_server)
        } else {
            viewModel.context.getString(R.string.global_error_unavailable_network)
        }
        viewModel.showConfirm(
            message = message,
            positiveButtonLabel = viewModel.context.getString(R.string.global_retry),
            negativeButtonLabel = viewModel.context.getString(R.string.global_cancel),
            onPositive = {
                viewModel.viewModelScope.launch {
                    viewModel.fetchZones(0L)
                }
            },
            onNegative = {
                viewModel.navigate(UiEvent.Finish)
            },
        )
    }
}
