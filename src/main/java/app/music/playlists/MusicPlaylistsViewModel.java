/*
 * View model for the music playlists screen that holds the playlist list, loading flag, error info
 * and connection state, and derives three visibility flags from the connection state.
 * showEmptyState, showConnectPrompt and showNoPlaylistsMessage are Transformations.map views of
 * connectionState, so they recompute only when connectionState changes and read the playlists
 * value at that moment. Selecting a playlist opens it through the active playerController, and
 * clearing the view model disconnects that controller.
 */
package app.music.playlists;

import android.app.Application;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.callbacks.PlaylistCallback;
import app.data.dao.MusicPreferences;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;
import app.state.LoadingState;
import app.state.UiEvent;

import com.lanrilor.data.model.music.MusicPlaylist;

import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class MusicPlaylistsViewModel extends BaseMediaViewModel
    implements PlaylistCallback {
  
  /**
   * Candidate controllers supplied by the caller; this class only stores them.
   */
  public final List<MusicAppController> musicAdapters;
  
  public final MusicPreferences musicRepository;
  
  public final MutableLiveData<String> title;
  
  public final MutableLiveData<List<MusicPlaylist>> playlists;
  
  public final MutableLiveData<Boolean> isLoading;
  
  public final MutableLiveData<Pair<Integer, String>> errorInfo;
  
  public final MutableLiveData<LoadingState> connectionState;
  
  public final LiveData<Boolean> showEmptyState;
  
  public final LiveData<Boolean> showConnectPrompt;
  
  public final LiveData<Boolean> showNoPlaylistsMessage;
  
  /**
   * The active controller may be null; onCleared tolerates that, but onPlaylistSelected does not.
   */
  public MusicAppController playerController;
  
  @Override
  public void onCleared() {
    MusicAppController musicAppController = playerController;
    if (musicAppController != null) {
      musicAppController.disconnect();
    }
    super.onCleared();
  }
  
  public MusicPlaylistsViewModel(
      Application application,
      PairProvider schedulerProvider,
      MediaServiceClient musicServiceConnection,
      List<MusicAppController> musicAdapters,
      MusicPreferences musicRepository,
      PodcastDao podcastRepository
  ) {
    super(application, schedulerProvider, musicServiceConnection, podcastRepository);
    this.musicAdapters = musicAdapters;
    this.musicRepository = musicRepository;
    title = new MutableLiveData<>();
    // Starts as an empty list, not null, so the empty-list checks in the mappers can be true
    // before any fetch.
    playlists = new MutableLiveData<>(EmptyList.INSTANCE);
    // isLoading starts true when preferences already name a selected music app and false
    // otherwise.
    isLoading = new MutableLiveData<>(musicRepository.getSelectedMusicApp() != null);
    errorInfo = new MutableLiveData<>();
    connectionState = new MutableLiveData<>();
    // A later change to playlists alone does not update these flags; only a new connectionState
    // value does.
    showEmptyState = Transformations.map(connectionState,
      new MusicPlaylistsViewModel.PlaylistFilterMapper<>(0, this));
    showConnectPrompt = Transformations.map(connectionState,
      new MusicPlaylistsViewModel.ConnectedStateMapper<>());
    showNoPlaylistsMessage = Transformations.map(connectionState,
      new MusicPlaylistsViewModel.PlaylistFilterMapper<>(1, this));
  }
  
  public final void refresh() {
    // Emits a settings-items navigation event for observers of navigation instead of reloading
    // playlists here.
    navigate(new UiEvent.SettingsItems(6));
  }
  
  @Override
  public void onPlaylistSelected(MusicPlaylist playlist) {
    MusicAppController controller = playerController;
    // Throws if no controller has been set, so a selection must only arrive after playerController
    // is assigned.
    Intrinsics.checkNotNull(controller);
    showPlaylist(
      playlist,
      controller,
      false,
      null,
      null,
      null);
  }
  
  public static final class ConnectedStateMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
      // True only when the state equals LoadingInitialDone(true); any other state, or a false
      // flag, gives false.
      return Intrinsics.areEqual((LoadingState) obj, new LoadingState.LoadingInitialDone(true));
    }
  }
  
  /**
   * Mode 0 flags an empty playlist list in the loading state,
   * mode 1 flags an empty playlist list after an initial load error.
   */
  public static final class PlaylistFilterMapper<I, O> implements Function {
    public final int mode;
    
    public final Object owner;
    
    @Override
    public final Object apply(Object obj) {
      switch (mode) {
        case 0: {
          LoadingState state = (LoadingState) obj;
          List<MusicPlaylist> list = ((MusicPlaylistsViewModel) owner).playlists.getValue();
          // Example: playlists is an empty list and the state is LoadingInitial, so the result is
          // true; a null list, a non-empty list or any other state gives false.
          return list != null && list.isEmpty()
            && Intrinsics.areEqual(state, LoadingState.LoadingInitial.INSTANCE);
        }
        case 1: {
          LoadingState state = (LoadingState) obj;
          List<MusicPlaylist> list = ((MusicPlaylistsViewModel) owner).playlists.getValue();
          // Uses instanceof, so any LoadingInitialError counts whatever it contains, unlike the
          // equality checks in mode 0 and ConnectedStateMapper.
          return list != null && list.isEmpty()
            && state instanceof LoadingState.LoadingInitialError;
        }
      }
      // Only modes 0 and 1 are handled; any other mode throws when apply is called.
      throw null;
    }
    
    public PlaylistFilterMapper(int mode, Object owner) {
      this.mode = mode;
      this.owner = owner;
    }
  }
}
