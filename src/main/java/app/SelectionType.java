/*
 * Declares two selection kinds; their ordinals follow declaration order, Favorite 0 and HISTORY 1.
 */
package app;

public enum SelectionType {
    Favorite, HISTORY
}
