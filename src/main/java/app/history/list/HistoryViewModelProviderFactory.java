package app.history.list;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.LocationHelper;

import b.d.a.i;

/**
 * Creates a new ProximityViewModel on every get(), and this class caches nothing.
 */
public final class HistoryViewModelProviderFactory implements o.a.a {
    public final o.a.a<Application> applicationProvider;
    public final o.a.a<PairProvider> userProvider;
    public final o.a.a<MediaServiceClient> cacheProvider;
    public final o.a.a<ZoneDao> apiProvider;
    public final o.a.a<LocationHelper> databaseProvider;
    public final o.a.a<PodcastDao> repositoryProvider;
    public final o.a.a<i> glideProvider;

    public HistoryViewModelProviderFactory(o.a.a<Application> applicationProvider, o.a.a<PairProvider> userProvider, o.a.a<MediaServiceClient> cacheProvider, o.a.a<ZoneDao> apiProvider, o.a.a<LocationHelper> databaseProvider, o.a.a<PodcastDao> repositoryProvider, o.a.a<i> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.databaseProvider = databaseProvider;
        this.repositoryProvider = repositoryProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        // Providers are called left to right in constructor order: application, user, cache, api,
        // database, then repository.
        BaseMediaViewModel instance = new ProximityViewModel(applicationProvider.get(), userProvider.get(), cacheProvider.get(), apiProvider.get(), databaseProvider.get(), repositoryProvider.get());
        // glideLazy is set only after the constructor returns, so nothing inside the
        // ProximityViewModel constructor can use it.
        instance.glideLazy = n.c.a.a(glideProvider);
        return instance;
    }
}
