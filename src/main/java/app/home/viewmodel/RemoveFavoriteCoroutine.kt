package app.home.viewmodel

import android.util.Log
import app.util.logTag
import app.util.tryCatch as runSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.removeFromFavorites(viewModel: HomeViewModel, id: Int) {
    runSafely({
        withContext(viewModel.schedulerProvider.background()) {
            // loadContent removes the favourite id, on the background dispatcher; any throwable
            // goes to the second lambda.
            viewModel.loadContent(id)
        }
    }, { throwable ->
        // A failed removal is logged; the favourites stay as they were.
        val tag = this.logTag()
        val msg = "error: ${throwable.message}"
        Log.e(tag, msg)
    })
}
