/*
 * Empty type whose instance SettingsViewModelProvider takes and keeps.
 */
package app.home.settings.notification;

public final class ViewModelModule {
}
