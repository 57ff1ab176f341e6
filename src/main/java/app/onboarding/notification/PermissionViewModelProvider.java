/*
 * Builds an OnBoardingNotificationViewModel on each get. The application, pair provider, media
 * service client, zone DAO and podcast DAO come from their providers and go to the constructor.
 * After that, glideLazy is set to a lazy wrapper over the Glide provider, so each call returns a
 * new view model.
 */
package app.onboarding.notification;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PermissionViewModelProvider implements Provider<OnBoardingNotificationViewModel> {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> pairProviderProvider;
    public final Provider<MediaServiceClient> mediaServiceClientProvider;
    public final Provider<ZoneDao> zoneDaoProvider;
    public final Provider<PodcastDao> podcastDaoProvider;
    public final Provider<RequestManager> glideProvider;

    public PermissionViewModelProvider(Provider<Application> applicationProvider, Provider<PairProvider> pairProviderProvider,
            Provider<MediaServiceClient> mediaServiceClientProvider, Provider<ZoneDao> zoneDaoProvider,
            Provider<PodcastDao> podcastDaoProvider, Provider<RequestManager> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.pairProviderProvider = pairProviderProvider;
        this.mediaServiceClientProvider = mediaServiceClientProvider;
        this.zoneDaoProvider = zoneDaoProvider;
        this.podcastDaoProvider = podcastDaoProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public OnBoardingNotificationViewModel get() {
        // Providers are queried in constructor-parameter order. Each one decides for itself
        // whether it returns a shared or a new instance.
        Application application = this.applicationProvider.get();
        PairProvider pairProvider = this.pairProviderProvider.get();
        MediaServiceClient mediaServiceClient = this.mediaServiceClientProvider.get();
        ZoneDao zoneDao = this.zoneDaoProvider.get();
        PodcastDao podcastDao = this.podcastDaoProvider.get();
        // glideLazy is only assigned after construction, so the constructor cannot use it.
        OnBoardingNotificationViewModel viewModel = new OnBoardingNotificationViewModel(application, pairProvider, mediaServiceClient, zoneDao, podcastDao);
        // DoubleCheck.lazy fetches the RequestManager on the first get and returns that same
        // instance afterwards, so Glide is created only if the view model asks for it.
        viewModel.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return viewModel;
    }
}
