package app.home.viewmodel;

import android.app.Dialog;
import android.content.Context;

import app.ui.zone.ZoneAdapter;
import app.ui.zone.ZoneBottomSheetDialog;
import app.zone.config.ZoneConfig;

import com.lanrilor.data.model.zone.Zone;
import com.lanrilor.data.model.zone.ZoneContent;
import com.lanrilor.ui.home.ui.home.HomeFragment;

/**
 * Opens the zone bottom sheet from a ZoneConfig, passing its callbacks and enabled flag through
 * unchanged. A null config does nothing.
 */
public final class ZoneDialogFunction extends d.w.c.k implements d.w.b.l_2 {
    public final HomeFragment fragment;

    public ZoneDialogFunction(HomeFragment homeFragment) {
        super(1);
        this.fragment = homeFragment;
    }

    @Override
    public Object j(Object obj) {
        ZoneConfig zoneConfig = (ZoneConfig) obj;
        if (zoneConfig != null) {
            HomeFragment homeFragment = this.fragment;
            boolean z = zoneConfig.enabled;
            d.w.b.l_2<ZoneContent, d.r_2> onZoneChanged = zoneConfig.onZoneChanged;
            d.w.b.a<d.r_2> onEnter = zoneConfig.onEnter;
            d.w.b.a<d.r_2> onExit = zoneConfig.onExit;
            int i = HomeFragment.NONE;
            // Only an added fragment shows the sheet.
            if (homeFragment.isAdded()) {
                Context requireContext = homeFragment.requireContext();
                d.w.c.i.d(requireContext, "requireContext()");
                // The current zone may still be null here, and it is passed on as is.
                Zone zone = homeFragment.getViewModel().currentZone.d();
                ZoneAdapter zoneAdapter = homeFragment.zoneAdapter;
                // zoneAdapter must be assigned before this runs. Otherwise throw null raises a
                // NullPointerException.
                if (zoneAdapter == null) {
                    d.w.c.i.l("zoneAdapter");
                    throw null;
                }
                Dialog zoneDialog = new ZoneBottomSheetDialog(requireContext, zone, zoneAdapter, onZoneChanged, onEnter, onExit, z);
                if (!zoneDialog.isShowing()) {
                    zoneDialog.show();
                }
            }
        }
        return d.r_2.a;
    }
}
