/*
 * Has no members; the providers here only null-check an instance of it.
 */
package app.home;

public final class ViewModelModule {
}
