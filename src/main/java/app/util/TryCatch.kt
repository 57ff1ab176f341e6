package app.util

import kotlinx.coroutines.CancellationException

/**
 * Runs [tryBlock] and hands any Throwable it throws to [catchBlock]. A CancellationException is
 * thrown on, so cancellation still stops the coroutine, unless
 * [handleCancellationExceptionManually] is true.
 */
suspend fun tryCatch(
    tryBlock: suspend () -> Unit,
    catchBlock: suspend (Throwable) -> Unit,
    handleCancellationExceptionManually: Boolean = false
) {
    try {
        tryBlock()
    } catch (e: Throwable) {
        if (e is CancellationException && !handleCancellationExceptionManually) {
            throw e
        }
        catchBlock(e)
    }
}

/** [tryCatch] under the argument names some callers use. */
suspend fun catchAndLogException(block: suspend () -> Unit, catchBlock: suspend (Throwable) -> Unit) =
    tryCatch(block, catchBlock)
