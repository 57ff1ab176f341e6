package app.home

import b.f.a.c.b.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun MainViewModel.sendAlertConfirmationCoroutine(scope: CoroutineScope) {
    b_2.y5({
        // Runs referentialRepo.load() with the io scheduler; whatever it returns is not used.
        withContext(schedulerProvider.io()) { referentialRepo.load() }
    }, { t ->
        // tag and message of the error; nothing else is done with them
        val tag = b_2.Y1(scope)
        val msg = t.toString()
    }, false)
}
