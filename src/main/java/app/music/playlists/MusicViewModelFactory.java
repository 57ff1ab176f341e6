/*
 * Returns the view model from the injected provider unchanged, after checking that the module and
 * that view model are non-null; a null from either makes get() throw. Whether instances are shared
 * depends only on that provider.
 */
package app.music.playlists;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

public final class MusicViewModelFactory implements Provider {
    public final ProvidersModule module;
    public final Provider<MusicPlaylistsViewModel> viewModelProvider;

    public MusicViewModelFactory(ProvidersModule providersModule, Provider<MusicPlaylistsViewModel> provider) {
        this.module = providersModule;
        this.viewModelProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ProvidersModule providersModule = this.module;
        MusicPlaylistsViewModel musicPlaylistsViewModel = this.viewModelProvider.get();
        Objects.requireNonNull(providersModule);
        Intrinsics.checkNotNullParameter(musicPlaylistsViewModel, "viewModel");
        return musicPlaylistsViewModel;
    }
}
