/*
 * Handles the connection states that MusicPlaylistsSheet.onCreate asks MusicAppController.connect
 * to report. Connecting is ignored and leaves the spinner up; ConnectionDone starts the playlist
 * fetch with a PlaylistsFetchCallback for the same sheet; ConnectionError hides the spinner and
 * shows the error message. Any other state is ignored as well.
 */
package app.music.dialog;

import app.state.ConnectionState;
import com.vinci.radio.R;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaylistStateHandler extends Lambda implements Function1 {
    public final MusicPlaylistsSheet sheet;

    public PlaylistStateHandler(MusicPlaylistsSheet musicPlaylistsSheet) {
        super(1);
        this.sheet = musicPlaylistsSheet;
    }

    @Override
    public Object invoke(Object p1) {
        ConnectionState it = (ConnectionState) p1;
        Intrinsics.checkNotNullParameter(it, "it");
        if (!(it instanceof ConnectionState.Connecting)) {
            if (it instanceof ConnectionState.ConnectionDone) {
                MusicPlaylistsSheet musicPlaylistsSheet = this.sheet;
                musicPlaylistsSheet.musicAdapter.fetchPlaylists(new PlaylistsFetchCallback(musicPlaylistsSheet));
            } else if (it instanceof ConnectionState.ConnectionError) {
                MusicPlaylistsSheet.hideProgress(this.sheet);
                MusicPlaylistsSheet musicPlaylistsSheet = this.sheet;
                // TRUE marks the message as an error in the sheet's state.
                Boolean isError = Boolean.TRUE;
                String string = musicPlaylistsSheet.context.getString(R.string.music_error_msg);
                Intrinsics.checkNotNullExpressionValue(string, "myContext.getString(R.string.music_error_msg)");
                musicPlaylistsSheet.showMessage(new Pair<>(isError, string));
            }
        }
        return Unit.INSTANCE;
    }
}
