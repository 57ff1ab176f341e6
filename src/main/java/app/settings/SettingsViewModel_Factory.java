/*
 * Builds a new SettingsViewModel on each get from four injected providers, then sets its glideLazy
 * field from a fifth. Dagger's DoubleCheck.lazy wraps glideProvider, so the RequestManager is
 * requested only when first used and then cached for that view model.
 */
package app.settings;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> schedulerProvider;
    public final Provider<MediaServiceClient> musicServiceConnectionProvider;
    public final Provider<PodcastDao> podcastRepositoryProvider;
    public final Provider<RequestManager> glideProvider;

    public SettingsViewModel_Factory(Provider<Application> applicationProvider, Provider<PairProvider> schedulerProvider, Provider<MediaServiceClient> musicServiceConnectionProvider, Provider<PodcastDao> podcastRepositoryProvider, Provider<RequestManager> glideProvider) {

        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.musicServiceConnectionProvider = musicServiceConnectionProvider;
        this.podcastRepositoryProvider = podcastRepositoryProvider;
        this.glideProvider = glideProvider;
    }

    @Override
    public Object get() {
        // Each of the four providers is called once per get, in argument order, before the
        // constructor runs.
        SettingsViewModel instance = new SettingsViewModel(
                applicationProvider.get(),
                schedulerProvider.get(),
                musicServiceConnectionProvider.get(),
                podcastRepositoryProvider.get());
        // Assigned after construction, so the constructor and anything it calls cannot use
        // glideLazy yet.
        instance.glideLazy = DoubleCheck.lazy(glideProvider);
        return instance;
    }
}
