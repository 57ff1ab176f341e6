/*
 * Relays an icon message from a fragment to its host activity. Each call unpacks the icon
 * resource, label and click callback from IconTextArgs and passes them to showIconMessage. The
 * activity is looked up at call time, not stored.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import app.state.args.IconTextArgs;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityDialogForwarder extends Lambda<Unit> implements Function1<IconTextArgs, Unit> {
    public final InjectableFragment fragment;

    public ActivityDialogForwarder(InjectableFragment injectableFragment) {
        super(1);
        this.fragment = injectableFragment;
    }

    @Override
    public Unit invoke(IconTextArgs iconTextArgs) {
        IconTextArgs args = iconTextArgs;
        InjectableFragment injectableFragment = this.fragment;
        int i = args.iconRes;
        String description = args.label;
        Function0<Unit> callback = args.onClick;
        // A null fragment or a null label throws here, before any activity lookup.
        Objects.requireNonNull(injectableFragment);
        Intrinsics.checkNotNullParameter(description, "description");
        // getActivity is null while the fragment is detached, and the message is then dropped
        // without error. The host must implement ActivityContract, or the cast below throws
        // ClassCastException.
        FragmentActivity activity = injectableFragment.getActivity();
        if (activity != null) {
            ((ActivityContract) activity).showIconMessage(i, description, callback);
        }
        return Unit.INSTANCE;
    }
}
