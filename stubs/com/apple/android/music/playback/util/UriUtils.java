/*
 * STAND-IN for the URI helper of Apple's MusicKit playback SDK: which asset URIs point at the device.
 */
package com.apple.android.music.playback.util;

import android.content.ContentResolver;
import android.net.Uri;

/** URI checks. */
public final class UriUtils {
    private UriUtils() {
    }

    /** A file: URI, or a bare path. */
    public static boolean isFileUri(Uri uri) {
        String scheme = uri.getScheme();
        return scheme == null ? uri.getPath() != null && uri.getPath().startsWith("/")
                : ContentResolver.SCHEME_FILE.equals(scheme);
    }

    /** A file, content or resource URI. */
    public static boolean isLocalUri(Uri uri) {
        String scheme = uri.getScheme();
        return isFileUri(uri) || ContentResolver.SCHEME_CONTENT.equals(scheme)
                || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme);
    }
}
