/*
 * Empty type whose instance HomeViewModelProvider takes and keeps.
 */
package app.home.viewmodel2;

public final class ViewModelModule {
}
