/*
 * Assembles a PodcastViewModel from eight dependency providers. Seven are resolved on each get()
 * and passed to the constructor. The Glide request manager is attached afterwards as a lazy value.
 */
package app.podcast.viewmodel;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.CategoriesDao;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.LocationHelper;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Creates a new PodcastViewModel on every get(), and this class caches nothing.
 */
public final class PodcastViewModelProvider implements Provider {
    /**
     * Each provider is stored unresolved, so the constructor builds no dependency and only get()
     * asks the providers for values.
     */
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> schedulerProvider;
    public final Provider<MediaServiceClient> clientProvider;
    public final Provider<CategoriesDao> categoriesProvider;
    /**
     * Yields the ZoneDao passed as the fifth constructor argument.
     */
    public final Provider<ZoneDao> userProvider;
    public final Provider<LocationHelper> locationProvider;
    public final Provider<PodcastDao> podcastProvider;
    public final Provider<RequestManager> glideProvider;

    public PodcastViewModelProvider(Provider<Application> applicationProvider, Provider<PairProvider> schedulerProvider, Provider<MediaServiceClient> clientProvider, Provider<CategoriesDao> categoriesProvider, Provider<ZoneDao> userProvider, Provider<LocationHelper> locationProvider, Provider<PodcastDao> podcastProvider, Provider<RequestManager> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.clientProvider = clientProvider;
        this.categoriesProvider = categoriesProvider;
        this.userProvider = userProvider;
        this.locationProvider = locationProvider;
        this.podcastProvider = podcastProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        // Every provider is asked again on each call, in argument order. Whether two view models
        // share a dependency therefore depends on those providers, not on this class.
        BaseMediaViewModel instance = new PodcastViewModel(applicationProvider.get(), schedulerProvider.get(), clientProvider.get(), categoriesProvider.get(), userProvider.get(), locationProvider.get(), podcastProvider.get());
        // glideLazy is set only after the constructor returns, so nothing inside the
        // PodcastViewModel constructor can use it.
        instance.glideLazy = DoubleCheck.lazy(glideProvider);
        // The returned instance already carries glideLazy, but glideProvider is not called until
        // the lazy value is first read. DoubleCheck then returns that same RequestManager on later
        // reads, even across threads.
        return instance;
    }
}
