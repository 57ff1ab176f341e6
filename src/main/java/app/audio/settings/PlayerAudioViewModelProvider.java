package app.audio.settings;

import java.util.Objects;

import d.w.c.Intrinsics;

import o.a.Provider;

public final class PlayerAudioViewModelProvider implements Provider {
    public final AudioAppsModule module;
    public final Provider<PlayerAudioViewModel> viewModelProvider;

    @Override
    public Object get() {
        AudioAppsModule module = this.module;
        PlayerAudioViewModel viewModel = this.viewModelProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.e(viewModel, "viewModel");
        return viewModel;
    }

    public PlayerAudioViewModelProvider(AudioAppsModule module, Provider<PlayerAudioViewModel> provider) {
        this.module = module;
        this.viewModelProvider = provider;
    }
}
