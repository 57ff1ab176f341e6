/*
 * Returns whatever the wrapped ProfileViewModel provider produces; the ViewModelModule instance is
 * just held, and get does not touch it.
 */
package app.profile.viewmodel;

import javax.inject.Provider;

public final class ProfileViewModelProvider implements Provider<ProfileViewModel> {
  public final ViewModelModule module;

  public final Provider<ProfileViewModel> viewModelProvider;

  public ProfileViewModelProvider(ViewModelModule module, Provider<ProfileViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public ProfileViewModel get() {
    return viewModelProvider.get();
  }
}
