/*
 * Holds UI state for a home screen: a title and a subtitle that start with no value, and loading
 * and error flags that start false, all exposed as LiveData for the view to observe. Unlike the
 * settings and profile view models, this one reads nothing from the ZoneDao when constructed; the
 * DAO is only kept in a field. The toggle callback has no effect, and onDone emits the PlainEvent1
 * navigation event through the inherited navigate method.
 */
package app.home.viewmodel2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.callbacks.ToggleCallback;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.UiEvent;

/**
 * View model to take care of UI operations.
 */
public final class HomeViewModel extends BaseMediaViewModel implements ToggleCallback {

    public static final int DEFAULT_FLAG = 0;

    /* **********************************************************************************************
     * INITIALIZER FIELDS
     * *********************************************************************************************/

    public final ZoneDao userRepository;

    /* **********************************************************************************************
     * STATE MANAGEMENT
     * *********************************************************************************************/

    public final MutableLiveData<String> titleState;

    public final MutableLiveData<String> subtitleState;

    public final MutableLiveData<Boolean> loadingState;

    public final MutableLiveData<Boolean> errorState;

    /* **********************************************************************************************
     * INITIALIZING METHODS
     * *********************************************************************************************/

    public HomeViewModel(
        Application application,
        PairProvider schedulerProvider,
        MediaServiceClient musicServiceConnection,
        ZoneDao userRepository,
        PodcastDao podcastRepository
    ) {
        super(application, schedulerProvider, musicServiceConnection, podcastRepository);
        this.userRepository = userRepository;

        // With no initial value, getValue returns null and observers receive no callback until a
        // title is set.
        this.titleState = new MutableLiveData<>();
        this.subtitleState = new MutableLiveData<>();
        // The flags start at false rather than null, so an observer gets a definite value as soon
        // as it subscribes.
        this.loadingState = new MutableLiveData<>(false);
        this.errorState = new MutableLiveData<>(false);
    }

    /* **********************************************************************************************
     * EVENT SUBSCRIPTIONS
     * *********************************************************************************************/

    @Override
    public void onStateChanged(boolean isChecked) {
        // The contact form's toolbar shows no switch, so there is no toggle state to follow.
    }

    @Override
    public void onDone() {
        navigate(UiEvent.PlainEvent1.instance);
    }
}
