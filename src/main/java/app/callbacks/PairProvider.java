package app.callbacks;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies a primary and a secondary value of the same type.
 */
public interface PairProvider {

    CoroutineDispatcher getPrimary();
    CoroutineDispatcher getSecondary();

}
