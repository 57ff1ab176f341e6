package app.home.viewmodel;

import app.base.BaseMediaViewModel;
import app.music.playlists.MusicAppController;
import app.state.ConnectionState;
import app.state.UiEvent;

import com.lanrilor.data.model.music.MusicPlaylist;
import com.vinci.radio.R;

/**
 * Handles music app connection states. Connecting, ConnectionDone and ConnectionError each act;
 * any other state does nothing.
 */
public final class PlaylistActionFunction extends d.w.c.k implements d.w.b.l_2 {
    public final HomeViewModel viewModel;

    public PlaylistActionFunction(HomeViewModel homeViewModel) {
        super(1);
        this.viewModel = homeViewModel;
    }

    @Override
    public Object j(Object obj) {
        ConnectionState state = (ConnectionState) obj;
        d.w.c.i.e(state, "it");
        if (state instanceof ConnectionState.Connecting) {
            // The intent carried by Connecting is passed on as a navigation event.
            this.viewModel.navigate(new UiEvent.MusicAppConnection(((ConnectionState.Connecting) state).intent));
        } else {
            MusicPlaylist musicPlaylist;
            boolean success;
            if (state instanceof ConnectionState.ConnectionDone) {
                MusicAppController musicAdapter = this.viewModel.currentMusicAdapter;
                // currentMusicAdapter is required to be set by the time ConnectionDone arrives.
                d.w.c.i.c(musicAdapter);
                musicPlaylist = (MusicPlaylist) musicAdapter.getNowPlayingPlaylist().d();
                if (musicPlaylist != null) {
                    HomeViewModel homeViewModel = this.viewModel;
                    MusicAppController currentAdapter = homeViewModel.currentMusicAdapter;
                    d.w.c.i.c(currentAdapter);
                    // Opens the now-playing playlist. The two callbacks let the view model fall
                    // back to the playlists sheet or to settings item 6.
                    BaseMediaViewModel.showPlaylist$default(homeViewModel, musicPlaylist, currentAdapter, true, null, new ContextConsumerFunction(homeViewModel), new ErrorDialogFunction(homeViewModel), 8, null);
                    success = true;
                } else {
                    success = false;
                }
                // With no now-playing playlist, the full playlists sheet opens with no context of
                // its own.
                if (!success) {
                    this.viewModel.showMusicPlaylists(null);
                }
            } else if (state instanceof ConnectionState.ConnectionError) {
                // A connection error shows the generic server error dialog.
                BaseMediaViewModel.showErrorDialog$default(this.viewModel, R.string.global_error, R.string.global_error_server, 0, null, null, 28, null);
            }
        }
        return d.r_2.a;
    }
}
