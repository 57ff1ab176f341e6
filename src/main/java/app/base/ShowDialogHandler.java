/*
 * Unpacks AlertDialogArgs into a title, a message, two buttons with labels and icon resource ids,
 * and three callbacks, then hands them all to the activity's showAlert in one call.
 */
package app.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.state.args.AlertDialogArgs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Forwards alert dialog arguments to the host activity, which must implement ActivityContract or the
 * cast throws ClassCastException.
 */
public final class ShowDialogHandler extends Lambda<Unit> implements Function1<AlertDialogArgs, Unit> {
	public final InjectableFragment fragment;

	@Override public Unit invoke(AlertDialogArgs args) {
		// Null args show nothing, and Unit is still returned.
		if (args != null) {
			Fragment fragment = this.fragment;
			String title = args.title;
			String content = args.message;
			String okText = args.positiveLabel;
			int okIcon = args.positiveIconRes;
			String cancelText = args.negativeLabel;
			int cancelIcon = args.negativeIconRes;
			Function0<Unit> ok = args.onPositive;
			Function0<Unit> cancel = args.onNegative;
			// onDismiss is passed last, as the neutral callback after the positive and negative
			// ones.
			Function0<Unit> neutral = args.onDismiss;
			// A fragment not attached to an activity returns null here, and the alert is then
			// dropped, not queued for later.
			FragmentActivity activity = fragment.getActivity();
			if (activity != null) {
				((ActivityContract) activity).showAlert(title, content, okText, okIcon, cancelText, cancelIcon, ok, cancel, neutral);
			}
		}
		return Unit.INSTANCE;
	}

	public ShowDialogHandler(InjectableFragment fragment) {
		super(1);
		this.fragment = fragment;
	}
}
