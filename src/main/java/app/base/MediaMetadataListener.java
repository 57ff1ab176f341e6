/*
 * Observer that converts each MediaMetadataCompat with toMediaInfo and stores the result in the
 * view model's mediaInfo LiveData.
 */
package app.base;

import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class MediaMetadataListener implements Observer {
    public final BaseMediaViewModel service;

    public MediaMetadataListener(BaseMediaViewModel baseMediaViewModel) {
        this.service = baseMediaViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseMediaViewModel viewModel = this.service;
        // The Observer is raw and receives Object, so a value of any other type makes this cast
        // throw.
        MediaMetadataCompat compat = (MediaMetadataCompat) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // LiveData.setValue must be called on the main thread.
        viewModel.mediaInfo.setValue(app.common.android.util.extensions.MediaExtensionsKt.toMediaInfo(compat));
    }
}
