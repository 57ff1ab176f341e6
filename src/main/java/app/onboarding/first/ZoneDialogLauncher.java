/*
 * Opens the zone selection bottom sheet on the first onboarding activity whenever a ZoneConfig
 * arrives. It reads the enabled flag and the zone-change, enter and exit callbacks from the
 * config. It takes the current zone from the view model's currentZone and reuses the activity's
 * zoneAdapter. From these it builds and shows a new ZoneBottomSheetDialog.
 */
package app.onboarding.first;

import app.ui.zone.ZoneAdapter;
import app.ui.zone.ZoneBottomSheetDialog;
import app.zone.config.ZoneConfig;

import com.lanrilor.data.model.zone.Zone;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.ui.boarding.first.FirstOnBoardingActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoneDialogLauncher extends Lambda<Unit> implements Function1<ZoneConfig, Unit> {
    public final FirstOnBoardingActivity activity;

    public ZoneDialogLauncher(FirstOnBoardingActivity firstOnBoardingActivity) {
        super(1);
        this.activity = firstOnBoardingActivity;
    }

    @Override
    public Unit invoke(ZoneConfig zoneConfig) {
        ZoneConfig config = zoneConfig;
        // A null config shows nothing.
        if (config != null) {
            FirstOnBoardingActivity firstOnBoardingActivity = this.activity;
            boolean enabled = config.enabled;
            Function1<ZoneContent, Unit> onZoneChanged = config.onZoneChanged;
            Function0<Unit> onEnter = config.onEnter;
            Function0<Unit> onExit = config.onExit;
            int i = FirstOnBoardingActivity.DEFAULT_VALUE;
            // Skipped while the activity is finishing, so no dialog is attached to a window that
            // is going away.
            if (!firstOnBoardingActivity.isFinishing()) {
                FirstOnBoardingViewModel viewModel = firstOnBoardingActivity.getViewModel();
                // currentZone may hold null, and that value is passed to the dialog as it is.
                Zone zone = viewModel.currentZone.getValue();
                ZoneAdapter zoneAdapter = firstOnBoardingActivity.zoneAdapter;
                // zoneAdapter is a late-initialised field. Reading it before assignment throws
                // UninitializedPropertyAccessException, so the throw on the next line is never
                // reached.
                if (zoneAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
                    throw null;
                }
                // A new dialog is created for every config, and each one shares the same adapter.
                new ZoneBottomSheetDialog(firstOnBoardingActivity, zone, zoneAdapter, onZoneChanged, onEnter, onExit, enabled).show();
            }
        }
        return Unit.INSTANCE;
    }
}
