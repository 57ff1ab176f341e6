/*
 * Hands on the view model from the wrapped provider unchanged, after null-checking both the module
 * and the returned view model.
 */
package app.splash;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class SplashViewModelFactory implements Provider<SplashViewModel> {
    public final Provider<SplashViewModel> viewModelProvider;
    public final SplashModule module;

    public SplashViewModelFactory(SplashModule splashModule, Provider<SplashViewModel> provider) {
        this.module = splashModule;
        this.viewModelProvider = provider;
    }

    @Override
    public SplashViewModel get() {
        SplashModule splashModule = this.module;
        SplashViewModel splashViewModel = this.viewModelProvider.get();
        splashModule.getClass();
        // A null from the wrapped provider throws here, so callers never receive a null view
        // model.
        Intrinsics.checkNotNullParameter(splashViewModel, "viewModel");
        return splashViewModel;
    }
}
