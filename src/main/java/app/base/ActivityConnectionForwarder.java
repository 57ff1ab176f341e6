/*
 * Drives the activity's loading indicator from a boolean signal. True calls showLoading and false
 * calls hideLoading, both on the activity captured at construction.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityConnectionForwarder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ActivityContract activity;

    public ActivityConnectionForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(Boolean bool) {
        Boolean it = bool;
        // A null Boolean throws here before either branch runs, so null is never read as false.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            this.activity.showLoading();
        } else {
            this.activity.hideLoading();
        }
        return Unit.INSTANCE;
    }
}
