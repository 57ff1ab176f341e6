package app.home.viewmodel;

import com.lanrilor.ui.home.MainActivity;
import com.lanrilor.ui.home.ui.home.HomeFragment;

import java.lang.ref.WeakReference;

/**
 * Reacts to a permission state value. Only the value 1 does anything; null and every other value
 * are ignored.
 */
public final class PermissionResultObserver implements m.p.s {
    public final HomeFragment fragment;

    public PermissionResultObserver(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void d(Object obj) {
        HomeFragment homeFragment = this.fragment;
        Integer integer = (Integer) obj;
        int i = HomeFragment.NONE;
        d.w.c.i.e(homeFragment, "this$0");
        if (integer != null) {
            int intValue = integer;
            int granted = 1;
            // The check below evaluates to 0 exactly when the permission check result is non-zero,
            // so any non-zero result sends the request.
            if (intValue == 1) {
                // request the fine location permission when it is not granted yet
                if ((m.h.d.a.a(homeFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") != 0 ? 0 : granted) == 0) {
                    m.m.c.c activity = homeFragment.getActivity();
                    MainActivity mainActivity;
                    if (activity instanceof MainActivity) {
                        mainActivity = (MainActivity) activity;
                    } else {
                        mainActivity = null;
                    }
                    // The reference is weak so MainActivity does not keep the fragment alive. A
                    // host that is not MainActivity gets no reference, and the request still goes
                    // out.
                    if (mainActivity != null) {
                        mainActivity.resultFragmentRef = new WeakReference<>(homeFragment);
                    }
                    homeFragment.getActivity();
                    m.h.c.a.d(homeFragment.requireActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 77);
                } else {
                    // The permission is already granted, so the request is skipped and the
                    // location settings check runs directly.
                    homeFragment.checkLocationSettings();
                }
            }
        }
    }
}
