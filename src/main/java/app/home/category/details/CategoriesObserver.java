/*
 * Reacts to each new value of an observed list by launching a FavoritesChangedCoroutine for the
 * held DetailsCategoryViewModel in that view model's viewModelScope, with the default context and
 * start mode.
 */
package app.home.category.details;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CategoriesObserver implements Observer {

    public final DetailsCategoryViewModel viewModel;

    public CategoriesObserver(DetailsCategoryViewModel detailsCategoryViewModel) {
        this.viewModel = detailsCategoryViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        DetailsCategoryViewModel detailsCategoryViewModel = this.viewModel;
        List favoritePodcast = (List) obj;
        Intrinsics.checkNotNullParameter(detailsCategoryViewModel, "this$0");
        // Each change starts a separate coroutine; the coroutine is given only the view model, not
        // the changed list.
        BuildersKt.launch(detailsCategoryViewModel.viewModelScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoritesChangedCoroutine(detailsCategoryViewModel));
    }
}
