/*
 * Success callback for a location-settings check started by HomeFragment. If the response reports
 * that location is present, it starts LocationUpdatesService through the context held by the view
 * model's LocationHelper. Otherwise it passes the view model to
 * SettingsFailCoroutineKt.onLocationNotPresent.
 */
package app.home.viewmodel;

import android.content.Intent;

import app.state.LocationHelper;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.lanrilor.service.LocationUpdatesService;
import com.lanrilor.ui.home.ui.home.HomeFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LocationSettingsSuccessListener implements OnSuccessListener {
    public final HomeFragment fragment;

    public LocationSettingsSuccessListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        HomeFragment homeFragment = this.fragment;
        LocationSettingsResponse response = (LocationSettingsResponse) obj;
        int i = HomeFragment.NONE;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Of the returned settings states, only isLocationPresent decides which of the two paths
        // runs.
        boolean locationPresent = response.getLocationSettingsStates().isLocationPresent();
        HomeViewModel viewModel = homeFragment.getViewModel();
        if (locationPresent) {
            LocationHelper locationHelper = viewModel.locationHelper;
            // The service intent is built and started with the helper's context, not the
            // fragment's.
            locationHelper.context.startService(new Intent(locationHelper.context, LocationUpdatesService.class));
        } else {
            SettingsFailCoroutineKt.onLocationNotPresent(viewModel);
        }
    }
}
