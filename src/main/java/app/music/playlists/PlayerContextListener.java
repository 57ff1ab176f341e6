/*
 * Keeps the controller's now-playing playlist in step with the Spotify player context. When a
 * playlist is already set and its URI differs from the context URI, it posts a new playlist built
 * only from the context's title and URI.
 */
package app.music.playlists;

import com.spotify.protocol.client.Subscription;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.spotify.protocol.types.PlayerContext;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerContextListener implements Subscription.EventCallback {
  public final SpotifyPlaybackController owner;
  
  public PlayerContextListener(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public final void onEvent(Object event) {
    PlayerContext context = (PlayerContext) event;
    SpotifyPlaybackController controller = owner;
    // With no playlist set, context events are ignored, so this listener never sets the first
    // playlist.
    if (controller.nowPlayingPlaylist.getValue() != null)
    {
      MusicPlaylist playlist = controller.nowPlayingPlaylist.getValue();
      if (!Intrinsics.areEqual(playlist == null ? null : playlist.uri, context.uri))
      {
        MutableLiveData<MusicPlaylist> nowPlaying = controller.nowPlayingPlaylist;
        String title = context.title;
        String uri = context.uri;
        // postValue lets this run off the main thread; every playlist field other than title and
        // URI is left null.
        nowPlaying.postValue(new MusicPlaylist(null, title, uri, null, null, null));
      }
    }
  }
}
