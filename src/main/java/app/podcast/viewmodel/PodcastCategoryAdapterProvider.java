package app.podcast.viewmodel;

import com.bumptech.glide.RequestManager;

import java.util.Objects;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a new CategoryAdapter for a category list (replay or native) of the podcast home on every get(); its listener must be assigned
 * before holders are created.
 */
public final class PodcastCategoryAdapterProvider implements Provider {
    public final PodcastFragmentModule module;
    public final Provider<RequestManager> glideProvider;

    public PodcastCategoryAdapterProvider(PodcastFragmentModule module, Provider<RequestManager> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        PodcastFragmentModule module = this.module;
        RequestManager glide = glideProvider.get();
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(glide, "glide");
        return new CategoryAdapter(glide);
    }
}
