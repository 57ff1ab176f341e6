/*
 * Forwards get to the wrapped SettingsViewModel provider, so each call yields whatever that
 * provider returns; the ViewModelModule instance is only stored.
 */
package app.home.settings.notification;

import javax.inject.Provider;

public final class SettingsViewModelProvider implements Provider<SettingsViewModel> {
  public final ViewModelModule module;

  public final Provider<SettingsViewModel> viewModelProvider;

  public SettingsViewModelProvider(ViewModelModule module, Provider<SettingsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SettingsViewModel get() {
    return viewModelProvider.get();
  }
}
