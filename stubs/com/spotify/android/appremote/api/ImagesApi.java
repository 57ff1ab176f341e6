/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the images API draws each cover of the
 * stand-in's library as a square of one colour, taken from the image uri, at the requested size.
 */
package com.spotify.android.appremote.api;

import android.graphics.Bitmap;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.types.Image;
import com.spotify.protocol.types.ImageUri;

/** Loads the cover images of the library. */
public class ImagesApi {
    private final SpotifyAppRemote remote;

    ImagesApi(SpotifyAppRemote remote) {
        this.remote = remote;
    }

    /** The image as a bitmap, or an error when the library holds no image at that uri. */
    public CallResult<Bitmap> getImage(ImageUri imageUri, Image.Dimension dimension) {
        return remote.call(() -> {
            if (ContentApi.find(ContentApi.ROOTS, entry -> imageUri.raw.equals(entry.imageUri)) == null) {
                throw new IllegalArgumentException("No image at " + imageUri.raw);
            }
            Bitmap bitmap = Bitmap.createBitmap(dimension.getValue(), dimension.getValue(), Bitmap.Config.RGB_565);
            bitmap.eraseColor(0xFF000000 | imageUri.raw.hashCode());
            return bitmap;
        });
    }
}
