/*
 * Receives the MusicPlaylist that was selected from the list.
 */
package app.callbacks;

import com.lanrilor.data.model.music.MusicPlaylist;

public interface PlaylistCallback {

    void onPlaylistSelected(MusicPlaylist item);

}
