/*
 * Loads replays for the selected zone on the io scheduler and passes them to publishReplays with
 * the refresh flag; on failure it launches fetchCachedReplays in the view model scope instead.
 */
package app.home.viewmodel

import app.util.tryCatch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FetchReplaysTask(
    private val viewModel: HomeViewModel,
    private val refresh: Boolean
) {
    suspend fun run() {
        tryCatch(
            tryBlock = {
                val replays = withContext(viewModel.schedulerProvider.io()) {
                    // With no selected zone or a null id, the request uses zone 0.
                    val id = viewModel.selectedZone.value?.id?.toInt() ?: 0
                    viewModel.replayRepository.getReplays(id)
                }
                viewModel.publishReplays(replays, refresh)
            },
            catchBlock = {
                viewModel.viewModelScope.launch { viewModel.fetchCachedReplays(refresh) }
            }
        )
    }
}
