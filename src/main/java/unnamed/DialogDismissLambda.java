/*
 * Two zero-argument callbacks for a zone bottom sheet, chosen by case index: index 0 runs the
 * optional confirm callback and then dismisses the sheet, and index 1 only dismisses it.
 */
package unnamed;

import app.ui.zone.ZoneBottomSheetDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogDismissLambda extends Lambda<Object> implements Function0<Object> {
    public final int caseIndex;
    public final Object target;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // The confirm callback is read from the sheet at call time, and a null one is
                // skipped while the sheet still closes.
                Function0<Unit> function0 = ((ZoneBottomSheetDialog) this.target).onConfirm;
                if (function0 != null) {
                    function0.invoke();
                }
                ((ZoneBottomSheetDialog) this.target).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((ZoneBottomSheetDialog) this.target).dismiss();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public DialogDismissLambda(int i, Object obj) {
        super(0);
        this.caseIndex = i;
        this.target = obj;
    }
}
