package app.location.zone;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Hands true to the stored continuation when the settings check succeeds; the response itself is
 * never inspected.
 */
public final class LocationSettingsSuccessListener<TResult> implements OnSuccessListener<LocationSettingsResponse> {
    public final d.u.d_2<Boolean> continuation;

    public LocationSettingsSuccessListener(d.u.d_2<? super Boolean> continuation2) {
        this.continuation = (d.u.d_2<Boolean>) continuation2;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        this.continuation.e(Boolean.TRUE);
    }
}
