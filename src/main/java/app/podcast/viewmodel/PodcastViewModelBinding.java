/*
 * Gives the fragment module's factory shape to the view model binding: the module and the result
 * are null-checked before the object is returned.
 */
package app.podcast.viewmodel;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes through whatever viewModelProvider yields, unchanged.
 */
public final class PodcastViewModelBinding implements Provider {
    public final PodcastFragmentModule module;
    public final Provider<PodcastViewModel> viewModelProvider;

    public PodcastViewModelBinding(PodcastFragmentModule module, Provider<PodcastViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public Object get() {
        PodcastFragmentModule module = this.module;
        // The view model is requested before the module check, so it is built even when the module
        // is null.
        PodcastViewModel viewModel = viewModelProvider.get();
        Objects.requireNonNull(module);
        // A null view model fails here with the parameter name viewModel.
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }
}
