/*
 * Returns the view model from the wrapped provider after checking the module and the result for
 * null. It adds no caching, so each call yields whatever the wrapped provider gives, which is a
 * new instance when that provider is the factory.
 */
package app.audio.settings;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

public final class PlayerAudioViewModelProvider implements Provider {
    public final AudioAppsModule module;
    public final Provider<PlayerAudioViewModel> viewModelProvider;

    @Override
    public Object get() {
        AudioAppsModule module = this.module;
        PlayerAudioViewModel viewModel = this.viewModelProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        return viewModel;
    }

    public PlayerAudioViewModelProvider(AudioAppsModule module, Provider<PlayerAudioViewModel> provider) {
        this.module = module;
        this.viewModelProvider = provider;
    }
}
