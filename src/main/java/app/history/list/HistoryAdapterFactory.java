package app.history.list;

import app.home.podcast.favorites.PodcastContentAdapter;

import b.d.a.i;

import java.util.Objects;

/**
 * Reuses PodcastContentAdapter from the favorites package. Each get() builds a new one, whose
 * listener must be set before holders are created.
 */
public final class HistoryAdapterFactory implements o.a.a {
    public final HistoryScopeModule module;
    public final o.a.a<i> glideProvider;

    public HistoryAdapterFactory(HistoryScopeModule module, o.a.a<i> glideProvider) {
        this.module = module;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        HistoryScopeModule module = this.module;
        i glide = glideProvider.get();
        Objects.requireNonNull(module);
        d.w.c.i.e(glide, "glide");
        return new PodcastContentAdapter(glide);
    }
}
