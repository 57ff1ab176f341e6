/*
 * Contract for a media source that can be iterated as item metadata, searched with a query plus
 * extras, extended by addItem, and asked to report its readiness to a callback.
 */
package app.media.library;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

public interface MediaLibrary extends Iterable<MediaMetadataCompat>, KMappedMarker {
    boolean addReadyListener(Function1<? super Boolean, Unit> performAction);

    List<MediaMetadataCompat> search(String query, Bundle extras);

    void addItem(MediaMetadataCompat item);
}
