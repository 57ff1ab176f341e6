/*
 * Returns a new PodcastContentAdapter on each get(), built around the RequestManager from
 * glideProvider; the HistoryScopeModule is held and null-checked but adds nothing to the result.
 */
package app.history.list;

import app.home.podcast.favorites.PodcastContentAdapter;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapterFactory implements Provider {
    public final HistoryScopeModule module;
    public final Provider<RequestManager> glideProvider;

    public HistoryAdapterFactory(HistoryScopeModule module, Provider<RequestManager> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        HistoryScopeModule module = this.module;
        RequestManager glide = glideProvider.get();
        // A null module fails here with NullPointerException before any adapter is built.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(glide, "glide");
        return new PodcastContentAdapter(glide);
    }
}
