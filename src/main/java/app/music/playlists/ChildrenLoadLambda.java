/*
 * Requests the children of the first item in a list through the Spotify content API and routes the
 * outcome to the result callback passed to invoke. Success hands the child list items on and
 * failure hands on null. Nothing is requested, and the callback is never called, when the
 * controller has no app remote or the remote returns no content API.
 */
package app.music.playlists;

import com.spotify.android.appremote.api.ContentApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.ListItem;
import com.spotify.protocol.types.ListItems;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChildrenLoadLambda extends Lambda implements Function1 {
  public final SpotifyPlaybackController owner;
  
  public final ListItems items;
  
  public ChildrenLoadLambda(SpotifyPlaybackController owner, ListItems items) {
    super(1);
    this.owner = owner;
    this.items = items;
  }
  
  @Override
  public Object invoke(Object obj) {
    CallResult.ResultCallback callback = (CallResult.ResultCallback) obj;
    SpotifyAppRemote remote = owner.appRemote;
    if (remote != null)
    {
      ContentApi contentApi = remote.getContentApi();
      if (contentApi != null)
      {
        ListItem[] categories = items.items;
        ListItem firstItem = kotlin.collections.ArraysKt.firstOrNull(categories);
        // An empty items array makes firstOrNull return null, so this throws NullPointerException
        // before any request is sent.
        Objects.requireNonNull(firstItem, "The object is expected to be not null");
        CallResult<ListItems> result = contentApi.getChildrenOfItem(
          firstItem, 10, 0);
        if (result != null)
        {
          result.setResultCallback(new ItemsForwarder(callback));
          result.setErrorCallback(new ItemsErrorForwarder(callback));
        }
      }
    }
    return Unit.INSTANCE;
  }
}
