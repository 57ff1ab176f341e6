/*
 * Factory that creates a new CategoriesViewModel on each get(), passing the application, scheduler
 * provider, media service client, categories DAO and podcast DAO in that order. The Glide
 * RequestManager is not a constructor argument; it is set afterwards as a lazy value.
 */
package app.podcast.category;

import android.app.Application;

import app.data.dao.CategoriesDao;
import app.data.dao.PodcastDao;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseViewModelProvider implements Provider {

    public final Provider<Application> application;

    public final Provider<CategoriesDao> categoriesRepository;

    public final Provider<RequestManager> glide;

    public final Provider<app.media.session.MediaServiceClient> musicServiceConnection;

    public final Provider<PodcastDao> podcastRepository;

    public final Provider<app.callbacks.PairProvider> schedulerProvider;

    /**
     * The sixth provider supplies Glide and is only stored here; the other five are called on
     * every get().
     */
    public BaseViewModelProvider(Provider<Application> provider, Provider<app.callbacks.PairProvider> provider2, Provider<app.media.session.MediaServiceClient> provider3, Provider<CategoriesDao> provider4, Provider<PodcastDao> provider5, Provider<RequestManager> provider6) {
        this.application = provider;
        this.schedulerProvider = provider2;
        this.musicServiceConnection = provider3;
        this.categoriesRepository = provider4;
        this.podcastRepository = provider5;
        this.glide = provider6;
    }

    @Override
    public Object get() {
        app.base.BaseMediaViewModel baseMediaViewModel = new CategoriesViewModel(this.application.get(), this.schedulerProvider.get(), this.musicServiceConnection.get(), this.categoriesRepository.get(), this.podcastRepository.get());
        // The lazy wrapper calls the Glide provider once, on first access, and reuses that result
        // afterwards.
        baseMediaViewModel.glideLazy = DoubleCheck.lazy(this.glide);
        return baseMediaViewModel;
    }
}
