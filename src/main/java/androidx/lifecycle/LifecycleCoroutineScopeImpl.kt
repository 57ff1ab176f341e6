/*
 * Lifecycle-bound coroutine scope over a supplied context whose event callback throws on every
 * event.
 */
package androidx.lifecycle

import kotlin.coroutines.CoroutineContext

class LifecycleCoroutineScopeImpl(
        override val coroutineContext: CoroutineContext
) : LifecycleCoroutineScope(), LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        throw NullPointerException()
    }
}
