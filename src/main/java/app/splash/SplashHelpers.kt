package app.splash

import app.util.tryCatch

/**
 * The splash requests' try/catch: [block] runs, and any failure other than a cancellation goes to
 * [onError].
 */
internal suspend fun runTimed(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit) =
    tryCatch(block, onError)

internal object StringConstant {
    /**
     * This app's store page (the manifest package), opened by the update dialog.
     */
    const val googlePlayLink = "https://play.google.com/store/apps/details?id=com.vinci.radio"
}
