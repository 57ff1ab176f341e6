/*
 * Relays a two-action dialog from a fragment to its host activity. It unpacks the title, message,
 * button label and the positive and negative callbacks from TwoActionDialogArgs. It then calls
 * showDialog on whichever activity hosts the fragment at that moment.
 */
package app.base;

import androidx.fragment.app.FragmentActivity;

import app.state.args.TwoActionDialogArgs;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentDialogForwarder extends Lambda<Unit> implements Function1<TwoActionDialogArgs, Unit> {
    public final InjectableFragment fragment;

    public FragmentDialogForwarder(InjectableFragment injectableFragment) {
        super(1);
        this.fragment = injectableFragment;
    }

    @Override
    public Unit invoke(TwoActionDialogArgs twoActionDialogArgs) {
        TwoActionDialogArgs args = twoActionDialogArgs;
        // A null argument does nothing.
        if (args != null) {
            InjectableFragment injectableFragment = this.fragment;
            String title = args.title;
            String message = args.message;
            String ok = args.label;
            Function0<Unit> positive = args.onPositive;
            Function0<Unit> negative = args.onNegative;
            // The fragment, the message and the label must be non-null or these checks throw. The
            // title is passed on unchecked.
            Objects.requireNonNull(injectableFragment);
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(ok, "ok");
            FragmentActivity activity = injectableFragment.getActivity();
            // A detached fragment shows no dialog. A host that does not implement ActivityContract
            // makes the cast throw.
            if (activity != null) {
                ((ActivityContract) activity).showDialog(title, message, ok, positive, negative);
            }
        }
        return Unit.INSTANCE;
    }
}
