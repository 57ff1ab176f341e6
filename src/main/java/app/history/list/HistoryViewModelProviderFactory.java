/*
 * Builds a new ProximityViewModel on every get() from six injected dependencies, then attaches a
 * lazy, cached handle to the image RequestManager. Each of the six providers is queried once per
 * call, while glideProvider is consulted only when the view model first reads glideLazy.
 */
package app.history.list;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.LocationHelper;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class HistoryViewModelProviderFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> userProvider;
    public final Provider<MediaServiceClient> cacheProvider;
    public final Provider<ZoneDao> apiProvider;
    public final Provider<LocationHelper> databaseProvider;
    public final Provider<PodcastDao> repositoryProvider;
    public final Provider<RequestManager> glideProvider;

    public HistoryViewModelProviderFactory(Provider<Application> applicationProvider, Provider<PairProvider> userProvider, Provider<MediaServiceClient> cacheProvider, Provider<ZoneDao> apiProvider, Provider<LocationHelper> databaseProvider, Provider<PodcastDao> repositoryProvider, Provider<RequestManager> glideProvider) {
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
        // Arguments follow the constructor's order by type: Application, PairProvider,
        // MediaServiceClient, ZoneDao, LocationHelper, PodcastDao.
        BaseMediaViewModel instance = new ProximityViewModel(applicationProvider.get(), userProvider.get(), cacheProvider.get(), apiProvider.get(), databaseProvider.get(), repositoryProvider.get());
        // DoubleCheck.lazy defers glideProvider.get() until the first read and then reuses that
        // instance; because it is assigned after construction, the constructor cannot see it.
        instance.glideLazy = DoubleCheck.lazy(glideProvider);
        return instance;
    }
}
