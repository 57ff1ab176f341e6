/*
 * Wraps HomeViewModel.onAcceptClick as a zero-argument Kotlin function with the same behaviour as
 * AcceptClickFunction. Invoke casts the bound receiver, calls the method, and returns Unit.
 */
package app.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.home.UnitFunctionReference;

public final class AcceptClickFunctionCopy extends UnitFunctionReference implements Function0<Unit> {
    public AcceptClickFunctionCopy(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Unit invoke() {
        ((HomeViewModel) receiver).onAcceptClick();
        return Unit.INSTANCE;
    }
}
