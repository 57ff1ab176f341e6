/*
 * Bound reference to a MusicPlaylistsSheet's dismiss, set as the sheet's action-button click
 * handler; invoking it closes the sheet and returns Unit.
 */
package app.music.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class SheetDismissFunction extends FunctionReference implements Function0 {
    public SheetDismissFunction(Object receiver) {
        super(0, receiver, MusicPlaylistsSheet.class, "dismiss", "dismiss()V", 0);
    }

    @Override
    public Object invoke() {
        ((MusicPlaylistsSheet) this.receiver).dismiss();
        return Unit.INSTANCE;
    }
}
