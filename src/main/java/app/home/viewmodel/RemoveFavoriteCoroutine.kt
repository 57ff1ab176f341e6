package app.home.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.removeFromFavorites(viewModel: HomeViewModel, id: Int) {
    runSafely({
        withContext(viewModel.schedulerProvider.background()) {
            // Reloads content for id on the background dispatcher; any throwable goes to the
            // second lambda.
            viewModel.loadContent(id)
        }
    }, { throwable ->
        // Only builds the tag and message; nothing is logged.
        val tag = this.logTag()
        val msg = "error: ${throwable.message}"
    })
}
