/*
 * Fetches the category list on the IO dispatcher and publishes it to the view model. It then moves
 * the view state to a done or error variant. catchAndLogException receives the success path and an
 * error handler, and both branch on whether the state was Refreshing beforehand, so a
 * pull-to-refresh and a first load end in different states.
 */
package app.podcast.category

import android.util.Log
import app.state.LoadingState.LoadingInitialDone
import app.state.LoadingState.LoadingInitialError
import app.state.LoadingState.Refreshing as REFRESHING
import app.state.LoadingState.RefreshingDone
import app.state.LoadingState.RefreshingError
import app.util.catchAndLogException
import app.util.tag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FetchCategoriesCoroutine(
  private val viewModel: CategoriesViewModel) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) = catchAndLogException(
    block = { FetchCategoriesUpdate(viewModel).invoke() },
    catchBlock = { FetchCategoriesErrorHandler(viewModel, scope).invoke(it) })

  class FetchCategoriesUpdate(private val viewModel: CategoriesViewModel) {
    suspend operator fun invoke() {
      val categories = withContext(viewModel.schedulerProvider.io()) {
        FetchCategoriesRequest(viewModel).invoke()
      }
      // The query is cleared so that the filtered list, set next to the same list as the full one,
      // is not left narrowed by an old search.
      viewModel.searchQuery.value = null
      viewModel.filteredCategories.value = categories
      viewModel.allCategories.value = categories

      if (viewModel.viewState.value == REFRESHING) {
        viewModel.viewState.value = RefreshingDone
      } else {
        // Any prior state other than Refreshing is treated as an initial load; the flag is true
        // when the repository returned no categories.
        viewModel.viewState.value = LoadingInitialDone(categories.isEmpty())
      }
    }

    class FetchCategoriesRequest(private val viewModel: CategoriesViewModel) {
      suspend operator fun invoke() = viewModel.categoriesRepository.loadCategories(viewModel.playbackMode)
    }
  }

  class FetchCategoriesErrorHandler(
    private val viewModel: CategoriesViewModel,
    private val scope: CoroutineScope) {

    suspend operator fun invoke(e: Throwable) {
      viewModel.viewState.value =
        when (viewModel.viewState.value) {
          // The same check as the success path, so a failed refresh reports RefreshingError rather
          // than an initial-load error.
          REFRESHING -> RefreshingError(e)
          else -> LoadingInitialError(e)
        }
      Log.e(scope.tag, e.message.toString())
    }
  }
}
