/*
 * Factory that builds a new DetailsCategoryViewModel on every get() from injected providers and
 * then attaches image loading. Four providers feed the constructor; the RequestManager provider is
 * not called here but wrapped, so the view model fetches Glide later.
 */
package app.home.category.details;

import android.app.Application;

import app.data.dao.PodcastDao;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class HomeViewModelProvider implements Provider {

    public final Provider<Application> application;

    public final Provider<RequestManager> glide;

    public final Provider<app.media.session.MediaServiceClient> musicServiceConnection;

    public final Provider<PodcastDao> podcastRepository;

    public final Provider<app.callbacks.PairProvider> schedulerProvider;

    /**
     * Argument order differs from field order: the second provider is the scheduler provider and
     * the fifth is Glide.
     */
    public HomeViewModelProvider(Provider<Application> provider, Provider<app.callbacks.PairProvider> provider2, Provider<app.media.session.MediaServiceClient> provider3, Provider<PodcastDao> provider4, Provider<RequestManager> provider5) {
        this.application = provider;
        this.schedulerProvider = provider2;
        this.musicServiceConnection = provider3;
        this.podcastRepository = provider4;
        this.glide = provider5;
    }

    @Override
    public Object get() {
        app.base.BaseMediaViewModel baseMediaViewModel = new DetailsCategoryViewModel(this.application.get(), this.schedulerProvider.get(), this.musicServiceConnection.get(), this.podcastRepository.get());
        // DoubleCheck.lazy defers the RequestManager lookup until first use and caches that
        // instance for later calls on the same lazy.
        baseMediaViewModel.glideLazy = DoubleCheck.lazy(this.glide);
        return baseMediaViewModel;
    }
}
