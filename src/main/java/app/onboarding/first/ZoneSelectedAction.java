/*
 * Handles a chosen ZoneContent by launching a ZoneItemClickCoroutine for it in the view model's
 * coroutine scope. It returns at once, without waiting for that work.
 */
package app.onboarding.first;

import com.lanrilor.data.model.zone.ZoneContent;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ZoneSelectedAction extends Lambda<Unit> implements Function1<ZoneContent, Unit> {
    public final FirstOnBoardingViewModel viewModel;

    public ZoneSelectedAction(FirstOnBoardingViewModel firstOnBoardingViewModel) {
        super(1);
        this.viewModel = firstOnBoardingViewModel;
    }

    @Override
    public Unit invoke(ZoneContent zoneContent) {
        ZoneContent it = zoneContent;
        // A null zone throws here and no coroutine is started.
        Intrinsics.checkNotNullParameter(it, "it");
        FirstOnBoardingViewModel onBoardingViewModel = this.viewModel;
        ZoneItemClickCoroutine coroutine = new ZoneItemClickCoroutine(onBoardingViewModel, it);
        // The empty context keeps the scope's own context, and the default start schedules the
        // coroutine immediately. Its lifetime is bound to viewModelScope, so cancelling that scope
        // cancels this work.
        BuildersKt.launch(onBoardingViewModel.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.invoke(continuation));
        return Unit.INSTANCE;
    }
}
