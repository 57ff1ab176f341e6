/*
 * Failure callback for a location-settings check started by HomeFragment. When the failure is a
 * ResolvableApiException, it stores a weak reference to the fragment in
 * MainActivity.resultCallbackRef and asks the host activity to start the system resolution flow.
 * Any other exception is ignored.
 */
package app.home.viewmodel;

import android.content.IntentSender;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.lanrilor.ui.home.MainActivity;
import com.lanrilor.ui.home.ui.home.HomeFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResolutionFailureListener implements OnFailureListener {
    public final HomeFragment fragment;

    public LocationResolutionFailureListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        HomeFragment fragment = this.fragment;
        int i = HomeFragment.NONE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "exception");
        if (exc instanceof ResolvableApiException) {
            try {
                FragmentActivity activity = fragment.getActivity();
                MainActivity mainActivity;
                if (activity instanceof MainActivity) {
                    mainActivity = (MainActivity) activity;
                } else {
                    mainActivity = null;
                }
                if (mainActivity != null) {
                    // A weak reference keeps the activity from holding the fragment alive after it
                    // is destroyed. A host that is not a MainActivity skips this step but still
                    // gets the resolution started.
                    mainActivity.resultCallbackRef = new WeakReference<>(fragment);
                }
                FragmentActivity hostActivity = fragment.getActivity();
                // The outcome comes back through the activity with request code 133. With no
                // attached activity, nothing is started.
                if (hostActivity != null) {
                    ((ResolvableApiException) exc).startResolutionForResult(hostActivity, 133);
                }
            } catch (IntentSender.SendIntentException sendException) {
                // the resolution dialog could not be started; nothing else to do
            }
        }
    }
}
