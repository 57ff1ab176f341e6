/*
 * Passes each non-null MediaPlaybackArgs to showPlaybackState on the activity stored at
 * construction.
 */
package app.base;

import app.state.args.MediaPlaybackArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityPlaybackStateForwarder extends Lambda<Unit> implements Function1<MediaPlaybackArgs, Unit> {
    public final ActivityContract activity;

    public ActivityPlaybackStateForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(MediaPlaybackArgs mediaPlaybackArgs) {
        MediaPlaybackArgs state = mediaPlaybackArgs;
        // Null is dropped here, so showPlaybackState never receives null through this path.
        if (state != null) {
            this.activity.showPlaybackState(state);
        }
        return Unit.INSTANCE;
    }
}
