/*
 * Delivers a playlist fetch result to the view model. Success publishes a done loading state,
 * flagged when the list is empty, and then the list; failure publishes an error loading state and
 * the error title.
 */
package app.music.playlists;

import app.state.LoadingState;
import com.lanrilor.data.model.music.MusicPlaylist;
import com.vinci.radio.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PlaylistsResultCallback implements PlaylistsCallback {
    public final MusicPlaylistsViewModel viewModel;

    public PlaylistsResultCallback(MusicPlaylistsViewModel musicPlaylistsViewModel) {
        this.viewModel = musicPlaylistsViewModel;
    }

    @Override // app.music.playlists.PlaylistsCallback
    public void onPlaylistsLoaded(List<MusicPlaylist> list) {
        Intrinsics.checkNotNullParameter(list, "result");
        // The done state is set before the list; an empty list gives LoadingInitialDone(true) and
        // then an empty playlists value.
        this.viewModel.connectionState.setValue(new LoadingState.LoadingInitialDone(list.isEmpty()));
        this.viewModel.playlists.setValue(list);
    }

    @Override // app.music.playlists.PlaylistsCallback
    public void onPlaylistsError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "error");
        this.viewModel.connectionState.setValue(new LoadingState.LoadingInitialError(th));
        MusicPlaylistsViewModel musicPlaylistsViewModel = this.viewModel;
        musicPlaylistsViewModel.title.setValue(musicPlaylistsViewModel.context.getString(R.string.music_error_msg));
    }
}
