/*
 * Kotlin function that turns a music-app ConnectionState into a HomeViewModel action. Connecting
 * navigates with a MusicAppConnection event that carries the state's intent. ConnectionDone opens
 * the current adapter's now-playing playlist, or the playlist list when there is none.
 * ConnectionError shows the generic server-error alert. Any other state does nothing, and every
 * path returns Unit.
 */
package app.home.viewmodel;

import app.base.BaseMediaViewModel;
import app.music.playlists.MusicAppController;
import app.state.ConnectionState;
import app.state.UiEvent;

import com.lanrilor.data.model.music.MusicPlaylist;
import com.vinci.radio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistActionFunction extends Lambda implements Function1 {
    public final HomeViewModel viewModel;

    public PlaylistActionFunction(HomeViewModel homeViewModel) {
        super(1);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object obj) {
        ConnectionState state = (ConnectionState) obj;
        Intrinsics.checkNotNullParameter(state, "it");
        if (state instanceof ConnectionState.Connecting) {
            this.viewModel.navigate(new UiEvent.MusicAppConnection(((ConnectionState.Connecting) state).intent));
        } else {
            MusicPlaylist musicPlaylist;
            boolean success;
            if (state instanceof ConnectionState.ConnectionDone) {
                // currentMusicAdapter must be set before a ConnectionDone state arrives; otherwise
                // checkNotNull throws a NullPointerException.
                MusicAppController musicAdapter = this.viewModel.currentMusicAdapter;
                Intrinsics.checkNotNull(musicAdapter);
                musicPlaylist = (MusicPlaylist) musicAdapter.getNowPlayingPlaylist().getValue();
                if (musicPlaylist != null) {
                    HomeViewModel homeViewModel = this.viewModel;
                    MusicAppController currentAdapter = homeViewModel.currentMusicAdapter;
                    Intrinsics.checkNotNull(currentAdapter);
                    // The two function objects are passed so that showPlaylist can call back into
                    // showMusicPlaylists with a Context and into the settings navigation.
                    homeViewModel.showPlaylist(musicPlaylist, currentAdapter, true, null, new ContextConsumerFunction(homeViewModel), new ErrorDialogFunction(homeViewModel));
                    success = true;
                } else {
                    success = false;
                }
                if (!success) {
                    // A null now-playing value falls back to the playlist list, passed no context.
                    this.viewModel.showMusicPlaylists(null);
                }
            } else if (state instanceof ConnectionState.ConnectionError) {
                this.viewModel.showAlert(R.string.global_error, R.string.global_error_server);
            }
        }
        return Unit.INSTANCE;
    }
}
