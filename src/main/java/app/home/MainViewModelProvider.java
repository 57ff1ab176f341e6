/*
 * Returns the wrapped provider's HomeViewModel, throwing if the module or the view model is null;
 * the module adds nothing else.
 */
package app.home;

import java.util.Objects;

import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewModelProvider implements Provider {
  public final ViewModelModule module;
  public final Provider<HomeViewModel> viewModelProvider;

  @Override
  public Object get() {
    ViewModelModule module = this.module;
    // The view model is fetched first, so its provider runs even when the module check then fails.
    final HomeViewModel provideViewModel = this.viewModelProvider.get();
    Objects.requireNonNull(module);
    Intrinsics.checkNotNullParameter(provideViewModel, "viewModel");
    return provideViewModel;
  }

  public MainViewModelProvider(ViewModelModule module, Provider<HomeViewModel> provider) {
    this.module = module;
    this.viewModelProvider = provider;
  }
}
