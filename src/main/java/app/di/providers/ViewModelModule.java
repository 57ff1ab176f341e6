/*
 * Empty class with no fields or methods; it holds no state.
 */
package app.di.providers;

public final class ViewModelModule {
}
