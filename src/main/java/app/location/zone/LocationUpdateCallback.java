package app.location.zone;

import android.location.Location;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lanrilor.service.LocationUpdatesService;
import java.util.Objects;
import p.a.a0;

/**
 * Receives fused location results and hands the newest fix to the service on its coroutine scope.
 */
public final class LocationUpdateCallback extends LocationCallback {
    public final LocationUpdatesService service;

    public LocationUpdateCallback(LocationUpdatesService locationUpdatesService) {
        super();
        this.service = locationUpdatesService;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        d.w.c.i.e(locationResult, "locationResult");
        LocationUpdatesService locationUpdatesService = this.service;
        // Only the last location in the result is used; earlier fixes delivered in the same batch
        // are ignored.
        Location lastLocation = locationResult.getLastLocation();
        d.w.c.i.d(lastLocation, "locationResult.lastLocation");
        int i = LocationUpdatesService.initialValue;
        Objects.requireNonNull(locationUpdatesService);
        String tag = b.f.a.c.b.b_2.Y1(locationUpdatesService);
        String msg = b.c.a.a.a.C("onNewLocation : lat= ").append(lastLocation.getLatitude()).append(" -- lng= ")
                .append(lastLocation.getLongitude()).toString();
        d.w.c.i.e(tag, "tag");
        d.w.c.i.e(msg, "msg");
        a0 coroutineScope = locationUpdatesService.serviceScope;
        // The scope has to be set before updates arrive; otherwise this throws and the location is
        // never delivered.
        if (coroutineScope == null) {
            d.w.c.i.l("serviceScope");
            throw null;
        }
        d.a.a.a.v0.m.n1.c.Y(coroutineScope, null, null, new NewLocationAction(locationUpdatesService, lastLocation, null), 3, null);
    }
}
