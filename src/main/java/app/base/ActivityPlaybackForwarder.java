/*
 * Fragment-side relay for the playlist sheet. The host activity is fetched from the fragment on
 * every call rather than kept in a field, so each call uses whatever activity hosts the fragment
 * at that moment. The args then go to showPlaylistSheet.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import app.state.args.PlaylistSheetArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityPlaybackForwarder extends Lambda<Unit> implements Function1<PlaylistSheetArgs, Unit> {
    public final InjectableFragment fragment;

    public ActivityPlaybackForwarder(InjectableFragment injectableFragment) {
        super(1);
        this.fragment = injectableFragment;
    }

    @Override
    public Unit invoke(PlaylistSheetArgs playlistSheetArgs) {
        PlaylistSheetArgs args = playlistSheetArgs;
        FragmentActivity activity = this.fragment.getActivity();
        // With no attached activity the sheet is skipped. The cast requires the host to implement
        // ActivityContract.
        if (activity != null) {
            ((ActivityContract) activity).showPlaylistSheet(args);
        }
        return Unit.INSTANCE;
    }
}
