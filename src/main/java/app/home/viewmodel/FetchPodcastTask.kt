/*
 * Fetches the podcast list on the view model's io scheduler and publishes it to the view model's
 * podcasts value, updating liveState only when a refresh is in progress.
 */
package app.home.viewmodel

import app.state.LoadingState
import app.util.DebugLog
import app.util.tryCatch
import kotlinx.coroutines.withContext

class FetchPodcastTask(
    private val viewModel: HomeViewModel
) {
    suspend fun run() {
        tryCatch(
            tryBlock = {
                val podcasts = withContext(viewModel.schedulerProvider.io()) {
                    viewModel.podcastRepository.fetchPodcastList()
                }
                if (viewModel.liveState.value == LoadingState.Refreshing) {
                    viewModel.liveState.value = LoadingState.RefreshingDone
                }
                viewModel.podcasts.value = podcasts
            },
            catchBlock = {
                if (viewModel.liveState.value == LoadingState.Refreshing) {
                    DebugLog.postError(it, viewModel.liveState)
                }
            }
        )
    }
}
