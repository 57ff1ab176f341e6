/*
 * Handles each state reported by a music app connection attempt. Connecting passes the state's
 * intent on as a MusicAppConnection navigation event; ConnectionDone commits the selection and
 * hides loading; ConnectionError hides loading and posts a failure dialog on the view model's
 * playlistEvent. Any other state type matches no branch and changes nothing.
 */
package app.audio.settings;

import app.base.BaseMediaViewModel;
import app.base.NeutralDismissAction;
import app.music.playlists.MusicAppController;
import app.state.ConnectionState;
import app.state.UiEvent;
import app.state.args.TwoActionDialogArgs;

import com.lanrilor.data.model.AudioAppsSettingsItem;
import com.vinci.radio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

public final class ConnectResultLambda extends Lambda implements Function1 {
    public final PlayerAudioViewModel viewModel;
    public final AudioAppsSettingsItem item;
    public final MusicAppController musicAdapter;

    @Override
    public Object invoke(Object obj) {
        ConnectionState connectionState = (ConnectionState)obj;
        Intrinsics.checkNotNullParameter(connectionState, "it");
        if (connectionState instanceof ConnectionState.Connecting) {
            // Loading stays shown here because the attempt is still in progress.
            this.viewModel.navigate(new  UiEvent.MusicAppConnection(((ConnectionState.Connecting)connectionState).intent));
        } else if (connectionState instanceof ConnectionState.ConnectionDone) {
            // The item was unchecked when the dialog was offered, so updateSelection stores its
            // app, checks only its row and disconnects the previously active controller.
            this.viewModel.updateSelection(this.item, this.musicAdapter);
            // Called after the rows are updated, so the list is already correct when loading
            // disappears.
            this.viewModel.hideLoading();
        } else if (connectionState instanceof ConnectionState.ConnectionError) {
            this.viewModel.hideLoading();
            BaseMediaViewModel baseMediaViewModel = this.viewModel;
            String title = baseMediaViewModel.context.getString(R.string.player_audio_connect_dialog_fail_title);
            // The failure message is formatted with the name of the app the user tried to connect.
            String msg = this.viewModel.context.getString(R.string.player_audio_connect_dialog_fail_msg, this.item.name);
            Intrinsics.checkNotNullExpressionValue(msg, "applicationContext.getSt…                        )");
            String ok = this.viewModel.context.getString(R.string.global_close);
            Intrinsics.checkNotNullExpressionValue(ok, "applicationContext.getSt…ng(R.string.global_close)");
            Intrinsics.checkNotNullParameter(msg, "message");
            Intrinsics.checkNotNullParameter(ok, "ok");
            MutableLiveData<TwoActionDialogArgs> liveData = baseMediaViewModel.playlistEvent;
            NeutralDismissAction positiveAction = new NeutralDismissAction(null, baseMediaViewModel);
            Intrinsics.checkNotNullParameter(msg, "message");
            Intrinsics.checkNotNullParameter(ok, "ok");
            // The dialog gets the close label and a NeutralDismissAction built on the view model;
            // the fourth argument is null.
            liveData.setValue(new TwoActionDialogArgs(title, msg, ok, null, positiveAction));
        }
        return Unit.INSTANCE;
    }

    public ConnectResultLambda(PlayerAudioViewModel playerAudioViewModel, AudioAppsSettingsItem audioAppsSettingsItem, MusicAppController musicPlaylistRepository) {
        super(1);
        this.viewModel = playerAudioViewModel;
        this.item = audioAppsSettingsItem;
        this.musicAdapter = musicPlaylistRepository;
    }
}
