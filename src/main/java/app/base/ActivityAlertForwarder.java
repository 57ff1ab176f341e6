/*
 * Adapts the activity's playlist sheet into a one-argument Kotlin function. Each call passes its
 * PlaylistSheetArgs as given to showPlaylistSheet on the activity stored at construction, then
 * returns Unit.
 */
package app.base;

import app.state.args.PlaylistSheetArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityAlertForwarder extends Lambda<Unit> implements Function1<PlaylistSheetArgs, Unit> {
    public final ActivityContract activity;

    public ActivityAlertForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(PlaylistSheetArgs playlistSheetArgs) {
        PlaylistSheetArgs args = playlistSheetArgs;
        this.activity.showPlaylistSheet(args);
        return Unit.INSTANCE;
    }
}
