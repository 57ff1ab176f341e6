/*
 * Fragment-side loading toggle. True shows and false hides the host activity's loading indicator,
 * with the activity looked up from the fragment at the moment of each call.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityToggleForwarder extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final InjectableFragment fragment;

    public ActivityToggleForwarder(InjectableFragment injectableFragment) {
        super(1);
        this.fragment = injectableFragment;
    }

    @Override
    public Unit invoke(Boolean bool) {
        Boolean it = bool;
        // A null value throws here before any activity lookup.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.booleanValue()) {
            // Each branch does its own lookup. It does nothing while the fragment has no activity
            // and needs the host to implement ActivityContract.
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ((ActivityContract) activity).showLoading();
            }
        } else {
            FragmentActivity activity2 = this.fragment.getActivity();
            if (activity2 != null) {
                ((ActivityContract) activity2).hideLoading();
            }
        }
        return Unit.INSTANCE;
    }
}
