/*
 * Zero-argument function reference whose invoke calls onAcceptClick on its receiver, which must be
 * an OnBoardingNotificationViewModel for the cast to succeed.
 */
package app.onboarding.notification;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AcceptClickReference extends app.home.UnitFunctionReference implements Function0<Unit> {
    public AcceptClickReference(Object obj) {
        super(0, obj, OnBoardingNotificationViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Unit invoke() {
        ((OnBoardingNotificationViewModel) this.receiver).onAcceptClick();
        return Unit.INSTANCE;
    }
}
