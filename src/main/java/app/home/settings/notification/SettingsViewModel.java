/*
 * Backs a screen of notification switches: the constructor reads six boolean settings from the
 * ZoneDao and seeds one LiveData per setting, so observers see the stored values as soon as they
 * subscribe. The toggle callback does nothing, and finishing the screen sends the PlainEvent1
 * navigation event through the inherited navigate method. Instances come from
 * SettingsViewModelFactory, which supplies the DAOs and the service client.
 */
package app.home.settings.notification;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.callbacks.ToggleCallback;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.UiEvent;

public final class SettingsViewModel extends BaseMediaViewModel implements ToggleCallback {

  public static final int DEFAULT_FLAG = 0;

  public final ZoneDao userRepository;
  public MutableLiveData<Boolean> enabledState;
  public MutableLiveData<Boolean> activeState;
  public MutableLiveData<Boolean> preferenceState;
  public MutableLiveData<Boolean> selectedState;
  public MutableLiveData<Boolean> pendingState;
  public MutableLiveData<Boolean> storedState;

  @Override
  public void onStateChanged(boolean isChecked) {
    // The switches are in the list below the toolbar; the toolbar itself shows none.
  }

  public SettingsViewModel(Application application,
      PairProvider schedulerProvider,
      MediaServiceClient musicServiceConnection,
      ZoneDao userRepository,
      PodcastDao podcastRepository) {
    super(application, schedulerProvider, musicServiceConnection, podcastRepository);

    this.userRepository = userRepository;
    // Each setting is read from the DAO once, here; the LiveData holds that snapshot, and later
    // changes to the stored setting reach it only if something sets the value again.
    this.enabledState = new MutableLiveData<>(userRepository.isOutRvaAlertEnabled());
    this.activeState = new MutableLiveData<>(userRepository.isInRvaAlertEnabled());
    this.preferenceState = new MutableLiveData<>(userRepository.isSuperAlertEnabled());
    this.selectedState = new MutableLiveData<>(userRepository.isPauseEnabled());
    this.pendingState = new MutableLiveData<>(userRepository.isTrafficAlertEnabled());
    this.storedState = new MutableLiveData<>(userRepository.isZoneEnabled());
  }

  @Override
  public void onDone() {
    navigate(UiEvent.PlainEvent1.instance);
  }
}
