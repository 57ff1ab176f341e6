/*
 * Builds a new HistoryViewModel on every get() from four injected dependencies, then gives it a
 * lazy, cached handle to the RequestManager.
 */
package app.podcast.history;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PodcastHistoryViewModelProviderFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> userProvider;
    public final Provider<MediaServiceClient> cacheProvider;
    public final Provider<PodcastDao> apiProvider;
    public final Provider<RequestManager> glideProvider;

    public PodcastHistoryViewModelProviderFactory(Provider<Application> applicationProvider, Provider<PairProvider> userProvider, Provider<MediaServiceClient> cacheProvider, Provider<PodcastDao> apiProvider, Provider<RequestManager> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.userProvider = userProvider;
        this.cacheProvider = cacheProvider;
        this.apiProvider = apiProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        // Argument order by type: Application, PairProvider, MediaServiceClient, PodcastDao; each
        // provider is queried once per call.
        BaseMediaViewModel instance = new HistoryViewModel(applicationProvider.get(), userProvider.get(), cacheProvider.get(), apiProvider.get());
        // DoubleCheck.lazy postpones glideProvider.get() until glideLazy is first read and then
        // reuses that instance; being set after construction, it is unavailable inside the
        // constructor.
        instance.glideLazy = DoubleCheck.lazy(glideProvider);
        return instance;
    }
}
