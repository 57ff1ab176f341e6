package app.media.session2

import android.util.Log
import app.util.CoroutineUtils
import kotlinx.coroutines.CoroutineScope

internal class LogErrorCoroutine(private val scope: CoroutineScope) : suspend (Throwable) -> Unit {

    override suspend fun invoke(error: Throwable) {
        // The failed removal is logged under the scope's tag.
        val tag = CoroutineUtils.getTag(scope)
        // A null error message appears as the literal text "null" in msg.
        val msg = "error: ${error.message}"
        Log.e(tag, msg, error)
    }

}
