package app.music.playlists;

import com.spotify.protocol.types.PlayerContext;
import com.spotify.protocol.types.PlayerState;

import app.state.ConnectionState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerConnectionListener implements b.h.a.a.a.e.a {
  public final SpotifyPlaybackController owner;
  
  public PlayerConnectionListener(SpotifyPlaybackController owner) {
    this.owner = owner;
  }
  
  @Override
  public void b(b.h.a.a.a.i remote) {
    // A null remote reports nothing, so connectionResultAction is not called.
    if (remote != null) {
      SpotifyPlaybackController controller = owner;
      controller.appRemote = remote;
      // Subscriptions are set up only on the first connection. A later connect replaces appRemote
      // but keeps the existing playerApi and subscriptions.
      if (controller.playerApi == null)
      {
        Intrinsics.checkNotNull(remote);
        controller.playerApi = remote.d;
        b.h.a.a.a.i currentRemote = controller.appRemote;
        if (currentRemote != null)
        {
          b.h.a.a.b.i contextApi = currentRemote.d;
          if (contextApi != null) {
            b.h.b.d.o_2 subscription = contextApi.a.d("com.spotify.current_context", PlayerContext.class);
            if (subscription != null) {
              subscription.f(new PlayerContextListener(controller));
            }
          }
        }
        b.h.a.a.b.i stateApi = controller.playerApi;
        Intrinsics.checkNotNull(stateApi);
        stateApi.a.d("com.spotify.player_state", PlayerState.class).f(new PlayerStateListener(controller));
      }
      // Reached on every non-null connect, reconnects included.
      Function1 resultAction = controller.connectionResultAction;
      if (resultAction != null) {
        resultAction.invoke(new ConnectionState.ConnectionDone(null, 1));
      }
    }
  }
  
  @Override
  public void a(Throwable error)
  {
    Function1 resultAction = owner.connectionResultAction;
    if (resultAction != null) {
      resultAction.invoke(new ConnectionState.ConnectionError(error));
    }
  }
}
