/*
 * Kotlin zero-argument lambda whose callback runs before the reset, so it can still read the
 * pending actionEvent value; a null callback goes straight to clearing it.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs the optional callback, then clears the view model's action event.
 */
public final class ConfirmDismissAction extends Lambda<Unit> implements Function0<Unit> {
	public final Function0<Unit> callback;
	public final BaseMediaViewModel owner;

	@Override public Unit invoke() {
		Function0<Unit> callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		owner.actionEvent.setValue(null);
		return Unit.INSTANCE;
	}

	public ConfirmDismissAction(Function0<Unit> callback, BaseMediaViewModel owner) {
		// super(0) declares arity zero to the Kotlin Lambda base.
		super(0);
		this.callback = callback;
		this.owner = owner;
	}
}
