/*
 * Media helpers built on the application singleton: they download a URL into a private temp
 * folder, build playback metadata from a MediaInfo, log analytics events and open links in another
 * app. downloadMedia calls ensureDirectory before writing. The temp path, analytics and link
 * opening all read RVAApplication.getInstance(), so that instance must exist before first use.
 */
package app.audio;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanrilor.RVAApplication;
import com.lanrilor.data.model.MediaInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class MediaUtils {
    /**
     * Resolved once when the class loads, as the app files directory plus /MediaTemp; every
     * download lands here.
     */
    public static final String mediaTempPath = RVAApplication.getInstance().getFilesDir().getPath() + "/MediaTemp";

    /**
     * Returns true only after the whole stream is copied; every exception or error is caught and
     * turned into false, so callers never see a throw.
     */
    public static final boolean downloadMedia(String mediaUrl, String fileName) {
        try {

            try {
                ensureDirectory();
                File f = new File(mediaTempPath, fileName);
                if (f.exists()) {
                    f.delete();
                }
                URL url = new URL(mediaUrl);
                try (InputStream in = url.openStream();
                     DataInputStream dis = new DataInputStream(in);
                     FileOutputStream fos = new FileOutputStream(f)) {
                    byte[] b = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream;
                    // try-with-resources closes the file and network streams even when a read
                    // fails.
                    while ((length = dis.read(b)) > 0) {
                        fos.write(b, 0, length);
                    }
                }
                return true;
            } catch (MalformedURLException err) {
                return false;
            } catch (IOException err) {
                return false;
            } catch (SecurityException err) {
                return false;
            } catch (Exception err) {
                return false;
            }

        } catch (Throwable err) {
            // any other failure is reported as false
        }

        return false;
    }

    /**
     * The id goes under both the media id key and the app object-id key, and the album art URI
     * serves as both art and display icon, so albumArtUri must not be null; track number is fixed
     * at 1 and download status at 0.
     */
    public static final MediaMetadataCompat buildMetadata(MediaInfo mediaInfo, Uri albumArtUri) {
        MediaMetadataCompat metadata = (new MediaMetadataCompat.Builder()).putString("android.media.metadata.MEDIA_ID", mediaInfo.id).putString("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG", mediaInfo.id).putString("android.media.metadata.TITLE", mediaInfo.title).putString("android.media.metadata.MEDIA_URI", mediaInfo.mediaUri).putString("android.media.metadata.ALBUM_ART_URI", albumArtUri.toString()).putLong("android.media.metadata.TRACK_NUMBER", 1L).putString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG", mediaInfo.mediaType.getLabel()).putString("android.media.metadata.ARTIST", mediaInfo.artist).putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2).putLong("com.lanrilor.music.android.media.METADATA_IS_FROM_SEARCH_FLAG", app.common.android.util.extensions.MediaExtensionsKt.toLong(false)).putString("android.media.metadata.DISPLAY_TITLE", mediaInfo.title).putString("android.media.metadata.DISPLAY_SUBTITLE", mediaInfo.subtitle).putString("android.media.metadata.DISPLAY_DESCRIPTION", mediaInfo.description).putString("android.media.metadata.DISPLAY_ICON_URI", albumArtUri.toString()).putLong("android.media.metadata.DOWNLOAD_STATUS", (long)0).build();
        return metadata;
    }

    public static final void logEvent(String key, String page, String id) {
        Bundle bundle = new Bundle();
        // A null page or id is left out of the bundle, not stored as null.
        if(page != null) {
            bundle.putString("page", page);
        }

        if(id != null) {
            bundle.putString("id", id);
        }

        FirebaseAnalytics analytics = RVAApplication.getInstance().firebaseAnalytics;
        analytics.logEvent(key, bundle);
    }

    /**
     * Logs the event without an id.
     */
    public static final void logEvent(String key, String page) {
        logEvent(key, page, null);
    }

    /**
     * Opens url in the app that handles it (the store or the browser), from the application
     * context, so no activity is needed.
     */
    public static final void openLinkExternally(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Android requires this flag to start an activity from a non-activity context and throws
        // without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RVAApplication.getInstance().startActivity(intent);
    }

    public static void logEvent$default(String key, String page, String id, int mask) {
        // Bit 2 drops page and bit 4 drops id; for example, mask 6 logs only the key, while mask 0
        // passes both through.
        if((mask & 2) != 0) {
            page = null;
        }

        if((mask & 4) != 0) {
            id = null;
        }

        logEvent(key, page, id);
    }

    public static final void ensureDirectory() {
        File f = new File(mediaTempPath);
        // mkdirs also creates any missing parent folders; an existing folder is left as it is.
        if (!f.exists()) {
            f.mkdirs();
        }
    }
}
