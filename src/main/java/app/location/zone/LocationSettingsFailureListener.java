package app.location.zone;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Hands false to the stored continuation on any failure; the exception's details are discarded.
 */
public final class LocationSettingsFailureListener implements OnFailureListener {
    public final d.u.d_2<Boolean> continuation;

    public LocationSettingsFailureListener(d.u.d_2<? super Boolean> continuation2) {
        this.continuation = (d.u.d_2<Boolean>) continuation2;
    }

    @Override
    public final void onFailure(Exception exc) {
        d.w.c.i.e(exc, "$noName_0");
        this.continuation.e(Boolean.FALSE);
    }
}
