/*
 * Both case indices send the same dismiss event to the home view model, so either index behaves
 * the same. The target must be that model or the cast throws ClassCastException, and any other
 * index throws NullPointerException.
 */
package unnamed;

import app.home.viewmodel2.HomeViewModel;

import app.state.UiEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchLambda extends Lambda<Object> implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                ((HomeViewModel) this.target).navigate(UiEvent.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                ((HomeViewModel) this.target).navigate(UiEvent.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public DispatchLambda(int i, Object obj) {
        // super(0) gives Kotlin's Lambda base an arity of zero, matching Function0.
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
