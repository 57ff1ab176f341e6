/*
 * Provides ProfileViewModel instances to Dagger. Construction is deferred to get, which resolves
 * five providers for the constructor arguments in order and then attaches the sixth, the Glide
 * RequestManager provider, wrapped so that it is only resolved when first needed. Nothing is
 * resolved while the factory itself is being built.
 */
package app.profile.viewmodel;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ProfileViewModelFactory implements Provider<ProfileViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PairProvider> schedulerProviderProvider;

  public final Provider<MediaServiceClient> musicServiceConnectionProvider;

  public final Provider<ZoneDao> userRepositoryProvider;

  public final Provider<PodcastDao> podcastRepositoryProvider;

  public final Provider<RequestManager> injectorProvider;

  public ProfileViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<PairProvider> schedulerProviderProvider,
      Provider<MediaServiceClient> musicServiceConnectionProvider,
      Provider<ZoneDao> userRepositoryProvider,
      Provider<PodcastDao> podcastRepositoryProvider,
      Provider<RequestManager> injectorProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ProfileViewModel get() {
    // A new instance is created on every call to get.
    ProfileViewModel instance =
        new ProfileViewModel(
            applicationProvider.get(),
            schedulerProviderProvider.get(),
            musicServiceConnectionProvider.get(),
            userRepositoryProvider.get(),
            podcastRepositoryProvider.get());
    // The lazy holder calls the RequestManager provider on first use only and caches the result;
    // the field is filled after construction, so the constructor cannot see it.
    instance.glideLazy = DoubleCheck.lazy(injectorProvider);
    return instance;
  }
}
