/*
 * Zero-argument Kotlin lambda that runs the optional callback and then sets the owner's
 * podcastEvent to null, so that event is cleared once the callback has run.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CancelDismissAction extends Lambda<Unit> implements Function0<Unit> {
	public final Function0<Unit> callback;
	public final BaseMediaViewModel owner;


	@Override public Unit invoke() {
		Function0<Unit> callback = this.callback;
		if (callback != null) {
			callback.invoke();
		}
		// Runs even when callback is null, so the event is always reset.
		owner.podcastEvent.setValue(null);
		return Unit.INSTANCE;
	}

	public CancelDismissAction(Function0<Unit> callback, BaseMediaViewModel owner) {
		super(0);
		this.callback = callback;
		this.owner = owner;
	}
}
