package app.home.traffic

import app.home.traffic.InfoViewModel as TrafficInfoViewModel
import app.state.LoadingState
import app.util.logE
import app.util.tagOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util.CoroutineUtils
import kotlinx.coroutines.withContext

internal suspend fun TrafficInfoViewModel.fetchInfoList() {
    CoroutineUtils.runWithErrorHandler(
        toRun = {
            val infoGroups = withContext(schedulerProvider.io()) {
                // Any zone state other than 1 falls back to the full list.
                val useTrafficZone = userRepository.getZoneType()
                // Use the configured zone only when both labels are set and a location is available
                if (useTrafficZone == 1 && userRepository.getLocation().first != null && userRepository.getLocation().second != null && locationHelper.isActive()) {
                    infoRepository.getInfoGroupsByRange(userRepository.getLocation().first!!, userRepository.getLocation().second!!)
                } else {
                    infoRepository.getInfoGroups()
                }
            }
            infoList.value = infoGroups

            if (playState.getValue() == LoadingState.Refreshing) {
                // Only a Refreshing state is advanced; any other state is left untouched.
                playState.setValue(LoadingState.RefreshingDone)
            }
        },
        toFail = { throwable ->
            logE(msg = "error: " + throwable.message, tag = tagOf(this), throwable = throwable)
            if (playState.getValue() == LoadingState.Refreshing) {
                // Errors reach playState only during a refresh; otherwise they are just logged.
                playState.setValue(LoadingState.RefreshingError(throwable))
            }
        }
    )
}

/** The list fetch as a block: the pull to refresh of the traffic screen launches it. */
class FetchInfoListAction(private val viewModel: TrafficInfoViewModel) {
    suspend operator fun invoke() = viewModel.fetchInfoList()
}

/** Starts the list fetch from Java: the pull to refresh of the traffic screen and a tracking change. */
fun TrafficInfoViewModel.launchFetchInfoList(): Job = coroutineScope.launch { fetchInfoList() }
