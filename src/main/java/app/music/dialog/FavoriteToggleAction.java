package app.music.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * Bound reference to onFavoriteClick on the given CustomBottomSheetPodcast. Invoking it calls the
 * sheet's onFavoriteClicked.
 */
public final class FavoriteToggleAction extends FunctionReference implements Function0 {
    public FavoriteToggleAction(Object receiver) {
        super(0, receiver, CustomBottomSheetPodcast.class, "onFavoriteClick", "onFavoriteClick()V", 0);
    }

    @Override
    public Object invoke() {
        ((CustomBottomSheetPodcast) this.receiver).onFavoriteClicked();
        return Unit.INSTANCE;
    }
}
