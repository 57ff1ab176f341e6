/*
 * Fetches web radios on the view model's io scheduler and stores them in webRadios, tracking
 * refresh status in webRadiosState rather than in liveState.
 */
package app.home.viewmodel

import app.state.LoadingState
import app.util.DebugLog
import app.util.tryCatch
import kotlinx.coroutines.withContext

class FetchWebRadioTask(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        tryCatch(
            tryBlock = {
                val webRadios = withContext(viewModel.schedulerProvider.io()) {
                    viewModel.webRadioRepository.getWebRadios()
                }
                if (viewModel.webRadiosState.value == LoadingState.Refreshing) {
                    viewModel.webRadiosState.value = LoadingState.RefreshingDone
                }
                viewModel.webRadios.value = webRadios
            },
            catchBlock = {
                if (viewModel.webRadiosState.value == LoadingState.Refreshing) {
                    DebugLog.postError(it, viewModel.webRadiosState)
                }
            }
        )
    }
}
