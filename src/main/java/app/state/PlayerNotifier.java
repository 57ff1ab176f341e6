/*
 * Runnable that tells every listener of a LocationHelper the helper's current active flag through
 * onToggled.
 */
package app.state;

import app.callbacks.ZoneCallback;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerNotifier implements Runnable {
    public final LocationHelper owner;

    public PlayerNotifier(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationHelper this_postToggledState = this.owner;
        Intrinsics.checkNotNullParameter(this_postToggledState, "this$0");
        // Loops over a copy of the listener collection, so registration changes made by callbacks
        // don't affect this pass.
        Iterator<ZoneCallback> it = new ArrayList<ZoneCallback>(this_postToggledState.locationListeners).iterator();
        while (it.hasNext()) {
            // active is read on every iteration, so a callback that changes it affects the
            // listeners notified after it.
            it.next().onToggled(this_postToggledState.active);
        }
    }
}
