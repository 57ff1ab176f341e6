/*
 * Adapts HomeViewModel.onAcceptClick to a no-argument Kotlin function. Invoke casts the receiver
 * bound at construction to HomeViewModel, calls onAcceptClick, and returns Unit.
 */
package app.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.UnitFunctionReference;

public final class AcceptClickFunction extends UnitFunctionReference implements Function0<Unit> {
    public AcceptClickFunction(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Unit invoke() {
        ((HomeViewModel) receiver).onAcceptClick();
        return Unit.INSTANCE;
    }
}
