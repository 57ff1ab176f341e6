/*
 * Kotlin function that shows the music playlists sheet for a HomeFragment when given
 * ContextSheetArgs. A null argument does nothing. A null context in the args falls back to the
 * fragment's own context. The sheet is built only while the fragment is added, using the
 * fragment's playlists adapter and the host controller and dismiss callback from the args. Each
 * call creates a new sheet.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.content.Context;

import app.music.dialog.MusicPlaylistsSheet;
import app.music.playlists.MusicAppController;
import app.music.playlists.PlaylistsAdapter;
import app.state.args.ContextSheetArgs;

import com.lanrilor.ui.home.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MusicPlaylistDialogFunction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeFragment fragment;

    public MusicPlaylistDialogFunction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public Unit invoke(Object obj) {
        ContextSheetArgs contextSheetArgs = (ContextSheetArgs) obj;
        if (contextSheetArgs != null) {
            HomeFragment homeFragment = this.fragment;
            Context context = contextSheetArgs.context;
            if (context == null) {
                // Runs only when the args carry no context; requireContext throws if the fragment
                // has none.
                context = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            }
            MusicAppController host = contextSheetArgs.host;
            Function0<Unit> onDismiss = contextSheetArgs.onDismiss;
            int i = HomeFragment.NONE;
            if (homeFragment.isAdded()) {
                PlaylistsAdapter playlistsAdapter = homeFragment.musicPlaylistsAdapter;
                // musicPlaylistsAdapter is a late-initialised property; reaching here before it is
                // set throws UninitializedPropertyAccessException.
                if (playlistsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("musicPlaylistsAdapter");
                    throw null;
                }
                Dialog dialog = new MusicPlaylistsSheet(context, playlistsAdapter, host, onDismiss);
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
