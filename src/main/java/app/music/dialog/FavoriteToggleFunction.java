package app.music.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * Zero-argument reference to onFavoriteClick on a CustomBottomSheetPodcast receiver. Invoking it
 * runs the sheet's onFavoriteClicked.
 */
public final class FavoriteToggleFunction extends FunctionReference implements Function0 {
    public FavoriteToggleFunction(Object receiver) {
        super(0, receiver, CustomBottomSheetPodcast.class, "onFavoriteClick", "onFavoriteClick()V", 0);
    }

    @Override
    public Object invoke() {
        ((CustomBottomSheetPodcast) this.receiver).onFavoriteClicked();
        return Unit.INSTANCE;
    }
}
