/*
 * Resumes a suspended Kotlin coroutine with false when the Play services task it is attached to
 * fails, so the waiting caller receives a result instead of an exception.
 */
package app.location.zone;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSettingsFailureListener implements OnFailureListener {
    public final Continuation<Boolean> continuation;

    public LocationSettingsFailureListener(Continuation<? super Boolean> continuation2) {
        this.continuation = (Continuation<Boolean>) continuation2;
    }

    @Override
    public final void onFailure(Exception exc) {
        Intrinsics.checkNotNullParameter(exc, "$noName_0");
        // The exception is discarded, so callers only learn that the task failed, not why.
        this.continuation.resumeWith(Boolean.FALSE);
    }
}
