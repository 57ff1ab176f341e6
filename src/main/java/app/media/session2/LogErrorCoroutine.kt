package app.media.session2

import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

internal class LogErrorCoroutine(private val scope: CoroutineScope) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        // The error is only turned into a tag and a message; nothing else is done with it here.
        val tag = CoroutineUtils.getTag(scope)
        // A null error message appears as the literal text "null" in msg.
        val msg = "error: ${error.message}"
    }

}
