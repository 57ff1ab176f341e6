/*
 * Holds the category screen's state as LiveData and turns user actions into navigation events.
 * allCategories and filteredCategories both start as an empty list, viewState starts at
 * LoadingInitial, and searchQuery starts with no value. Three derived LiveData values are built
 * once in the constructor by mapping viewState and allCategories, so they follow their sources.
 * Choosing a category or finishing sends a UiEvent through navigate.
 */
package app.podcast.category;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.data.dao.CategoriesDao;
import app.data.dao.PodcastDao;
import app.media.PodcastSource;
import app.state.LoadingState;
import app.state.UiEvent;

import com.lanrilor.data.model.home.category.CategoriesContent;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CategoriesViewModel extends app.base.BaseMediaViewModel implements app.callbacks.ToggleCallback, app.callbacks.CategoriesCallback {

    public final CategoriesDao categoriesRepository;

    /**
     * List shown to the user; CategoryFilter fills it from allCategories according to searchQuery.
     */
    public final MutableLiveData<List<CategoriesContent>> filteredCategories;

    public PodcastSource playbackMode;

    /**
     * Unfiltered source list; it also drives isListEmpty, so the empty flag follows all
     * categories, not the filtered ones.
     */
    public final MutableLiveData<List<CategoriesContent>> allCategories;

    public final MutableLiveData<LoadingState> viewState;
    public LiveData<Boolean> showErrorState;
    public LiveData<Boolean> showLoadingState;
    public final MutableLiveData<String> searchQuery;

    public LiveData<Boolean> isListEmpty;



    public CategoriesViewModel(Application application,
                               app.callbacks.PairProvider schedulerProvider,
                               app.media.session.MediaServiceClient musicServiceConnection,
                               CategoriesDao categoriesRepository,
                               PodcastDao podcastRepository) {
        super(application, schedulerProvider, musicServiceConnection, podcastRepository);
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(schedulerProvider, "schedulerProvider");
        Intrinsics.checkNotNullParameter(musicServiceConnection, "musicServiceConnection");
        Intrinsics.checkNotNullParameter(categoriesRepository, "categoriesRepository");
        Intrinsics.checkNotNullParameter(podcastRepository, "podcastRepository");

        this.categoriesRepository = categoriesRepository;

        List emptyList = EmptyList.INSTANCE;
        filteredCategories = new MutableLiveData<List<CategoriesContent>>(emptyList);

        allCategories = new MutableLiveData<List<CategoriesContent>>(emptyList);

        viewState = new MutableLiveData<LoadingState>(LoadingState.LoadingInitial.INSTANCE);

        searchQuery = new MutableLiveData<>();

        playbackMode = PodcastSource.REPLAY;

        // showErrorState is true only while viewState equals Refreshing, and showLoadingState only
        // while it equals LoadingInitial; any other state maps both to false.
        LiveData errorState = Transformations.map(viewState, new app.podcast.category.StateMapper<Object, Object>(0));
        Intrinsics.checkExpressionValueIsNotNull(errorState, "Transformations.map(this) { transform(it) }");
        showErrorState = errorState;
        LiveData loadingState = Transformations.map(viewState, new app.podcast.category.StateMapper<Object, Object>(1));
        Intrinsics.checkExpressionValueIsNotNull(loadingState, "Transformations.map(this) { transform(it) }");
        showLoadingState = loadingState;

        // Because this maps allCategories, a search that matches nothing still leaves isListEmpty
        // false while allCategories has items.
        LiveData emptyState = Transformations.map(allCategories, new app.podcast.category.EmptyMapper<Object, Object>());
        Intrinsics.checkExpressionValueIsNotNull(emptyState, "Transformations.map(this) { transform(it) }");
        isListEmpty = emptyState;
    }


    @Override
    public void onStateChanged(boolean enabled) {
        Intrinsics.checkNotNullParameter(this, "this");
    }

    @Override
    public void onDone() {
        navigate(UiEvent.PlainEvent1.INSTANCE);
    }

    @Override
    public void onCategorySelected(CategoriesContent categoriesContent) {
        Intrinsics.checkNotNullParameter(categoriesContent, "categoriesContent");
        // The event carries the selected category itself.
        navigate(new UiEvent.OpenCategoryDetails(categoriesContent));
    }
}
