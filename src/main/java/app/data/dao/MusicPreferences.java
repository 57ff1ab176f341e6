/*
 * Music playback settings: an enabled flag, the chosen MusicApp with a string value per app, and a
 * playlist name. Only setEnabled and loadPlaylists suspend; setApp, setAppValue and setPlaylist
 * return at once.
 */
package app.data.dao;

import com.lanrilor.data.model.music.MusicPlaylist;

import app.media.MusicApp;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;

public interface MusicPreferences {
	boolean isEnabled();
	Object setEnabled(boolean yes, Continuation<? super Unit> continuation);
	MusicApp getApp();
	void setApp(MusicApp app);
	String getAppValue(MusicApp app);
	void setAppValue(MusicApp app, String value);
	String getPlaylist();
	void setPlaylist(String playlist);
	Object loadPlaylists(Continuation<? super List<MusicPlaylist>> continuation);

}
