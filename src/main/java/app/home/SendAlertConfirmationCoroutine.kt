package app.home

import app.util.CoroutineUtils
import app.util.tryCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.sendAlertConfirmationCoroutine(scope: CoroutineScope) {
    tryCatch({
        // Runs referentialRepo.load() with the io scheduler; whatever it returns is not used.
        withContext(schedulerProvider.io()) { referentialRepo.load() }
    }, { t ->
        // tag and message of the error; nothing else is done with them
        val tag = CoroutineUtils.getTag(scope)
        val msg = t.toString()
    }, false)
}
