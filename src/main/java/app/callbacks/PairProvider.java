package app.callbacks;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies a primary and a secondary value of the same type.
 */
public interface PairProvider {

    CoroutineDispatcher getPrimary();
    CoroutineDispatcher getSecondary();

    // The primary value is the background (IO) dispatcher and the secondary one the main thread;
    // the callers name them in several ways.
    default CoroutineDispatcher io() { return getPrimary(); }
    default CoroutineDispatcher getIo() { return getPrimary(); }
    default CoroutineDispatcher primary() { return getPrimary(); }
    default CoroutineDispatcher background() { return getPrimary(); }
    default CoroutineDispatcher getBackground() { return getPrimary(); }
    default CoroutineDispatcher dispatcher() { return getPrimary(); }
    default CoroutineDispatcher getDispatcher() { return getPrimary(); }
    default CoroutineDispatcher main() { return getSecondary(); }
    default CoroutineDispatcher ui() { return getSecondary(); }

}
