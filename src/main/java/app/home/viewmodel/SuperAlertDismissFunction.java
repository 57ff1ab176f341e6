/*
 * Zero-argument Kotlin function bound to a HomeViewModel; the constructor records
 * onSuperAlertDismissed as the referenced member. Invoke sets the view model's superAlertSheet
 * value to null and returns Unit.
 */
package app.home.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SuperAlertDismissFunction extends FunctionReferenceImpl implements Function0 {
    public SuperAlertDismissFunction(Object receiver) {
        super(0, receiver, HomeViewModel.class, "onSuperAlertDismissed", "onSuperAlertDismissed()V", 0);
    }

    @Override
    public Object invoke() {
        ((HomeViewModel) receiver).superAlertSheet.setValue(null);
        return Unit.INSTANCE;
    }
}
