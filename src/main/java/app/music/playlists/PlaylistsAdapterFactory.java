package app.music.playlists;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Every get() builds a new PlaylistsAdapter around the object from glideProvider. The module only
 * has to be non-null.
 */
public final class PlaylistsAdapterFactory implements Provider {
    public final Provider<b.d.a.i> glideProvider;
    public final ProvidersModule module;

    public PlaylistsAdapterFactory(ProvidersModule providersModule, Provider<b.d.a.i> provider) {
        this.module = providersModule;
        this.glideProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ProvidersModule providersModule = this.module;
        b.d.a.i glideRequests = this.glideProvider.get();
        Objects.requireNonNull(providersModule);
        Intrinsics.e(glideRequests, "glide");
        return new PlaylistsAdapter(glideRequests);
    }
}
