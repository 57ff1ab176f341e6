package app.media.metadata;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import app.media.MediaType;
import app.media.library.ResourceUris;

import b.f.a.b.c1.e;
import b.f.a.b.c1.g;
import b.f.a.b.e1.f;
import b.f.a.b.h1.b0;
import b.f.a.b.h1.q_2;
import b.f.a.b.l1.k;
import b.f.a.b.l1.t;
import b.f.a.c.b.b_2;

import com.lanrilor.RVAApplication;
import com.vinci.radio.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TrafficMediaKt {
    /**
     * Fills the builder in place and returns it for chaining. A null artUri falls back to the
     * bundled radio logo.
     */
    public static final MediaMetadataCompat.Builder buildTrafficMetadata(MediaMetadataCompat.Builder builder, Integer id, String name, String description, String soundUrl, String artUri) {
        Intrinsics.e(builder, "<this>");
        Intrinsics.e(name, "name");
        Intrinsics.e(description, "description");
        Intrinsics.e(soundUrl, "soundUrl");
        if (artUri == null) {
            artUri = Intrinsics.j(ResourceUris.artUriPrefix, RVAApplication.getInstance().getResources().getResourceEntryName(R.drawable.ic_radio_logo));
        }
        // The media id falls back to the sound URL when no id is given
        String mediaId = id == null ? null : id.toString();
        if (mediaId == null) {
            mediaId = soundUrl;
        }
        builder.d("android.media.metadata.MEDIA_ID", mediaId);
        builder.d("android.media.metadata.TITLE", name);
        builder.d("android.media.metadata.ALBUM", "Trafic");
        builder.d("android.media.metadata.MEDIA_URI", soundUrl);
        MediaType mediaType = MediaType.INFO_TRAFFIC;
        builder.d("com.lanrilor.music.android.media.METADATA_MEDIA_TYPE_FLAG", "info_traffic");
        // The object id follows the same rule as the media id: the id when given, otherwise the
        // sound URL.
        if (id != null) {
            String idString = id.toString();
            if (idString != null) {
                soundUrl = idString;
            }
        }
        builder.d("com.lanrilor.music.android.media.METADATA_MEDIA_OBJECT_ID_FLAG", soundUrl);
        builder.d("android.media.metadata.ALBUM_ART_URI", artUri);
        // Each traffic item is shown as track 1 of 1.
        builder.c("android.media.metadata.TRACK_NUMBER", (long) 1);
        builder.c("android.media.metadata.NUM_TRACKS", (long) 1);
        builder.c("com.lanrilor.music.android.media.METADATA_KEY_FLAGS", 2);
        builder.d("android.media.metadata.DISPLAY_TITLE", name);
        builder.d("android.media.metadata.DISPLAY_SUBTITLE", description);
        builder.d("android.media.metadata.DISPLAY_DESCRIPTION", description);
        builder.d("android.media.metadata.DISPLAY_ICON_URI", artUri);
        builder.c("android.media.metadata.DOWNLOAD_STATUS", (long) 0);
        return builder;
    }

    @SuppressLint({"NewApi"})
    public static final q_2 createMediaSources(List<MediaMetadataCompat> list, k.a dataSourceFactory) {
        Intrinsics.e(list, "<this>");
        Intrinsics.e(dataSourceFactory, "dataSourceFactory");
        q_2 mediaSources = new q_2();
        // Builds one source per metadata entry, in list order. An empty list gives an empty
        // result.
        for (MediaMetadataCompat metadata : list) {
            Intrinsics.e(metadata, "<this>");
            Intrinsics.e(dataSourceFactory, "dataSourceFactory");
            f extractorsFactory = new f();
            e<g> drmSessionManager = e.a_4;
            t loadErrorPolicy = new t();
            MediaDescriptionCompat description = metadata.g();
            // Metadata extras are merged into the description's extras only when that bundle
            // exists. Otherwise they are not carried over.
            Bundle bundle = description.g;
            if (bundle != null) {
                bundle.putAll(new Bundle(metadata.e));
            }
            b.f.a.b.k1.f.g(true);
            // The source plays the MEDIA_URI entry, which buildTrafficMetadata sets to soundUrl.
            b0 mediaSource = new b0(b_2.w5(metadata.h("android.media.metadata.MEDIA_URI")), dataSourceFactory, extractorsFactory, drmSessionManager, loadErrorPolicy, null, 1048576, description);
            Intrinsics.d(mediaSource, "Factory(dataSourceFactor…eateMediaSource(mediaUri)");
            mediaSources.t(mediaSource);
        }
        return mediaSources;
    }
}
