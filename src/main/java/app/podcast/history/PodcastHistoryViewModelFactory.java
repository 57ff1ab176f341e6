/*
 * Passes the HistoryViewModel from viewModelProvider through unchanged, after null-checking the
 * held HistoryModule and the instance; fresh or shared instances depend on that provider.
 */
package app.podcast.history;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastHistoryViewModelFactory implements Provider {
    public final HistoryModule module;
    public final Provider<HistoryViewModel> viewModelProvider;

    public PodcastHistoryViewModelFactory(HistoryModule module, Provider<HistoryViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        HistoryModule module = this.module;
        HistoryViewModel viewModel = viewModelProvider.get();
        Objects.requireNonNull(module);
        // Throws if the provider yields null, so a null view model never reaches the caller.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }
}
