/*
 * Reports the outcome of a playlist fetch: the loaded list or the failure.
 */
package app.music.playlists;

import com.lanrilor.data.model.music.MusicPlaylist;

import java.util.List;

public interface PlaylistsCallback {
    void onPlaylistsError(Throwable th);

    void onPlaylistsLoaded(List<MusicPlaylist> list);
}
