/*
 * Sets the onboarding view model's permissionStatus to null on invoke, so its observers next see
 * null instead of the earlier status.
 */
package app.onboarding.first;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ZoneResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final FirstOnBoardingViewModel viewModel;

    public ZoneResetAction(FirstOnBoardingViewModel firstOnBoardingViewModel) {
        super(0);
        this.viewModel = firstOnBoardingViewModel;
    }

    @Override
    public Unit invoke() {
        this.viewModel.permissionStatus.setValue(null);
        return Unit.INSTANCE;
    }
}
