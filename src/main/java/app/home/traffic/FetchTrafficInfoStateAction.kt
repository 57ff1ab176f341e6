package app.home.traffic

import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.fetchTrafficInfoState(viewModel: TrafficInfoViewModel) {
    // A failure ends the loop; toFail only logs it and polling does not restart.
    CoroutineUtils.runWithErrorHandler(
        toRun = {
            // Poll the traffic state once a minute while the scope is active
            while (isActive) {
                viewModel.loadingFlag.value = viewModel.userRepository.getTrafficState()
                delay(60_000L)
            }
        },
        toFail = {
            logD(msg = it.message.toString(), tag = tagOf(this))
        }
    )
}
