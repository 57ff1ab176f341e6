/*
 * Zero-argument lambda that runs an optional callback, then clears mediaInfoEvent. That event is
 * reached through the class, not an instance, so the reset is shared by every BaseMediaViewModel.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissCallbackAction extends Lambda<Unit> implements Function0<Unit> {
	public final Function0<Unit> callback;

	@Override public Unit invoke() {
		Function0<Unit> callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		BaseMediaViewModel.mediaInfoEvent.setValue(null);
		return Unit.INSTANCE;
	}

	public DismissCallbackAction(Function0<Unit> callback) {
		super(0);
		this.callback = callback;
	}
}
