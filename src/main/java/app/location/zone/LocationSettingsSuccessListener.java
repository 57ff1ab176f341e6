/*
 * Resumes a suspended coroutine with true when a task producing a LocationSettingsResponse
 * succeeds, pairing with the failure listener so each awaited task yields a Boolean.
 */
package app.location.zone;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.coroutines.Continuation;

public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final Continuation<Boolean> continuation;

    public LocationSettingsSuccessListener(Continuation<? super Boolean> continuation2) {
        this.continuation = (Continuation<Boolean>) continuation2;
    }

    @Override
    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
        // The response contents are not inspected; success alone decides the result.
        this.continuation.resumeWith(Boolean.TRUE);
    }
}
