package app.callbacks;

import p.a.y;

/**
 * Supplies a primary and a secondary value of the same type.
 */
public interface PairProvider {

    y getPrimary();
    y getSecondary();

}
