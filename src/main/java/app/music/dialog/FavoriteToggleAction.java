package app.music.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

/**
 * Bound reference to onFavoriteClick on the given CustomBottomSheetPodcast. Invoking it calls the
 * static onFavoriteClicked helper.
 */
public final class FavoriteToggleAction extends FunctionReference implements Function0 {
    public FavoriteToggleAction(Object receiver) {
        super(0, receiver, CustomBottomSheetPodcast.class, "onFavoriteClick", "onFavoriteClick()V", 0);
    }

    @Override
    public Object invoke() {
        CustomBottomSheetPodcast.onFavoriteClicked((CustomBottomSheetPodcast) this.receiver);
        return Unit.INSTANCE;
    }
}
