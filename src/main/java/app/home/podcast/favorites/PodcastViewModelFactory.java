package app.home.podcast.favorites;

import d.w.c.i;

import java.util.Objects;

/**
 * Passes through whatever viewModelProvider yields, unchanged.
 */
public final class PodcastViewModelFactory implements o.a.a {
    public final PodcastModule module;
    public final o.a.a<FavoritesViewModel> viewModelProvider;

    public PodcastViewModelFactory(PodcastModule module, o.a.a<FavoritesViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        PodcastModule module = this.module;
        FavoritesViewModel viewModel = viewModelProvider.get();
        // Throws NullPointerException on a null module, but only after viewModelProvider.get() has
        // already run.
        Objects.requireNonNull(module);
        i.e(viewModel, "viewModel");
        return viewModel;
    }
}
