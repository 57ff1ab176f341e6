package app.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * This behaves the same as AcceptClickFunction: it calls onAcceptClick on the bound HomeViewModel.
 */
public final class AcceptClickFunctionCopy extends FunctionReferenceImpl implements Function0 {
    public AcceptClickFunctionCopy(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onAcceptClick", "onAcceptClick()V", 0);
    }

    @Override
    public Unit invoke() {
        ((HomeViewModel) receiver).onAcceptClick();
        return Unit.INSTANCE;
    }
}
