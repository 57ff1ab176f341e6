/*
 * Factory that builds a fresh PodcastContentAdapter on every call, using the RequestManager from
 * the injected provider to load images.
 */
package app.home.category.details;

import app.home.podcast.favorites.PodcastContentAdapter;

import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import javax.inject.Provider;

public final class CategoryAdapterProvider implements Provider {

    public final ObserverModule module;

    public final Provider<RequestManager> glideProvider;

    public CategoryAdapterProvider(ObserverModule observerModule, Provider<RequestManager> provider) {
        this.module = observerModule;
        this.glideProvider = provider;
    }

    @Override
    public Object get() {
        ObserverModule observerModule = this.module;
        RequestManager glide = this.glideProvider.get();
        // Either check throws before the adapter is built if the module or the RequestManager is
        // null.
        Objects.requireNonNull(observerModule);
        Intrinsics.checkNotNullParameter(glide, "glide");
        return new PodcastContentAdapter(glide);
    }
}
