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

import java.util.List;

/**
 * Each get() builds a new HomeViewModel; no instance is cached here.
 */
public final class HomeViewModelFactory implements o.a.a {
    public final o.a.a<Application> application;
    public final o.a.a<PairProvider> locationRepository;
    public final o.a.a<MediaServiceClient> alertRepository;
    public final o.a.a<LocationHelper> musicRepository;
    public final o.a.a<ZoneDao> zoneRepository;
    public final o.a.a<PodcastDao> playlistRepository;
    public final o.a.a<AlertDao> trackRepository;
    public final o.a.a<LiveDao> favoriteRepository;
    public final o.a.a<WebRadioDao> settingsRepository;
    public final o.a.a<MusicPreferences> profileRepository;
    public final o.a.a<List<MusicAppController>> playlistAdapters;
    public final o.a.a<b.d.a.i> glideProvider;

    /**
     * The constructor only stores providers. None of them is called until get().
     */
    public HomeViewModelFactory(o.a.a<Application> application2, o.a.a<PairProvider> locationRepository2, o.a.a<MediaServiceClient> alertRepository2, o.a.a<LocationHelper> musicRepository2, o.a.a<ZoneDao> zoneRepository2, o.a.a<PodcastDao> playlistRepository2, o.a.a<AlertDao> trackRepository2, o.a.a<LiveDao> favoriteRepository2, o.a.a<WebRadioDao> settingsRepository2, o.a.a<MusicPreferences> profileRepository2, o.a.a<List<MusicAppController>> playlistAdapters2, o.a.a<b.d.a.i> glideProvider2) {
        this.application = application2;
        // Fields feed HomeViewModel by position, not by name. For example, locationRepository
        // supplies the PairProvider and musicRepository supplies the LocationHelper.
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
        // Argument order must match HomeViewModel's constructor, and each provider is asked once
        // per call. glideProvider is not among the arguments.
        BaseMediaViewModel instance = new HomeViewModel(this.application.get(), this.locationRepository.get(), this.alertRepository.get(), this.musicRepository.get(), this.zoneRepository.get(), this.playlistRepository.get(), this.trackRepository.get(), this.favoriteRepository.get(), this.settingsRepository.get(), this.profileRepository.get(), this.playlistAdapters.get());
        // glideLazy is assigned only after construction, so nothing run by the HomeViewModel
        // constructor can see it set.
        instance.glideLazy = n.c.a.a(this.glideProvider);
        return instance;
    }
}
