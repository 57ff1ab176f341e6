/*
 * Lifecycle event observer that checks whether the source owner's lifecycle is destroyed and, in
 * either case, throws instead of returning.
 */
package androidx.lifecycle

import java.util.Objects

class `LifecycleController$observer$1` : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Both branches end in a NullPointerException.
        if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw NullPointerException()
        }
        source.lifecycle
        Objects.requireNonNull<Any>(null)
        throw NullPointerException()
    }
}
