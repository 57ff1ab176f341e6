/*
 * Passes the ProximityViewModel from viewModelProvider through unchanged, after null-checking the
 * held module and the instance; whether each call yields a fresh view model depends on that
 * provider.
 */
package app.history.list;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryViewModelFactory implements Provider {
    public final HistoryScopeModule module;
    public final Provider<ProximityViewModel> viewModelProvider;

    public HistoryViewModelFactory(HistoryScopeModule module, Provider<ProximityViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        HistoryScopeModule module = this.module;
        ProximityViewModel viewModel = viewModelProvider.get();
        Objects.requireNonNull(module);
        // Throws if the provider returns null, so callers never receive a null view model.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }
}
