/*
 * Two zero-argument callbacks for the playlists sheet. Index 0 opens the current music app by the
 * adapter's package name. Index 1 retries a connection, and it changes the sheet only when the
 * first value of its state pair is true.
 */
package unnamed;

import app.music.dialog.MusicPlaylistsSheet;
import app.music.dialog.PlaylistStateHandler;

import app.util.CoroutineUtils;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayerStateLambda extends Lambda<Unit> implements Function0<Unit> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.caseIndex) {
            case 0:
                CoroutineUtils.openApp(((MusicPlaylistsSheet) this.target).context, ((MusicPlaylistsSheet) this.target).musicAdapter.getCurrentMusicApp().packageName);
                return Unit.INSTANCE;
            case 1:
                // On retry, it shows the message with true and empty text and makes the progress
                // bar visible (0 is View.VISIBLE). It then connects through the adapter with a new
                // handler built on this sheet.
                if (((MusicPlaylistsSheet) this.target).state.getFirst().booleanValue()) {
                    ((MusicPlaylistsSheet) this.target).showMessage(new Pair<>(Boolean.TRUE, ""));
                    ((MusicPlaylistsSheet) this.target).binding.progressBar.setVisibility(0);
                    ((MusicPlaylistsSheet) this.target).musicAdapter.connect(new PlaylistStateHandler((MusicPlaylistsSheet) this.target));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public PlayerStateLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
