/*
 * Kotlin function that opens the zone bottom sheet for a HomeFragment from a ZoneConfig. A null
 * config does nothing, and nothing is shown unless the fragment is added. The sheet receives the
 * fragment's context, the view model's current zone, the fragment's zone adapter, the change,
 * enter and exit callbacks from the config, and its enabled flag. Each call builds a new sheet.
 */
package app.home.viewmodel;

import android.app.Dialog;
import android.content.Context;

import app.ui.zone.ZoneAdapter;
import app.ui.zone.ZoneBottomSheetDialog;
import app.zone.config.ZoneConfig;

import com.lanrilor.data.model.zone.Zone;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.ui.home.ui.home.HomeFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoneDialogFunction extends Lambda<Unit> implements Function1<Object, Unit> {
    public final HomeFragment fragment;

    public ZoneDialogFunction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public Unit invoke(Object obj) {
        ZoneConfig zoneConfig = (ZoneConfig) obj;
        if (zoneConfig != null) {
            HomeFragment homeFragment = this.fragment;
            boolean z = zoneConfig.enabled;
            Function1<ZoneContent, Unit> onZoneChanged = zoneConfig.onZoneChanged;
            Function0<Unit> onEnter = zoneConfig.onEnter;
            Function0<Unit> onExit = zoneConfig.onExit;
            int i = HomeFragment.NONE;
            if (homeFragment.isAdded()) {
                Context requireContext = homeFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                // LiveData.getValue is null until currentZone has been set; the value is passed to
                // the sheet as it is.
                Zone zone = homeFragment.getViewModel().currentZone.getValue();
                ZoneAdapter zoneAdapter = homeFragment.zoneAdapter;
                if (zoneAdapter == null) {
                    // zoneAdapter is late-initialised; reaching here before it is set throws
                    // UninitializedPropertyAccessException.
                    Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
                    throw null;
                }
                Dialog zoneDialog = new ZoneBottomSheetDialog(requireContext, zone, zoneAdapter, onZoneChanged, onEnter, onExit, z);
                if (!zoneDialog.isShowing()) {
                    zoneDialog.show();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
