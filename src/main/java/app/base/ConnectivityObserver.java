package app.base;

import androidx.lifecycle.Observer;

import app.media.session.MediaServiceClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to connectivity changes given as Boolean values. A null value throws when unboxed.
 */
public final class ConnectivityObserver implements Observer<Boolean> {
    public final BaseMediaViewModel service;

    public ConnectivityObserver(BaseMediaViewModel baseMediaViewModel) {
        this.service = baseMediaViewModel;
    }

    @Override
    public final void onChanged(Boolean obj) {
        BaseMediaViewModel viewModel = this.service;
        Boolean isConnected = (Boolean) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(isConnected, "isConnected");
        // Once the media service is connected, play the request made while it was not
        if (isConnected.booleanValue() && viewModel.lastMedia != null) {
            viewModel.musicServiceConnection.play(viewModel.lastMedia, null, false);
            // The pending request is cleared after sending, so the same media is not replayed
            // on the next reconnect.
            viewModel.lastMedia = null;
        }
    }
}
