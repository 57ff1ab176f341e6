/*
 * Returns the InfoViewModel from the wrapped provider unchanged, after null checks on the module
 * and on the view model, so whether each get yields a new instance depends only on that provider.
 */
package app.home.traffic;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class InfoModule_ProvideViewModelFactory implements Provider {
    public final InfoModule module;

    public final Provider<InfoViewModel> viewModelProvider;

    public InfoModule_ProvideViewModelFactory(InfoModule infoModule, Provider<InfoViewModel> provider) {
        this.module = infoModule;
        this.viewModelProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        InfoModule infoModule = this.module;
        InfoViewModel infoViewModel = this.viewModelProvider.get();
        Objects.requireNonNull(infoModule);
        Intrinsics.checkNotNullParameter(infoViewModel, "viewModel");
        return infoViewModel;
    }
}
