/*
 * Observer that starts the fine-location flow when its Integer value changes. Only the value 1
 * acts; null and every other value are ignored. If ACCESS_FINE_LOCATION is not yet granted, it
 * registers the fragment with MainActivity and requests the permission. If it is granted, it goes
 * straight to the fragment's checkLocationSettings.
 */
package app.home.viewmodel;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.lanrilor.ui.home.MainActivity;
import com.lanrilor.ui.home.ui.home.HomeFragment;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultObserver implements Observer {
    public final HomeFragment fragment;

    public PermissionResultObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Integer integer = (Integer) obj;
        int i = HomeFragment.NONE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        if (integer != null) {
            int intValue = integer;
            int granted = 1;
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held, so
            // the check below yields granted's 1 in that case and 0 otherwise. Comparing with 0
            // therefore picks the request branch only when the permission is missing.
            if (intValue == 1) {
                // request the fine location permission when it is not granted yet
                if ((ContextCompat.checkSelfPermission(homeFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 ? 0 : granted) == 0) {
                    // A host that is not a MainActivity skips registration but still gets the
                    // permission request.
                    FragmentActivity activity = homeFragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        // The fragment is stored as a weak reference so the activity does not keep
                        // it alive.
                        mainActivity.resultCallbackRef = new WeakReference<>(homeFragment);
                    }
                    homeFragment.getActivity();
                    // The answer arrives with request code 77; requireActivity throws if the
                    // fragment is detached at this point.
                    ActivityCompat.requestPermissions(homeFragment.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 77);
                } else {
                    homeFragment.checkLocationSettings();
                }
            }
        }
    }
}
