/*
 * Forwards each non-null SingleActionArgs to showInfo on the activity stored at construction.
 */
package app.base;

import app.state.args.SingleActionArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivityInfoForwarder extends Lambda<Unit> implements Function1<SingleActionArgs, Unit> {
    public final ActivityContract activity;

    public ActivityInfoForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(SingleActionArgs singleActionArgs) {
        SingleActionArgs it = singleActionArgs;
        // A null argument shows nothing and still returns Unit, so the caller sees no failure for
        // it.
        if (it != null) {
            this.activity.showInfo(it);
        }
        return Unit.INSTANCE;
    }
}
