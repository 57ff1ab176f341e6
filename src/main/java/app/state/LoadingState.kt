/*
 * Models the phases of an initial load and of a refresh, each with its own started, finished and
 * failed state.
 */
package app.state

sealed class LoadingState {

    object LoadingInitial : LoadingState()
    data class LoadingInitialDone(val isEmpty : Boolean) : LoadingState()
    data class LoadingInitialError(val throwable: Throwable) : LoadingState()

    object Refreshing : LoadingState()
    object RefreshingDone : LoadingState()
    data class RefreshingError(val throwable: Throwable) : LoadingState()
}
