/*
 * Provider that builds a HomeViewModel from twelve injected providers. Eleven of them are resolved
 * at once and passed to the constructor in field order. The Glide RequestManager provider is not
 * resolved; it is wrapped in a lazy and stored on the view model's glideLazy field after
 * construction. Each get call creates a new view model and asks every eagerly used provider for a
 * value again.
 */
package app.home.viewmodel;

import android.app.Application;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.data.dao.AlertDao;
import app.data.dao.LiveDao;
import app.data.dao.MusicPreferences;
import app.data.dao.PodcastDao;
import app.data.dao.WebRadioDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.music.playlists.MusicAppController;
import app.state.LocationHelper;

import com.bumptech.glide.RequestManager;

import dagger.internal.DoubleCheck;

import java.util.List;

import javax.inject.Provider;

public final class HomeViewModelFactory implements Provider {
    public final Provider<Application> application;
    /**
     * Go by the type parameters, not the names: this field yields a PairProvider, and the next
     * eight fields yield, in order, MediaServiceClient, LocationHelper, ZoneDao, PodcastDao,
     * AlertDao, LiveDao, WebRadioDao and MusicPreferences.
     */
    public final Provider<PairProvider> locationRepository;
    public final Provider<MediaServiceClient> alertRepository;
    public final Provider<LocationHelper> musicRepository;
    public final Provider<ZoneDao> zoneRepository;
    public final Provider<PodcastDao> playlistRepository;
    public final Provider<AlertDao> trackRepository;
    public final Provider<LiveDao> favoriteRepository;
    public final Provider<WebRadioDao> settingsRepository;
    public final Provider<MusicPreferences> profileRepository;
    /**
     * Yields the whole list of MusicAppController instances, which the view model receives as a
     * single argument.
     */
    public final Provider<List<MusicAppController>> playlistAdapters;
    /**
     * The constructor never resolves this provider; get wraps it, so a RequestManager is requested
     * only when glideLazy is first read.
     */
    public final Provider<RequestManager> glideProvider;

    public HomeViewModelFactory(Provider<Application> application2, Provider<PairProvider> locationRepository2, Provider<MediaServiceClient> alertRepository2, Provider<LocationHelper> musicRepository2, Provider<ZoneDao> zoneRepository2, Provider<PodcastDao> playlistRepository2, Provider<AlertDao> trackRepository2, Provider<LiveDao> favoriteRepository2, Provider<WebRadioDao> settingsRepository2, Provider<MusicPreferences> profileRepository2, Provider<List<MusicAppController>> playlistAdapters2, Provider<RequestManager> glideProvider2) {
        this.application = application2;
        this.locationRepository = locationRepository2;
        this.alertRepository = alertRepository2;
        this.musicRepository = musicRepository2;
        this.zoneRepository = zoneRepository2;
        this.playlistRepository = playlistRepository2;
        this.trackRepository = trackRepository2;
        this.favoriteRepository = favoriteRepository2;
        this.settingsRepository = settingsRepository2;
        this.profileRepository = profileRepository2;
        this.playlistAdapters = playlistAdapters2;
        this.glideProvider = glideProvider2;
    }

    @Override
    public Object get() {
        // Argument order must match the HomeViewModel constructor. The variable is typed as
        // BaseMediaViewModel, and glideLazy is reached through that type on the next line.
        BaseMediaViewModel instance = new HomeViewModel(this.application.get(), this.locationRepository.get(), this.alertRepository.get(), this.musicRepository.get(), this.zoneRepository.get(), this.playlistRepository.get(), this.trackRepository.get(), this.favoriteRepository.get(), this.settingsRepository.get(), this.profileRepository.get(), this.playlistAdapters.get());
        // DoubleCheck.lazy calls the Glide provider at most once, on the first get, and returns
        // the cached RequestManager after that.
        instance.glideLazy = DoubleCheck.lazy(this.glideProvider);
        return instance;
    }
}
