/*
 * Reads the stored last-locations holder on the IO dispatcher and, when one exists, sets the
 * stored copy to null and passes the holder to the view model's onResult. A null holder ends the
 * call with no effect. The read and a handler for the thrown Throwable both go to safeCall, and
 * that handler only writes the failure to the debug log under the scope's log tag.
 */
package app.home

import android.util.Log
import app.home.HomeViewModel as MainViewModel
import app.location.model.LocationResponseHolder
import app.util.logTag
import app.util.tryCatch as safeCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CheckIncidentLocationUpdate(private val viewModel: MainViewModel, private val scope: CoroutineScope) {

    suspend operator fun invoke() {
        safeCall(
            FetchIncidentLocation(viewModel)::invoke,
            IncidentLocationErrorHandler(scope)::invoke
        )
    }

    class FetchIncidentLocation(private val viewModel: MainViewModel) {

        suspend operator fun invoke() {
            // withContext returns the loader's result and resumes on the caller's dispatcher, so
            // onResult below runs there rather than on IO.
            withContext(viewModel.dispatchers.io()) {
                LastLocationsHolderLoader(viewModel).invoke()
            }?.let {
                // Clear the stored holder before handing it to the view model
                viewModel.userRepository.setLastLocationsHolder(null)
                viewModel.onResult(it)
            }
        }

        class LastLocationsHolderLoader(private val viewModel: MainViewModel) {

            suspend operator fun invoke(): LocationResponseHolder? {
                return viewModel.userRepository.getLastLocationsHolder()
            }
        }
    }

    class IncidentLocationErrorHandler(private val scope: CoroutineScope) {

        suspend operator fun invoke(failure: Throwable) {
            Log.d(scope.logTag(), failure.toString())
        }
    }

}
