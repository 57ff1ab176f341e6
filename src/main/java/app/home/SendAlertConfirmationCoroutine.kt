package app.home

import android.util.Log
import app.home.HomeViewModel as MainViewModel
import app.util.CoroutineUtils
import app.util.tryCatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.sendAlertConfirmationCoroutine(scope: CoroutineScope) {
    tryCatch({
        // Runs referentialRepository.sendAlertConfirmation() with the io scheduler; whatever it returns is not used.
        withContext(schedulerProvider.io()) { referentialRepository.sendAlertConfirmation() }
    }, { t: Throwable ->
        // A failed confirmation is logged with its tag and message
        val tag = CoroutineUtils.getTag(scope)
        val msg = t.toString()
        Log.e(tag, msg)
    }, false)
}
