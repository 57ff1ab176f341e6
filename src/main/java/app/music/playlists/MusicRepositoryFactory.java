/*
 * Builds a new MusicPlaylistsViewModel on each get() and then sets its Glide request manager
 * lazily. Every dependency is taken from its provider when get() runs, not when the factory is
 * constructed, so the factory holds only providers.
 */
package app.music.playlists;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.MusicPreferences;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;

import java.util.List;

import javax.inject.Provider;
import com.bumptech.glide.RequestManager;
import dagger.internal.DoubleCheck;

public final class MusicRepositoryFactory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<MediaServiceClient> cacheProvider;
    public final Provider<RequestManager> glideProvider;
    public final Provider<List<MusicAppController>> musicServiceProvider;
    public final Provider<PairProvider> playlistRepositoryProvider;
    public final Provider<MusicPreferences> playlistsSourceProvider;
    public final Provider<PodcastDao> playlistsStoreProvider;

    /**
     * The constructor's argument order is the order in which get() passes the values to the view
     * model, with glide last; the field names differ from that order, so match by position when
     * adding a dependency.
     */
    public MusicRepositoryFactory(Provider<Application> provider, Provider<PairProvider> provider2, Provider<MediaServiceClient> provider3, Provider<List<MusicAppController>> provider4, Provider<MusicPreferences> provider5, Provider<PodcastDao> provider6, Provider<RequestManager> provider7) {
        this.applicationProvider = provider;
        this.musicServiceProvider = provider4;
        this.cacheProvider = provider3;
        this.playlistRepositoryProvider = provider2;
        this.playlistsSourceProvider = provider5;
        this.playlistsStoreProvider = provider6;
        this.glideProvider = provider7;
    }

    @Override // javax.inject.Provider
    public Object get() {
        BaseMediaViewModel viewModel = new MusicPlaylistsViewModel(this.applicationProvider.get(), this.playlistRepositoryProvider.get(), this.cacheProvider.get(), this.musicServiceProvider.get(), this.playlistsSourceProvider.get(), this.playlistsStoreProvider.get());
        // DoubleCheck.lazy resolves the RequestManager on first use and returns the same one after
        // that; it is assigned after construction, so it is not set while the view model's
        // constructor runs.
        viewModel.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return viewModel;
    }
}
