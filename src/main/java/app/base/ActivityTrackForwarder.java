/*
 * Forwards an IconTextArgs to showIconMessage on the stored activity, as icon resource, label and
 * click callback.
 */
package app.base;

import app.state.args.IconTextArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityTrackForwarder extends Lambda<Unit> implements Function1<IconTextArgs, Unit> {
    public final ActivityContract activity;

    public ActivityTrackForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(IconTextArgs iconTextArgs) {
        IconTextArgs it = iconTextArgs;
        // The fields are read without a null check, so a null argument throws NullPointerException
        // here.
        this.activity.showIconMessage(it.iconRes, it.label, it.onClick);
        return Unit.INSTANCE;
    }
}
