/*
 * Builds a FirstOnBoardingViewModel on each get. It pulls the application, pair provider, media
 * service client, zone DAO, location helper and podcast DAO from their providers and passes them
 * to the constructor. It then sets glideLazy to a lazy wrapper around the Glide provider. Every
 * call yields a new view model, and only the Glide RequestManager is deferred.
 */
package app.onboarding.first;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.LocationHelper;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ZoneViewModelProvider implements Provider<FirstOnBoardingViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> pairProviderProvider;
    public final Provider<MediaServiceClient> mediaServiceClientProvider;
    public final Provider<ZoneDao> zoneDaoProvider;
    public final Provider<LocationHelper> locationHelperProvider;
    public final Provider<PodcastDao> podcastDaoProvider;
    public final Provider<RequestManager> glideProvider;

    public ZoneViewModelProvider(Provider<Application> applicationProvider, Provider<PairProvider> pairProviderProvider,
            Provider<MediaServiceClient> mediaServiceClientProvider, Provider<ZoneDao> zoneDaoProvider,
            Provider<LocationHelper> locationHelperProvider, Provider<PodcastDao> podcastDaoProvider,
            Provider<RequestManager> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.pairProviderProvider = pairProviderProvider;
        this.mediaServiceClientProvider = mediaServiceClientProvider;
        this.zoneDaoProvider = zoneDaoProvider;
        this.locationHelperProvider = locationHelperProvider;
        this.podcastDaoProvider = podcastDaoProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public FirstOnBoardingViewModel get() {
        // Each provider is queried in constructor-parameter order. Whether it returns a shared or
        // a fresh instance depends on that provider's own scoping.
        Application application = this.applicationProvider.get();
        PairProvider pairProvider = this.pairProviderProvider.get();
        MediaServiceClient mediaServiceClient = this.mediaServiceClientProvider.get();
        ZoneDao zoneDao = this.zoneDaoProvider.get();
        LocationHelper locationHelper = this.locationHelperProvider.get();
        PodcastDao podcastDao = this.podcastDaoProvider.get();
        // Construction happens before glideLazy is set, so the constructor cannot rely on
        // glideLazy.
        FirstOnBoardingViewModel viewModel = new FirstOnBoardingViewModel(application, pairProvider, mediaServiceClient, zoneDao, locationHelper, podcastDao);
        // DoubleCheck.lazy asks the Glide provider only on the first get of glideLazy and returns
        // that same RequestManager on every later get. A view model that never needs Glide never
        // creates it.
        viewModel.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return viewModel;
    }
}
