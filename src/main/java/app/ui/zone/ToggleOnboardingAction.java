/*
 * Flips the zone dialog's shown flag, rebinds the hide toggle on the given binding, and logs an
 * analytics event only when the flag has just become true.
 */
package app.ui.zone;

import app.audio.MediaUtils;
import app.ui.binding.BottomSheetZoneBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

public final class ToggleOnboardingAction extends Lambda implements Function0 {
    public final ZoneBottomSheetDialog host;
    public final BottomSheetZoneBinding tracker;

    public ToggleOnboardingAction(ZoneBottomSheetDialog zoneBottomSheetDialog, BottomSheetZoneBinding bottomSheetZoneBinding) {
        super(0);
        this.host = zoneBottomSheetDialog;
        this.tracker = bottomSheetZoneBinding;
    }

    @Override
    public Object invoke() {
        MutableLiveData<Boolean> showed = this.host.showed;
        Object value = showed.getValue();
        // The flag must already hold a value. Null throws here rather than counting as false.
        Intrinsics.checkNotNull(value);
        showed.setValue(Boolean.valueOf(!((Boolean) value)));
        // Rebinding comes after the flip so the binding sees the new value.
        this.host.bindHideToggle(this.tracker);
        // Comparing with Boolean.TRUE is null-safe. Only a change from false to true logs, so
        // hiding never logs.
        if (Intrinsics.areEqual(this.host.showed.getValue(), Boolean.TRUE)) {
            MediaUtils.logEvent$default("carte_onboarding", "zone_onboarding", null, 4);
        }
        return Unit.INSTANCE;
    }
}
