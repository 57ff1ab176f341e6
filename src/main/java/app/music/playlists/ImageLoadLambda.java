/*
 * Loads a medium-size image for the stored image URI through the Spotify images API and hands the
 * bitmap, or null on failure, to the callback passed to invoke. Nothing is requested, and the
 * callback is never called, when the controller has no app remote or the remote returns no images
 * API.
 */
package app.music.playlists;

import android.graphics.Bitmap;

import com.spotify.android.appremote.api.ImagesApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;
import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.Image;
import com.spotify.protocol.types.ImageUri;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImageLoadLambda extends Lambda implements Function1 {
  public final SpotifyPlaybackController owner;
  
  public final ImageUri uri;
  
  public ImageLoadLambda(SpotifyPlaybackController owner, ImageUri uri) {
    super(1);
    this.owner = owner;
    this.uri = uri;
  }
  
  @Override
  public Object invoke(Object obj) {
    CallResult.ResultCallback callback = (CallResult.ResultCallback) obj;
    SpotifyAppRemote remote = owner.appRemote;
    if (remote != null)
    {
      ImagesApi imagesApi = remote.getImagesApi();
      if (imagesApi != null)
      {
        ImageUri imageUri = uri;
        // MEDIUM fixes the requested size; changing it here changes every image fetched through
        // this lambda.
        Image.Dimension dimension = Image.Dimension.MEDIUM;
        // The images API decodes the image and delivers the bitmap, or the error, to this result.
        CallResult<Bitmap> bitmapResult = imagesApi.getImage(imageUri, dimension);
        bitmapResult.setResultCallback(new BitmapForwarder(callback));
        bitmapResult.setErrorCallback(new ErrorForwarder2(callback));
      }
    }
    return Unit.INSTANCE;
  }
}
