package app.home.podcast.favorites;

import b.d.a.i;

import java.util.Objects;

/**
 * Builds a new adapter on every get(); its podcastListener starts unset and must be assigned
 * before holders are created.
 */
public final class PodcastAdapterFactory implements o.a.a {
    public final PodcastModule module;
    public final o.a.a<i> glideProvider;

    public PodcastAdapterFactory(PodcastModule module, o.a.a<i> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        PodcastModule module = this.module;
        i glide = glideProvider.get();
        Objects.requireNonNull(module);
        d.w.c.i.e(glide, "glide");
        return new PodcastContentAdapter(glide);
    }
}
