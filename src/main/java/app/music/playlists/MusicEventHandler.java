/*
 * Reacts to each connection state by updating the playlists view model. A pending connection asks
 * the screen to run the state's intent, and a finished connection starts a playlist fetch whose
 * result arrives in a PlaylistsResultCallback. An error publishes an error loading state and the
 * error title, and any other state changes nothing.
 */
package app.music.playlists;

import app.state.ConnectionState;
import app.state.LoadingState;
import app.state.UiEvent;
import com.vinci.radio.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MusicEventHandler extends Lambda<Unit> implements Function1<ConnectionState, Unit> {
    public final MusicPlaylistsViewModel viewModel;

    public MusicEventHandler(MusicPlaylistsViewModel musicPlaylistsViewModel) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.viewModel = musicPlaylistsViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ConnectionState connectionState) {
        ConnectionState connectionState2 = connectionState;
        Intrinsics.checkNotNullParameter(connectionState2, "it");
        if (connectionState2 instanceof ConnectionState.Connecting) {
            this.viewModel.navigate(new UiEvent.MusicAppConnection(((ConnectionState.Connecting) connectionState2).intent));
        } else if (connectionState2 instanceof ConnectionState.ConnectionDone) {
            MusicPlaylistsViewModel musicPlaylistsViewModel = this.viewModel;
            MusicAppController musicAppController = musicPlaylistsViewModel.playerController;
            // With no player controller nothing is fetched, and the loading state stays as it was.
            if (musicAppController != null) {
                musicAppController.fetchPlaylists(new PlaylistsResultCallback(musicPlaylistsViewModel));
            }
        } else if (connectionState2 instanceof ConnectionState.ConnectionError) {
            Throwable th = ((ConnectionState.ConnectionError) connectionState2).throwable;
            // A missing cause is replaced by an empty Throwable, so LoadingInitialError always
            // receives a non-null value.
            if (th == null) {
                th = new Throwable();
            }
            this.viewModel.connectionState.setValue(new LoadingState.LoadingInitialError(th));
            MusicPlaylistsViewModel musicPlaylistsViewModel2 = this.viewModel;
            musicPlaylistsViewModel2.title.setValue(musicPlaylistsViewModel2.context.getString(R.string.music_error_msg));
        }
        return Unit.INSTANCE;
    }
}
