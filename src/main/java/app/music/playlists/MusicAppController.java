/*
 * Abstract contract for a music app integration, covering connecting and disconnecting, fetching
 * playlists, playback commands and LiveData holders for the current track, playlist, state and
 * progress. The connection outcome goes to the Function1 passed to connect, and playlist results
 * go to a PlaylistsCallback. Playback commands, the auth result handler and the two skip flags
 * have do-nothing defaults, so a subclass overrides only the controls its app supports. The state
 * holders, their setters and the previous-state accessors must be implemented.
 */
package app.music.playlists;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.media.MusicApp;
import app.media.PlaybackState;
import app.state.ConnectionState;

import com.lanrilor.data.model.music.MusicPlaylist;
import com.lanrilor.data.model.music.MusicTrack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class MusicAppController {
  public abstract void connect(Function1<? super ConnectionState, Unit> callback);
  
  public abstract void disconnect();
  
  public abstract void fetchPlaylists(PlaylistsCallback callback);
  
  public abstract MusicApp getCurrentMusicApp();
  
  public abstract MutableLiveData<Long> getCurrentPlaybackProgress();
  
  public abstract MutableLiveData<PlaybackState> getCurrentPlaybackState();
  
  public abstract MutableLiveData<MusicPlaylist> getNowPlayingPlaylist();
  
  public abstract MutableLiveData<MusicTrack> getNowPlayingTrack();
  
  public abstract PlaybackState getPreviousPlaybackState();
  
  public abstract boolean isConnected();
  
  /**
   * Defaults to false; a subclass that supports skipping must override this and
   * isSkipToPreviousEnabled.
   */
  public boolean isSkipToNextEnabled() {
    return false;
  }
  
  public boolean isSkipToPreviousEnabled() {
    return false;
  }
  
  /**
   * The default ignores the result, so only an integration that starts an authorization activity
   * needs to override this.
   */
  public void handleAuthActivityResult(int requestCode, Intent intent) {}
  
  public void pause() {}
  
  public void play() {}
  
  public void play(MusicPlaylist playlist) {}
  
  public void replay() {}
  
  public abstract void savePreviousPlaybackState();
  
  public void seekTo(long position) {}
  
  public abstract void setCurrentMusicApp(MusicApp musicApp);
  
  public abstract void setCurrentPlaybackProgress(MutableLiveData<Long> progress);
  
  public abstract void setCurrentPlaybackState(MutableLiveData<PlaybackState> state);
  
  public abstract void setNowPlayingPlaylist(MutableLiveData<MusicPlaylist> playlist);
  
  public abstract void setNowPlayingTrack(MutableLiveData<MusicTrack> track);
  
  public abstract void setPreviousPlaybackState(PlaybackState state);
  
  public void setVolume(float left, float right) {}
  
  public void skipToNext() {}
  
  public void skipToPrevious() {}
}
