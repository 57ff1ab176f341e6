package app.base;

import androidx.fragment.app.FragmentActivity;

import app.state.args.SingleActionArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shows a single-action dialog on the host activity, which must implement ActivityContract. Null args or
 * a detached fragment show nothing.
 */
public final class DialogResultHandler extends Lambda<Unit> implements Function1<SingleActionArgs, Unit> {
	public final InjectableFragment fragment;

	@Override public Unit invoke(SingleActionArgs args) {
		FragmentActivity activity = this.fragment.getActivity();
		if (activity != null && args != null) {
			((ActivityContract) activity).showInfo(args);
		}

		return Unit.INSTANCE;
	}

	public DialogResultHandler(InjectableFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
