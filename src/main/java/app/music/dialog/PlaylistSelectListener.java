/*
 * Receives playlist taps from PlaylistsAdapter and starts the chosen playlist through the sheet's
 * MusicAppController, unless it is already the one playing.
 */
package app.music.dialog;

import app.callbacks.PlaylistCallback;
import com.lanrilor.data.model.music.MusicPlaylist;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistSelectListener implements PlaylistCallback {
    public final MusicPlaylistsSheet sheet;

    public PlaylistSelectListener(MusicPlaylistsSheet musicPlaylistsSheet) {
        this.sheet = musicPlaylistsSheet;
    }

    @Override // app.callbacks.PlaylistCallback
    public void onPlaylistSelected(MusicPlaylist playlist) {
        Intrinsics.checkNotNullParameter(playlist, "playlist");
        MusicPlaylist playlistNow = (MusicPlaylist) this.sheet.musicAdapter.getNowPlayingPlaylist().getValue();
        // Playlists are matched by title, so tapping the playing one, or any with the same title,
        // does nothing; with nothing playing, the null title differs and play runs.
        if (!Intrinsics.areEqual(playlistNow == null ? null : playlistNow.title, playlist.title)) {
            this.sheet.musicAdapter.play(playlist);
        }
    }
}
