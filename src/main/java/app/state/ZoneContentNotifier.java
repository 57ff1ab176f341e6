/*
 * Runnable that reports a zone content change and its playlist index to each listener of a
 * LocationHelper through onZoneChanged.
 */
package app.state;

import app.callbacks.ZoneCallback;

import com.lanrilor.data.model.zone.ZoneContent;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneContentNotifier implements Runnable {
    public final LocationHelper owner;
    public final int playlistIndex;
    public final ZoneContent zoneContent;

    public ZoneContentNotifier(LocationHelper locationHelper, ZoneContent zoneContent, int i) {
        this.owner = locationHelper;
        this.zoneContent = zoneContent;
        this.playlistIndex = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationHelper locationHelper = this.owner;
        ZoneContent zoneContent = this.zoneContent;
        int i = this.playlistIndex;
        Intrinsics.checkNotNullParameter(locationHelper, "this$0");
        // Only the owner is null-checked; zoneContent reaches listeners as captured, null
        // included. The loop runs over a copy of the listener collection.
        Iterator<ZoneCallback> it = new ArrayList<ZoneCallback>(locationHelper.locationListeners).iterator();
        while (it.hasNext()) {
            it.next().onZoneChanged(zoneContent, i);
        }
    }
}
