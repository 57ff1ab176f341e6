/*
 * Passes get through to the TermsViewModel provider; the ViewModelModule reference is only stored.
 */
package app.terms.viewmodel;

import javax.inject.Provider;

public final class TermsViewModelProvider implements Provider<TermsViewModel> {
  public final ViewModelModule module;

  public final Provider<TermsViewModel> viewModelProvider;

  public TermsViewModelProvider(ViewModelModule module, Provider<TermsViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public TermsViewModel get() {
    return viewModelProvider.get();
  }
}
