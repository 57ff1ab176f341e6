/*
 * Saves the referentials on the IO dispatcher through runTimed, then decides whether to start
 * navigation. The success path and the error handler treat splashShown the same way: navigation is
 * launched only if the flag was already true, and the flag is then set. A failure only reaches the
 * log.
 */
package app.splash

import android.util.Log
import app.util.tagOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class FetchReferentialCoroutine(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runTimed(
            block = FetchReferentialTimedCoroutine(viewModel),
            onError = FetchReferentialErrorHandler(viewModel, scope),
        )
    }
}

private class FetchReferentialTimedCoroutine(
    private val viewModel: SplashViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(viewModel.schedulerProvider.io()) {
            viewModel.referentialRepository.saveReferentials()
        }
        // On a first call the flag is false, so this run only records completion and leaves
        // navigation to a later check of the flag.
        if (viewModel.splashShown) {
            viewModel.launchNavigation()
        }
        viewModel.splashShown = true
    }
}

private class FetchReferentialErrorHandler(
    private val viewModel: SplashViewModel,
    private val scope: CoroutineScope,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        // Same flag handling as the success path, so a failed fetch does not hold back navigation.
        if (viewModel.splashShown) {
            viewModel.launchNavigation()
        }
        viewModel.splashShown = true

        // The failure is only logged, under the scope's tag.
        val tag = tagOf(scope)
        val message = throwable.toString()
        Log.w(tag, message)
    }
}
