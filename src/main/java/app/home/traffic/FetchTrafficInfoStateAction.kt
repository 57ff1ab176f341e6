/*
 * Polls the traffic state from the user repository into the view model's loading flag every minute
 * while the calling scope stays active, logging errors at debug level.
 */
package app.home.traffic

import app.home.traffic.InfoViewModel as TrafficInfoViewModel
import app.util.CoroutineUtils
import app.util.logD
import app.util.tagOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.fetchTrafficInfoState(viewModel: TrafficInfoViewModel) {
    CoroutineUtils.runWithErrorHandler(
        toRun = {
            // Poll the traffic state once a minute while the scope is active
            while (isActive) {
                // LiveData's postValue can be called from a background thread.
                viewModel.loadingFlag.postValue(viewModel.userRepository.getTrafficState())
                delay(60_000L)
            }
        },
        toFail = {
            logD(msg = it.message.toString(), tag = tagOf(this))
        }
    )
}
