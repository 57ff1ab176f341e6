/*
 * Receives the result of fetching playlists for a MusicPlaylistsSheet. Either outcome first hides
 * the spinner. A loaded list replaces the adapter's contents and then shows the grid, or an
 * informational message when it is empty; an error shows the error message instead.
 */
package app.music.dialog;

import com.lanrilor.data.model.music.MusicPlaylist;
import com.vinci.radio.R;
import java.util.List;
import java.util.Objects;
import app.music.playlists.PlaylistsAdapter;
import app.music.playlists.PlaylistsCallback;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistsFetchCallback implements PlaylistsCallback {
    public final MusicPlaylistsSheet sheet;

    public PlaylistsFetchCallback(MusicPlaylistsSheet musicPlaylistsSheet) {
        this.sheet = musicPlaylistsSheet;
    }

    @Override  // app.music.playlists.PlaylistsCallback
    public void onPlaylistsLoaded(List<MusicPlaylist> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        MusicPlaylistsSheet.hideProgress(this.sheet);
        PlaylistsAdapter playlistsAdapter = this.sheet.playlistsAdapter;
        Objects.requireNonNull(playlistsAdapter);
        Intrinsics.checkNotNullParameter(result, "data");
        // Clearing before addAll replaces rather than appends, so a repeated load does not
        // duplicate playlists; notifyDataSetChanged redraws the whole grid.
        playlistsAdapter.playlists.clear();
        playlistsAdapter.playlists.addAll(result);
        playlistsAdapter.notifyDataSetChanged();
        // An empty result is not an error: the flag is FALSE, and the list's visibility is left
        // unchanged.
        if (result.isEmpty()) {
            MusicPlaylistsSheet musicPlaylistsSheet = this.sheet;
            Boolean isError = Boolean.FALSE;
            String string = musicPlaylistsSheet.context.getString(R.string.music_empty_playlists_msg);
            Intrinsics.checkNotNullExpressionValue(string, "myContext.getString(R.st\u2026usic_empty_playlists_msg)");
            musicPlaylistsSheet.showMessage(new Pair<>(isError, string));
        } else {
            // Only a non-empty result makes the list visible (0 is View.VISIBLE).
            this.sheet.binding.list.setVisibility(0);
        }
    }

    @Override  // app.music.playlists.PlaylistsCallback
    public void onPlaylistsError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        MusicPlaylistsSheet.hideProgress(this.sheet);
        MusicPlaylistsSheet musicPlaylistsSheet = this.sheet;
        // Same text and flag as a connection error in PlaylistStateHandler, so both failures look
        // the same to the user.
        Boolean isError = Boolean.TRUE;
        String string = musicPlaylistsSheet.context.getString(R.string.music_error_msg);
        Intrinsics.checkNotNullExpressionValue(string, "myContext.getString(R.string.music_error_msg)");
        musicPlaylistsSheet.showMessage(new Pair<>(isError, string));
    }
}
