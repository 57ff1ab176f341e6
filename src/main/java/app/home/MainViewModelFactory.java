/*
 * Builds a new HomeViewModel on every get by pulling one instance from each of eleven providers,
 * in the constructor's parameter order, then attaches the twelfth provider, for Glide's
 * RequestManager, as a lazy field. Whether view models share dependencies depends on how the
 * injected providers are scoped, since each call asks each of them again.
 */
package app.home;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.AlertDao;
import app.data.dao.LiveDao;
import app.data.dao.PodcastDao;
import app.data.dao.ReferentialDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.LocationHelper;
import com.bumptech.glide.RequestManager;
import com.lanrilor.data.model.home.replay.ReplayContent;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class MainViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> repositoryProvider;
    public final Provider<MediaServiceClient> mediaControllerProvider;

    /**
     * Supplies the ZoneDao passed fourth to HomeViewModel; from here on each provider's generic
     * type, not its field name, says what it carries.
     */
    public final Provider<ZoneDao> cacheProvider;

    public final Provider<PodcastDao> httpProvider;

    public final Provider<LiveDao> preferencesProvider;

    public final Provider<AlertDao> dataSourceProvider;

    public final Provider<ReferentialDao> downloadProvider;

    public final Provider<LocationHelper> playbackProvider;

    /**
     * Its Integer is handed to HomeViewModel as the tenth argument.
     */
    public final Provider<Integer> replayIdProvider;

    public final Provider<ReplayContent> replayContentProvider;
    public final Provider<RequestManager> clockProvider;

    @Override
    public Object get() {
        HomeViewModel viewModel = new HomeViewModel(applicationProvider.get(), repositoryProvider.get(), mediaControllerProvider.get(), cacheProvider.get(), httpProvider.get(), preferencesProvider.get(), dataSourceProvider.get(), downloadProvider.get(), playbackProvider.get(), replayIdProvider.get(), replayContentProvider.get());
        // DoubleCheck.lazy defers the RequestManager until the view model first asks for it and
        // then keeps that one instance.
        viewModel.glideLazy = DoubleCheck.lazy(clockProvider);
        return viewModel;
    }

    /**
     * Parameters map one-to-one to fields in order; provider12, the RequestManager source, is kept
     * for the lazy field rather than passed to HomeViewModel.
     */
    public MainViewModelFactory(Provider<Application> provider, Provider<PairProvider> provider2, Provider<MediaServiceClient> provider3, Provider<ZoneDao> provider4, Provider<PodcastDao> provider5, Provider<LiveDao> provider6, Provider<AlertDao> provider7, Provider<ReferentialDao> provider8, Provider<LocationHelper> provider9, Provider<Integer> provider10, Provider<ReplayContent> provider11, Provider<RequestManager> provider12) {
        this.applicationProvider = provider;
        this.repositoryProvider = provider2;
        this.mediaControllerProvider = provider3;
        this.cacheProvider = provider4;
        this.httpProvider = provider5;
        this.preferencesProvider = provider6;
        this.dataSourceProvider = provider7;
        this.downloadProvider = provider8;
        this.playbackProvider = provider9;
        this.replayIdProvider = provider10;
        this.replayContentProvider = provider11;
        this.clockProvider = provider12;
    }
}
