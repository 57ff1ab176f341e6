/*
 * Runnable that delivers one location result to every listener registered on a LocationHelper,
 * calling onResult with the holder captured at construction.
 */
package app.state;

import app.callbacks.ZoneCallback;

import app.location.model.LocationResponseHolder;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class LocationNotifier implements Runnable {
    public final LocationHelper owner;
    public final LocationResponseHolder newLocationHolder;

    public LocationNotifier(LocationHelper locationHelper, LocationResponseHolder locationResponseHolder) {
        this.owner = locationHelper;
        this.newLocationHolder = locationResponseHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationHelper this_postLocationResult = this.owner;
        LocationResponseHolder newLocationHolder = this.newLocationHolder;
        Intrinsics.checkNotNullParameter(this_postLocationResult, "this$0");
        // Both captured values must be non-null, or run() throws before notifying anyone.
        Intrinsics.checkNotNullParameter(newLocationHolder, "$newLocationHolder");
        // Iterates a copy of the listener collection, so a callback that adds or removes listeners
        // changes the next dispatch, not this loop.
        Iterator<ZoneCallback> it = new ArrayList<ZoneCallback>(this_postLocationResult.locationListeners).iterator();
        while (it.hasNext()) {
            it.next().onResult(newLocationHolder);
        }
    }
}
