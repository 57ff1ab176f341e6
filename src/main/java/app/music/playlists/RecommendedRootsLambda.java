package app.music.playlists;

import com.spotify.protocol.types.ListItems;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecommendedRootsLambda extends Lambda implements Function1 {
  public final SpotifyPlaybackController owner;
  
  public RecommendedRootsLambda(SpotifyPlaybackController owner) {
    super(1);
    this.owner = owner;
  }
  
  /**
   * Requests the recommended root items. If the remote, its content API or the result is missing,
   * the callback is never called.
   */
  @Override
  public Object invoke(Object obj) {
    b.h.b.d.c.a callback = (b.h.b.d.c.a) obj;
    b.h.a.a.a.i remote = owner.appRemote;
    if (remote != null) {
      b.h.a.a.b.e contentApi = remote.g;
      if (contentApi != null) {
        b.h.b.d.c result = contentApi.a.a("com.spotify.get_recommended_root_items",
          new b.h.b.g.a("default"), ListItems.class);
        if (result != null) {
          result.f(new ResultForwarder(callback));
          result.e(new ErrorForwarder(callback));
        }
      }
    }
    return Unit.INSTANCE;
  }
}
