/*
 * Builds a new InfoViewModel on each get, calling each of the eight constructor providers once, in
 * constructor order. The Glide RequestManager is not a constructor argument: it is set afterwards
 * on the base class field glideLazy. It is wrapped by DoubleCheck.lazy, so its provider is queried
 * only on first use and the result is reused by that view model.
 */
package app.home.traffic;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.AlertDao;
import app.data.dao.InfoDao;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.LocationHelper;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Provider {
    public final Provider<Application> applicationProvider;

    public final Provider<PairProvider> schedulerProvider;

    public final Provider<MediaServiceClient> musicServiceConnectionProvider;

    public final Provider<ZoneDao> userRepositoryProvider;

    public final Provider<InfoDao> infoRepositoryProvider;

    /**
     * Yields the AlertDao whose observeReplays feeds the view model's replay list.
     */
    public final Provider<AlertDao> replayRepositoryProvider;

    public final Provider<LocationHelper> locationHelperProvider;

    public final Provider<PodcastDao> podcastRepositoryProvider;

    public final Provider<RequestManager> glideProvider;

    public InfoViewModel_Factory(Provider<Application> applicationProvider, Provider<PairProvider> schedulerProvider, Provider<MediaServiceClient> musicServiceConnectionProvider, Provider<ZoneDao> userRepositoryProvider, Provider<InfoDao> infoRepositoryProvider, Provider<AlertDao> replayRepositoryProvider, Provider<LocationHelper> locationHelperProvider, Provider<PodcastDao> podcastRepositoryProvider, Provider<RequestManager> glideProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.musicServiceConnectionProvider = musicServiceConnectionProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.infoRepositoryProvider = infoRepositoryProvider;
        this.replayRepositoryProvider = replayRepositoryProvider;
        this.locationHelperProvider = locationHelperProvider;
        this.podcastRepositoryProvider = podcastRepositoryProvider;
        this.glideProvider = glideProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        BaseMediaViewModel viewModel = new InfoViewModel(this.applicationProvider.get(), this.schedulerProvider.get(), this.musicServiceConnectionProvider.get(), this.userRepositoryProvider.get(), this.infoRepositoryProvider.get(), this.replayRepositoryProvider.get(), this.locationHelperProvider.get(), this.podcastRepositoryProvider.get());
        // Each built view model gets its own lazy wrapper around the same Glide provider.
        viewModel.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return viewModel;
    }
}
