/*
 * Builds traffic-info metadata entries and turns a list of metadata into one playable concatenated
 * source. buildTrafficMetadata fills a MediaMetadataCompat.Builder with ids, titles, URIs and
 * display fields. createMediaSources later reads the MEDIA_URI key written there and creates one
 * progressive source per entry, in list order.
 */
package app.media.metadata;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import app.media.MediaType;
import app.media.library.ResourceUris;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import android.net.Uri;

import com.lanrilor.RVAApplication;
import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrafficMediaKt {
    /**
     * Returns the same builder it was given, so calls can be chained; id and artUri may be null,
     * the other strings may not.
     */
    public static final MediaMetadataCompat.Builder buildTrafficMetadata(MediaMetadataCompat.Builder builder, Integer id, String name, String description, String soundUrl, String artUri) {
        Intrinsics.checkNotNullParameter(builder, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(soundUrl, "soundUrl");
        if (artUri == null) {
            // With no art given, the logo's resource entry name is appended to the shared art URI
            // prefix; that one value fills both the album art and display icon keys.
            artUri = Intrinsics.stringPlus(ResourceUris.artUriPrefix, RVAApplication.getInstance().getResources().getResourceEntryName(R.drawable.ic_radio_logo));
        }
        // The media id falls back to the sound URL when no id is given
        String mediaId = id == null ? null : id.toString();
        if (mediaId == null) {
            mediaId = soundUrl;
        }
        builder.putString("android.media.metadata.MEDIA_ID", mediaId);
        builder.putString("android.media.metadata.TITLE", name);
        builder.putString("android.media.metadata.ALBUM", "Trafic");
        // MEDIA_URI is written before soundUrl is reassigned below, so it keeps the real sound URL
        // even when an id exists.
        builder.putString("android.media.metadata.MEDIA_URI", soundUrl);
        MediaType mediaType = MediaType.INFO_TRAFFIC;
        builder.putString("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG", "info_traffic");
        // The object id key gets the id's text when an id is set, else the URL; id 42 gives "42"
        // for both MEDIA_ID and object id, while MEDIA_URI stays the URL.
        if (id != null) {
            String idString = id.toString();
            if (idString != null) {
                soundUrl = idString;
            }
        }
        builder.putString("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG", soundUrl);
        builder.putString("android.media.metadata.ALBUM_ART_URI", artUri);
        // Each traffic item is stored as track one of one.
        builder.putLong("android.media.metadata.TRACK_NUMBER", (long) 1);
        builder.putLong("android.media.metadata.NUM_TRACKS", (long) 1);
        builder.putLong("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2);
        builder.putString("android.media.metadata.DISPLAY_TITLE", name);
        builder.putString("android.media.metadata.DISPLAY_SUBTITLE", description);
        builder.putString("android.media.metadata.DISPLAY_DESCRIPTION", description);
        builder.putString("android.media.metadata.DISPLAY_ICON_URI", artUri);
        builder.putLong("android.media.metadata.DOWNLOAD_STATUS", (long) 0);
        return builder;
    }

    @SuppressLint({"NewApi"})
    public static final ConcatenatingMediaSource createMediaSources(List<MediaMetadataCompat> list, DataSource.Factory dataSourceFactory) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
        ConcatenatingMediaSource mediaSources = new ConcatenatingMediaSource();
        for (MediaMetadataCompat metadata : list) {
            Intrinsics.checkNotNullParameter(metadata, "<this>");
            Intrinsics.checkNotNullParameter(dataSourceFactory, "dataSourceFactory");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
            DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
            MediaDescriptionCompat description = metadata.getDescription();
            // When the description has an extras bundle, the whole metadata bundle is copied into
            // it, so the description tag carries every metadata key; with no extras bundle nothing
            // is copied.
            Bundle bundle = description.getExtras();
            if (bundle != null) {
                bundle.putAll(new Bundle(metadata.getBundle()));
            }
            com.google.android.exoplayer2.util.Assertions.checkState(true);
            // The description becomes the item's tag, so it can be read back from the playing
            // item. Loading is rechecked every 1048576 bytes (1 MiB) and DRM is unsupported. The
            // URI comes from MEDIA_URI, as buildTrafficMetadata writes it.
            ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).setDrmSessionManagerProvider(mediaItem -> drmSessionManager).setLoadErrorHandlingPolicy(loadErrorPolicy).setContinueLoadingCheckIntervalBytes(1048576).createMediaSource(new MediaItem.Builder().setUri(Uri.parse(metadata.getString("android.media.metadata.MEDIA_URI"))).setTag(description).build());
            Intrinsics.checkNotNullExpressionValue(mediaSource, "Factory(dataSourceFactor…eateMediaSource(mediaUri)");
            mediaSources.addMediaSource(mediaSource);
        }
        return mediaSources;
    }
}
