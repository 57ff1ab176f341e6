/*
 * Shows each received string as a toast through showToast on the activity stored at construction.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityToastForwarder extends Lambda<Unit> implements Function1<String, Unit> {
    public final ActivityContract activity;

    public ActivityToastForwarder(ActivityContract activityContract) {
        super(1);
        this.activity = activityContract;
    }

    @Override
    public Unit invoke(String str) {
        String it = str;
        ActivityContract activityContract = this.activity;
        // A null string throws NullPointerException here instead of reaching showToast, so
        // emitters must not send null.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activityContract.showToast(it);
        return Unit.INSTANCE;
    }
}
