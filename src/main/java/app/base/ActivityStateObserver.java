/*
 * LiveData observer that casts each emitted value to UiEvent and hands it to handleNavigation on
 * the activity stored at construction.
 */
package app.base;

import androidx.lifecycle.Observer;

import app.state.UiEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityStateObserver<T> implements Observer<T> {
    public final ActivityContract activity;

    public ActivityStateObserver(ActivityContract activityContract) {
        this.activity = activityContract;
    }

    @Override
    public final void onChanged(T t) {
        // A value that is not a UiEvent makes this cast throw ClassCastException, and a null value
        // throws at the check below.
        UiEvent it = (UiEvent) t;
        ActivityContract activityContract = this.activity;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        activityContract.handleNavigation(it);
    }
}
