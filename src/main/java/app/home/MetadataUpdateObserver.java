/*
 * Keeps isPlayingLive true exactly while the observed metadata is not equal to
 * MediaSessionDefaults.EMPTY_METADATA.
 */
package app.home;

import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;
import app.media.session.MediaSessionDefaults;
import kotlin.jvm.internal.Intrinsics;

public final class MetadataUpdateObserver implements Observer {
    public final HomeViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        // Null counts as different from the empty metadata and sets true; a non-metadata value
        // fails the cast.
        this.viewModel.isPlayingLive.setValue(!Intrinsics.areEqual((MediaMetadataCompat) obj, MediaSessionDefaults.EMPTY_METADATA));
    }

    public MetadataUpdateObserver(HomeViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }
}
