/*
 * Function reference bound to an OnBoardingNotificationViewModel. Invoking it calls onAcceptClick
 * on the bound receiver and returns Unit, and a receiver of another type makes the cast throw.
 */
package app.onboarding.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AcceptClickFunction extends app.home.UnitFunctionReference implements Function0<Unit> {
    public AcceptClickFunction(Object obj) {
        super(0, obj, OnBoardingNotificationViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Unit invoke() {
        ((OnBoardingNotificationViewModel) this.receiver).onAcceptClick();
        return Unit.INSTANCE;
    }
}
