/*
 * Builds a new PlayerAudioViewModel on each get call from six providers, then attaches the Glide
 * request manager lazily. Each provider is queried once per build, in constructor argument order.
 */
package app.audio.settings;

import android.app.Application;

import app.callbacks.PairProvider;
import app.data.dao.MusicPreferences;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;
import app.music.playlists.MusicAppController;

import java.util.List;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;
import dagger.internal.DoubleCheck;

public final class PlayerAudioViewModelFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PairProvider> schedulerProvider;
    public final Provider<MediaServiceClient> musicServiceConnectionProvider;
    public final Provider<List<MusicAppController>> musicAdaptersProvider;
    public final Provider<MusicPreferences> musicRepositoryProvider;
    public final Provider<PodcastDao> podcastRepositoryProvider;
    public final Provider<RequestManager> glideProvider;

    @Override
    public Object get() {
        PlayerAudioViewModel playerAudioViewModel = new PlayerAudioViewModel(this.applicationProvider.get(), this.schedulerProvider.get(), this.musicServiceConnectionProvider.get(), this.musicAdaptersProvider.get(), this.musicRepositoryProvider.get(), this.podcastRepositoryProvider.get());
        // DoubleCheck.lazy defers the Glide provider until first use and then returns the same
        // instance for this view model. It is set after construction, so the constructor cannot
        // use glideLazy.
        playerAudioViewModel.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return playerAudioViewModel;
    }

    /**
     * Providers map to the view model constructor in the same order; the Glide provider comes last
     * and feeds only glideLazy.
     */
    public PlayerAudioViewModelFactory(Provider<Application> provider, Provider<PairProvider> provider2, Provider<MediaServiceClient> provider3, Provider<List<MusicAppController>> provider4, Provider<MusicPreferences> provider5, Provider<PodcastDao> provider6, Provider<RequestManager> provider7) {
        this.applicationProvider = provider;
        this.schedulerProvider = provider2;
        this.musicServiceConnectionProvider = provider3;
        this.musicAdaptersProvider = provider4;
        this.musicRepositoryProvider = provider5;
        this.podcastRepositoryProvider = provider6;
        this.glideProvider = provider7;
    }
}
