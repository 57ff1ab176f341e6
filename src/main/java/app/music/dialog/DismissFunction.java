/*
 * Bound function reference to a CustomBottomSheetPodcast's dismiss, usable wherever a Function0 is
 * expected; invoking it closes that sheet and returns Unit.
 */
package app.music.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class DismissFunction extends FunctionReference implements Function0 {
    public DismissFunction(Object receiver) {
        super(0, receiver, CustomBottomSheetPodcast.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        ((CustomBottomSheetPodcast) this.receiver).dismiss();
        return Unit.INSTANCE;
    }
}
