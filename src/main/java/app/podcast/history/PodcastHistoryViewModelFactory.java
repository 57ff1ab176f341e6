package app.podcast.history;

import d.w.c.i;

import java.util.Objects;

/**
 * Passes through whatever viewModelProvider yields, unchanged.
 */
public final class PodcastHistoryViewModelFactory implements o.a.a {
    public final HistoryModule module;
    public final o.a.a<HistoryViewModel> viewModelProvider;

    public PodcastHistoryViewModelFactory(HistoryModule module, o.a.a<HistoryViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        HistoryModule module = this.module;
        HistoryViewModel viewModel = viewModelProvider.get();
        // Throws NullPointerException on a null module, but only after viewModelProvider.get() has
        // already run.
        Objects.requireNonNull(module);
        i.e(viewModel, "viewModel");
        return viewModel;
    }
}
