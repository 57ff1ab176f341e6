/*
 * Watches the media session's metadata on behalf of a PlayerDialog and dismisses that dialog as
 * soon as the current item's media-type flag is anything other than info_traffic.
 */
package app.music.dialog;

import android.app.Dialog;
import android.support.v4.media.MediaMetadataCompat;
import androidx.lifecycle.Observer;
import app.media.MediaType;
import kotlin.jvm.internal.Intrinsics;

public final class MediaMetadataObserver implements Observer {
    public final PlayerDialog playerDialog;

    public MediaMetadataObserver(PlayerDialog playerDialog) {
        this.playerDialog = playerDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        Dialog dialog = this.playerDialog;
        MediaMetadataCompat metadata = (MediaMetadataCompat) obj;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullExpressionValue(metadata, "it");
        // A missing flag yields null, which also differs from info_traffic and so dismisses the
        // dialog.
        String mediaType = metadata.getString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG");
        MediaType infoTraffic = MediaType.INFO_TRAFFIC;
        // Close once the session plays something other than traffic info
        if (!Intrinsics.areEqual(mediaType, "info_traffic")) {
            dialog.dismiss();
        }
    }
}
