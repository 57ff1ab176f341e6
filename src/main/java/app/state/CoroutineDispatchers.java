/*
 * Supplies a pair of dispatchers: the IO pool as primary, for blocking work, and the main thread
 * as secondary.
 */
package app.state;

import app.callbacks.PairProvider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineDispatchers implements PairProvider {
    @Override // app.callbacks.PairProvider
    public CoroutineDispatcher getPrimary() {
        return Dispatchers.getIO();
    }

    @Override // app.callbacks.PairProvider
    public CoroutineDispatcher getSecondary() {
        return Dispatchers.getMain();
    }
}
