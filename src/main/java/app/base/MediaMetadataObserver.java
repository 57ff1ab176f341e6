/*
 * Converts every MediaMetadataCompat it observes into a media-info value and publishes it through
 * the view model's mediaInfo.
 */
package app.base;

import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaMetadataObserver implements Observer {
    public final BaseMediaViewModel service;

    public MediaMetadataObserver(BaseMediaViewModel baseMediaViewModel) {
        this.service = baseMediaViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseMediaViewModel viewModel = this.service;
        // Values arrive as Object, and anything that is not a MediaMetadataCompat fails at this
        // cast.
        MediaMetadataCompat compat = (MediaMetadataCompat) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // setValue notifies active observers synchronously and must run on the main thread.
        viewModel.mediaInfo.setValue(app.common.android.util.extensions.MediaExtensionsKt.toMediaInfo(compat));
    }
}
