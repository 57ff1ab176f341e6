/*
 * Returns a new PodcastHistoryAdapter on every get(), built with the RequestManager from
 * glideProvider; the HistoryModule is only null-checked.
 */
package app.podcast.history;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastHistoryAdapterFactory implements Provider {
    public final HistoryModule module;
    public final Provider<RequestManager> glideProvider;

    public PodcastHistoryAdapterFactory(HistoryModule module, Provider<RequestManager> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        HistoryModule module = this.module;
        RequestManager glide = glideProvider.get();
        // A null module fails here with NullPointerException before any adapter is built.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(glide, "glide");
        return new PodcastHistoryAdapter(glide);
    }
}
