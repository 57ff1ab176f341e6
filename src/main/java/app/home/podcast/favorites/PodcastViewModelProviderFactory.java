package app.home.podcast.favorites;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;

import b.d.a.i;

/**
 * Creates a new FavoritesViewModel on every get(), and this class caches nothing.
 */
public final class PodcastViewModelProviderFactory implements o.a.a {
    public final o.a.a<Application> applicationProvider;
    public final o.a.a<PairProvider> userProvider;
    public final o.a.a<MediaServiceClient> cacheProvider;
    public final o.a.a<PodcastDao> apiProvider;
    public final o.a.a<i> glideProvider;

    public PodcastViewModelProviderFactory(o.a.a<Application> applicationProvider, o.a.a<PairProvider> userProvider, o.a.a<MediaServiceClient> cacheProvider, o.a.a<PodcastDao> apiProvider, o.a.a<i> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        // Providers are called left to right: application, user, cache, then api.
        BaseMediaViewModel instance = new FavoritesViewModel(applicationProvider.get(), userProvider.get(), cacheProvider.get(), apiProvider.get());
        // glideLazy is assigned only after the constructor returns, so nothing running inside the
        // FavoritesViewModel constructor can use it.
        instance.glideLazy = n.c.a.a(glideProvider);
        return instance;
    }
}
