/*
 * Fetches the default recommended content items from the Spotify content API and passes the
 * resulting list, or null on failure, to the callback given to invoke. If the controller has no
 * app remote, the remote has no content API or the call returns null, the callback is never
 * invoked.
 */
package app.music.playlists;

import com.spotify.android.appremote.api.ContentApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.client.CallResult;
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
  
  @Override
  public Object invoke(Object obj) {
    CallResult.ResultCallback callback = (CallResult.ResultCallback) obj;
    SpotifyAppRemote remote = owner.appRemote;
    if (remote != null) {
      ContentApi contentApi = remote.getContentApi();
      if (contentApi != null) {
        CallResult<ListItems> result = contentApi.getRecommendedContentItems(
          ContentApi.ContentType.DEFAULT);
        if (result != null) {
          result.setResultCallback(new ResultForwarder(callback));
          result.setErrorCallback(new ErrorForwarder(callback));
        }
      }
    }
    return Unit.INSTANCE;
  }
}
