/*
 * Empty type whose instance ProfileViewModelProvider takes and keeps.
 */
package app.profile.viewmodel;

public final class ViewModelModule {
}
