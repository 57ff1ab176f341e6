/*
 * Builds SettingsViewModel instances for Dagger. The six providers are stored as given and queried
 * only inside get, so dependencies are resolved per call rather than when the factory is built.
 * get passes five of them to the constructor and wraps the sixth, the Glide RequestManager
 * provider, in a lazy holder set on the new instance.
 */
package app.home.settings.notification;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsViewModelFactory implements Provider<SettingsViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PairProvider> schedulerProviderProvider;

  public final Provider<MediaServiceClient> musicServiceConnectionProvider;

  public final Provider<ZoneDao> userRepositoryProvider;

  public final Provider<PodcastDao> podcastRepositoryProvider;

  public final Provider<RequestManager> injectorProvider;

  public SettingsViewModelFactory(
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
  public SettingsViewModel get() {
    // Every call builds a new view model; whether its arguments are shared objects depends on the
    // providers passed in.
    SettingsViewModel instance =
        new SettingsViewModel(
            applicationProvider.get(),
            schedulerProviderProvider.get(),
            musicServiceConnectionProvider.get(),
            userRepositoryProvider.get(),
            podcastRepositoryProvider.get());
    // DoubleCheck.lazy asks the provider for a RequestManager at most once, on first use, and
    // caches it; the field is set only after the constructor returns.
    instance.glideLazy = DoubleCheck.lazy(injectorProvider);
    return instance;
  }
}
