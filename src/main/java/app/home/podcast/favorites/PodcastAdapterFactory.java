/*
 * Creates a new PodcastContentAdapter on each get() from the RequestManager supplied by
 * glideProvider; the PodcastModule is null-checked but otherwise unused.
 */
package app.home.podcast.favorites;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastAdapterFactory implements Provider {
    public final PodcastModule module;
    public final Provider<RequestManager> glideProvider;

    public PodcastAdapterFactory(PodcastModule module, Provider<RequestManager> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        PodcastModule module = this.module;
        RequestManager glide = glideProvider.get();
        // A null module fails here with NullPointerException before the adapter is built.
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(glide, "glide");
        return new PodcastContentAdapter(glide);
    }
}
