/*
 * Passes the FavoritesViewModel from viewModelProvider through unchanged, after null-checking the
 * held PodcastModule and the instance; fresh or shared instances depend on that provider.
 */
package app.home.podcast.favorites;


import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastViewModelFactory implements Provider {
    public final PodcastModule module;
    public final Provider<FavoritesViewModel> viewModelProvider;

    public PodcastViewModelFactory(PodcastModule module, Provider<FavoritesViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        PodcastModule module = this.module;
        FavoritesViewModel viewModel = viewModelProvider.get();
        Objects.requireNonNull(module);
        // Throws if the provider yields null, so a null view model never reaches the caller.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }
}
