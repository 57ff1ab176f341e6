/*
 * Sets the view model's isPlayingLive to whether each new metadata differs from
 * MediaSessionDefaults.EMPTY_METADATA, compared by equals.
 */
package app.home;

import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;
import app.media.session.MediaSessionDefaults;
import kotlin.jvm.internal.Intrinsics;

public final class MediaMetadataObserver implements Observer {
    public final HomeViewModel viewModel;

    @Override
    public final void onChanged(Object obj) {
        // A null value also differs from the empty metadata, so it sets true.
        this.viewModel.isPlayingLive.setValue(!Intrinsics.areEqual((MediaMetadataCompat) obj, MediaSessionDefaults.EMPTY_METADATA));
    }

    public MediaMetadataObserver(HomeViewModel mainViewModel) {
        this.viewModel = mainViewModel;
    }
}
