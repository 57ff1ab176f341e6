package app.onboarding.first;

import com.lanrilor.data.model.zone.ZoneContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Hands the picked zone to a new ZoneItemClickCoroutine tied to viewModelScope. The handler then
 * returns without waiting for that work.
 */
public final class ZoneSelectedAction extends Lambda implements Function1<ZoneContent, Unit> {
    public final FirstOnBoardingViewModel viewModel;

    public ZoneSelectedAction(FirstOnBoardingViewModel firstOnBoardingViewModel) {
        super(1);
        this.viewModel = firstOnBoardingViewModel;
    }

    @Override
    public Unit invoke(ZoneContent zoneContent) {
        ZoneContent it = zoneContent;
        Intrinsics.e(it, "it");
        FirstOnBoardingViewModel onBoardingViewModel = this.viewModel;
        d.a.a.a.v0.m.n1.c.Y(onBoardingViewModel.viewModelScope, null, null, new ZoneItemClickCoroutine(onBoardingViewModel, it, null), 3, null);
        return Unit.INSTANCE;
    }
}
