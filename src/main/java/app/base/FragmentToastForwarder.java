/*
 * Shows a toast on the fragment's host activity for each string received, resolving that activity
 * when the call arrives.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentToastForwarder extends Lambda<Unit> implements Function1<String, Unit> {
    public final InjectableFragment fragment;

    public FragmentToastForwarder(InjectableFragment injectableFragment) {
        super(1);
        this.fragment = injectableFragment;
    }

    @Override
    public Unit invoke(String str) {
        String it = str;
        InjectableFragment injectableFragment = this.fragment;
        // Null text throws here, and the later check repeats the test under the parameter name
        // message.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        // A null fragment reference throws before the activity lookup.
        Objects.requireNonNull(injectableFragment);
        Intrinsics.checkNotNullParameter(it, "message");
        FragmentActivity activity = injectableFragment.getActivity();
        // While the fragment is detached the toast is dropped. The cast requires the host to
        // implement ActivityContract.
        if (activity != null) {
            ((ActivityContract) activity).showToast(it);
        }
        return Unit.INSTANCE;
    }
}
