/*
 * Runs the view model's loadContent for one id on its primary scheduler, and passes any failure to
 * a handler that logs its message.
 */
package app.history.list

import app.util.CoroutineUtils
import app.util.DebugLog
import app.util.scopeTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.RemoveFromFavoritesCoroutine(viewModel: ProximityViewModel, id: Int) {

    CoroutineUtils.runSafely({
        withContext(viewModel.schedulerProvider.getPrimary()) {
            viewModel.loadContent(id)
        }
    }) {
        DebugLog.logError(tag = this.scopeTag(), msg = "error: ${it.message}")
    }
}
