/*
 * Delegates get to the HomeViewModel provider it wraps; the ViewModelModule argument is stored and
 * not used by get.
 */
package app.home.viewmodel2;

import javax.inject.Provider;

public final class HomeViewModelProvider implements Provider<HomeViewModel> {
  public final ViewModelModule module;

  public final Provider<HomeViewModel> viewModelProvider;

  public HomeViewModelProvider(ViewModelModule module, Provider<HomeViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public HomeViewModel get() {
    return viewModelProvider.get();
  }

}
