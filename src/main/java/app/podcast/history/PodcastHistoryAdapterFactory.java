package app.podcast.history;

import b.d.a.i;

import java.util.Objects;

/**
 * Builds a new PodcastHistoryAdapter on every get(). Its podcastListener field starts null and
 * must be assigned before holders are created.
 */
public final class PodcastHistoryAdapterFactory implements o.a.a {
    public final HistoryModule module;
    public final o.a.a<i> glideProvider;

    public PodcastHistoryAdapterFactory(HistoryModule module, o.a.a<i> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        HistoryModule module = this.module;
        i glide = glideProvider.get();
        Objects.requireNonNull(module);
        d.w.c.i.e(glide, "glide");
        return new PodcastHistoryAdapter(glide);
    }
}
