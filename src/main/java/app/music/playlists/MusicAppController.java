package app.music.playlists;

import android.content.Intent;

import app.media.MusicApp;
import app.media.PlaybackState;
import app.state.ConnectionState;

import com.lanrilor.data.model.music.MusicPlaylist;
import com.lanrilor.data.model.music.MusicTrack;

/**
 * Base for per-app playback controllers. Optional controls default to no-ops and both skip checks
 * to false, so a subclass overrides only what its app supports.
 */
public abstract class MusicAppController {
  public abstract void connect(d.w.b.l_2<? super ConnectionState, d.r_2> callback);
  
  public abstract void disconnect();
  
  public abstract void fetchPlaylists(PlaylistsCallback callback);
  
  public abstract MusicApp getCurrentMusicApp();
  
  public abstract m.p.r_2<Long> getCurrentPlaybackProgress();
  
  public abstract m.p.r_2<PlaybackState> getCurrentPlaybackState();
  
  public abstract m.p.r_2<MusicPlaylist> getNowPlayingPlaylist();
  
  public abstract m.p.r_2<MusicTrack> getNowPlayingTrack();
  
  public abstract PlaybackState getPreviousPlaybackState();
  
  public abstract boolean isConnected();
  
  public boolean isSkipToNextEnabled() {
    return false;
  }
  
  public boolean isSkipToPreviousEnabled() {
    return false;
  }
  
  /**
   * Does nothing unless a subclass handles an auth activity result.
   */
  public void handleAuthActivityResult(int requestCode, Intent intent) {}
  
  public void pause() {}
  
  public void play() {}
  
  public void play(MusicPlaylist playlist) {}
  
  public void replay() {}
  
  /**
   * Pairs with getPreviousPlaybackState and setPreviousPlaybackState.
   */
  public abstract void savePreviousPlaybackState();
  
  public void seekTo(long position) {}
  
  public abstract void setCurrentMusicApp(MusicApp musicApp);
  
  public abstract void setCurrentPlaybackProgress(m.p.r_2<Long> progress);
  
  public abstract void setCurrentPlaybackState(m.p.r_2<PlaybackState> state);
  
  public abstract void setNowPlayingPlaylist(m.p.r_2<MusicPlaylist> playlist);
  
  public abstract void setNowPlayingTrack(m.p.r_2<MusicTrack> track);
  
  public abstract void setPreviousPlaybackState(PlaybackState state);
  
  public void setVolume(float left, float right) {}
  
  public void skipToNext() {}
  
  public void skipToPrevious() {}
}
