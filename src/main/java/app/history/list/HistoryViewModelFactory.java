package app.history.list;

import d.w.c.i;

import java.util.Objects;

/**
 * Passes through whatever viewModelProvider yields, unchanged.
 */
public final class HistoryViewModelFactory implements o.a.a {
    public final HistoryScopeModule module;
    public final o.a.a<ProximityViewModel> viewModelProvider;

    public HistoryViewModelFactory(HistoryScopeModule module, o.a.a<ProximityViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        HistoryScopeModule module = this.module;
        ProximityViewModel viewModel = viewModelProvider.get();
        // Throws NullPointerException on a null module, but only after viewModelProvider.get() has
        // already run.
        Objects.requireNonNull(module);
        i.e(viewModel, "viewModel");
        return viewModel;
    }
}
