/*
 * Receives the outcome of connecting to the Spotify app remote and wires the playback controller
 * to it. On success it stores the remote and, on the first connection while playerApi is still
 * null, subscribes to player context and player state events that keep the controller's LiveData
 * current. It then reports ConnectionDone through the controller's stored connection action. On
 * failure it reports ConnectionError carrying the cause.
 */
package app.music.playlists;

import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.PlayerContext;

import app.state.ConnectionState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerConnectionListener implements Connector.ConnectionListener {
  public final SpotifyPlaybackController owner;
  
  public PlayerConnectionListener(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public void onConnected(SpotifyAppRemote remote) {
    // A null remote is ignored entirely and no outcome is reported.
    if (remote != null) {
      SpotifyPlaybackController controller = owner;
      controller.appRemote = remote;
      // Subscriptions are made once: a reconnect while playerApi is already set stores the new
      // remote but keeps the earlier subscriptions and player API.
      if (controller.playerApi == null)
      {
        Intrinsics.checkNotNull(remote);
        controller.playerApi = remote.getPlayerApi();
        SpotifyAppRemote currentRemote = controller.appRemote;
        if (currentRemote != null)
        {
          PlayerApi contextApi = currentRemote.getPlayerApi();
          if (contextApi != null) {
            Subscription<PlayerContext> subscription = contextApi.subscribeToPlayerContext();
            if (subscription != null) {
              subscription.setEventCallback(new PlayerContextListener(controller));
            }
          }
        }
        PlayerApi stateApi = controller.playerApi;
        Intrinsics.checkNotNull(stateApi);
        stateApi.subscribeToPlayerState().setEventCallback(new PlayerStateListener(controller));
      }
      // The action may be null, in which case the outcome goes unreported.
      Function1 resultAction = controller.connectionResultAction;
      if (resultAction != null) {
        resultAction.invoke(new ConnectionState.ConnectionDone(null));
      }
    }
  }
  
  @Override
  public void onFailure(Throwable error)
  {
    Function1 resultAction = owner.connectionResultAction;
    if (resultAction != null) {
      resultAction.invoke(new ConnectionState.ConnectionError(error));
    }
  }
}
