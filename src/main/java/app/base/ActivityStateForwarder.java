/*
 * Fragment counterpart of the playback-state relay. It resolves the host activity when called and,
 * if one is attached, passes the MediaPlaybackArgs to showPlaybackState.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import app.state.args.MediaPlaybackArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityStateForwarder extends Lambda<Unit> implements Function1<MediaPlaybackArgs, Unit> {
    public final InjectableFragment fragment;

    public ActivityStateForwarder(InjectableFragment injectableFragment) {
        super(1);
        this.fragment = injectableFragment;
    }

    @Override
    public Unit invoke(MediaPlaybackArgs mediaPlaybackArgs) {
        MediaPlaybackArgs args = mediaPlaybackArgs;
        FragmentActivity activity = this.fragment.getActivity();
        // The argument itself is not checked for null, so a null state reaches showPlaybackState.
        // Only a missing activity stops the call, and the cast requires ActivityContract.
        if (activity != null) {
            ((ActivityContract) activity).showPlaybackState(args);
        }
        return Unit.INSTANCE;
    }
}
