package app.state;

import app.callbacks.PairProvider;

import p.a.j0;
import p.a.y;

/**
 * Both getters return shared static values, and no dispatcher is created per call.
 */
public final class CoroutineDispatchers implements PairProvider {
    @Override // app.callbacks.PairProvider
    public y getPrimary() {
        return j0.b;
    }

    @Override // app.callbacks.PairProvider
    public y getSecondary() {
        y dispatcher = j0.a;
        return p.a.y1.m_2.c_3;
    }
}
