/*
 * Creates TermsViewModel instances from four injected providers; there is no ZoneDao, because that
 * constructor takes none. Each get builds the view model from the application, scheduler provider,
 * service client and podcast DAO, then attaches the Glide RequestManager provider wrapped in a
 * lazy holder.
 */
package app.terms.viewmodel;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TermsViewModelFactory implements Provider<TermsViewModel> {
  public final Provider<Application> applicationProvider;

  public final Provider<PairProvider> schedulerProviderProvider;

  public final Provider<MediaServiceClient> musicServiceConnectionProvider;

  public final Provider<PodcastDao> podcastRepositoryProvider;

  public final Provider<RequestManager> injectorProvider;

  public TermsViewModelFactory(
      Provider<Application> applicationProvider,
      Provider<PairProvider> schedulerProviderProvider,
      Provider<MediaServiceClient> musicServiceConnectionProvider,
      Provider<PodcastDao> podcastRepositoryProvider,
      Provider<RequestManager> injectorProvider) {
    this.applicationProvider = applicationProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.musicServiceConnectionProvider = musicServiceConnectionProvider;
    this.podcastRepositoryProvider = podcastRepositoryProvider;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public TermsViewModel get() {
    // Each call makes a new view model, and its constructor already sends a navigation event, so
    // every get produces one such event.
    TermsViewModel instance =
        new TermsViewModel(
            applicationProvider.get(),
            schedulerProviderProvider.get(),
            musicServiceConnectionProvider.get(),
            podcastRepositoryProvider.get());
    // The holder asks for the RequestManager at most once, on first use, and reuses it after that.
    instance.glideLazy = DoubleCheck.lazy(injectorProvider);
    return instance ;
  }
}
