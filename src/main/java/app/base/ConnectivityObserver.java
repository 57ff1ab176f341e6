package app.base;

import androidx.lifecycle.Observer;

import app.media.session.Disconnected;
import app.media.session.MediaServiceClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reacts to connectivity changes given as Boolean values. A null value throws when unboxed.
 */
public final class ConnectivityObserver implements Observer {
    public final BaseMediaViewModel service;

    public ConnectivityObserver(BaseMediaViewModel baseMediaViewModel) {
        this.service = baseMediaViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseMediaViewModel viewModel = this.service;
        Boolean isConnected = (Boolean) obj;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullExpressionValue(isConnected, "isConnected");
        // Once the network is back, reconnect the media service and replay the pending command
        if (isConnected.booleanValue() && Intrinsics.areEqual(viewModel.musicServiceConnection.connectionState.getValue(), Disconnected.INSTANCE)) {
            MediaServiceClient.play(viewModel.musicServiceConnection, viewModel.lastMedia, null, false, 6);
            viewModel.musicServiceConnection.sendCommand(viewModel.pendingCommand, viewModel.pendingCommandArgs);
            // Both pending fields are cleared after sending, so the same command is not replayed
            // on the next reconnect.
            viewModel.pendingCommand = null;
            viewModel.pendingCommandArgs = null;
        }
    }
}
