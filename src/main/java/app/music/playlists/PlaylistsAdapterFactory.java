/*
 * Creates a new PlaylistsAdapter on every get() from the injected request manager, caching
 * nothing; a null module or request manager makes get() throw before any adapter is built.
 */
package app.music.playlists;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;

public final class PlaylistsAdapterFactory implements Provider {
    public final Provider<RequestManager> glideProvider;
    public final ProvidersModule module;

    public PlaylistsAdapterFactory(ProvidersModule providersModule, Provider<RequestManager> provider) {
        this.module = providersModule;
        this.glideProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ProvidersModule providersModule = this.module;
        RequestManager glideRequests = this.glideProvider.get();
        Objects.requireNonNull(providersModule);
        Intrinsics.checkNotNullParameter(glideRequests, "glide");
        return new PlaylistsAdapter(glideRequests);
    }
}
