/*
 * Hands out the HomeViewModel from the injected source unchanged. Get null-checks both the module
 * and the view model, so a null from either throws instead of being returned.
 */
package app.home.viewmodel;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class HomeViewModelProvider implements Provider {
    public final HomeModule module;
    public final Provider<HomeViewModel> viewModelSource;

    public HomeViewModelProvider(HomeModule module2, Provider<HomeViewModel> viewModelSource2) {
        this.module = module2;
        this.viewModelSource = viewModelSource2;
    }

    @Override
    public Object get() {
        HomeModule homeModule = this.module;
        HomeViewModel viewModel = this.viewModelSource.get();
        Objects.requireNonNull(homeModule);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }
}
