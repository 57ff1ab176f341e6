/*
 * Receives fused location results and passes the newest fix to the owning LocationUpdatesService
 * through onNewLocation. Before forwarding, it requires the service's serviceScope to be
 * initialized. A callback that arrives before the service sets that scope fails with an
 * uninitialized-property exception, and no location is delivered.
 */
package app.location.zone;

import android.location.Location;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.lanrilor.service.LocationUpdatesService;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LocationUpdateCallback extends LocationCallback {
    public final LocationUpdatesService service;

    public LocationUpdateCallback(LocationUpdatesService locationUpdatesService) {
        super();
        this.service = locationUpdatesService;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        Intrinsics.checkNotNullParameter(locationResult, "locationResult");
        LocationUpdatesService locationUpdatesService = this.service;
        // getLastLocation gives the most recent fix in the result, so any earlier fixes batched in
        // the same callback are not forwarded.
        Location lastLocation = locationResult.getLastLocation();
        Intrinsics.checkNotNullExpressionValue(lastLocation, "locationResult.lastLocation");
        int i = LocationUpdatesService.initialValue;
        Objects.requireNonNull(locationUpdatesService);
        String tag = app.util.CoroutineUtils.getTag(locationUpdatesService);
        String msg = new StringBuilder("onNewLocation : lat= ").append(lastLocation.getLatitude()).append(" -- lng= ")
                .append(lastLocation.getLongitude()).toString();
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        CoroutineScope coroutineScope = locationUpdatesService.serviceScope;
        if (coroutineScope == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceScope");
            // Unreachable, because the helper above always throws; it only marks the branch as
            // ending for the compiler.
            throw null;
        }
        locationUpdatesService.onNewLocation(lastLocation);
    }
}
