/*
 * Zero-argument action that first logs the analytics event named below, then emits
 * RequestLocationPermission through the view model's navigate.
 */
package app.onboarding.first;

import app.audio.MediaUtils;
import app.base.BaseMediaViewModel;
import app.state.UiEvent;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZoneChoiceAction extends Lambda<Unit> implements Function0<Unit> {
    public final FirstOnBoardingViewModel viewModel;

    public ZoneChoiceAction(FirstOnBoardingViewModel firstOnBoardingViewModel) {
        super(0);
        this.viewModel = firstOnBoardingViewModel;
    }

    @Override
    public Unit invoke() {
        BaseMediaViewModel baseViewModel = this.viewModel;
        // A null view model throws here, before the log call.
        Objects.requireNonNull(baseViewModel);
        // The log call runs before navigation, so the event is sent even if navigate throws.
        MediaUtils.logEvent("geoloc_onboarding", "choice_onboarding");
        baseViewModel.navigate(UiEvent.RequestLocationPermission.INSTANCE);
        return Unit.INSTANCE;
    }
}
