/*
 * Passes a favorite id to the view model's loadContent on the IO dispatcher, split into a launcher
 * that switches context and a step that makes the call. catchAndLogException pairs that path with
 * an error handler that receives the thrown Throwable.
 */
package app.podcast.history

import android.util.Log
import app.util.catchAndLogException
import app.util.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Removes a favorite by id on the background dispatcher.
 * Errors are logged under the scope's tag.
 */
class RemoveFavoritesCoroutine(
  private val viewModel: HistoryViewModel,
  private val favoriteId: Int) {

  suspend operator fun invoke(scope: CoroutineScope) = catchAndLogException(
    block = { RemoveFavoritesLauncher(viewModel, favoriteId).invoke() },
    catchBlock = { RemoveFavoritesErrorHandler(scope).invoke(it) })

  class RemoveFavoritesLauncher(
    private val viewModel: HistoryViewModel,
    private val favoriteId: Int) {

    suspend operator fun invoke() = withContext(viewModel.schedulerProvider.io()) {
          RemoveFavoritesStep(viewModel, favoriteId).invoke()
        }
  }

  class RemoveFavoritesStep(
    private val viewModel: HistoryViewModel,
    private val favoriteId: Int) {

    suspend operator fun invoke() = viewModel.loadContent(favoriteId)
  }

  class RemoveFavoritesErrorHandler(
    private val scope: CoroutineScope) {
    /**
     * Failures are logged at debug level only; no view state is changed here.
     */
    suspend operator fun invoke(e: Throwable) = Log.d(scope.tag, "error: " + e.message)
  }
}
