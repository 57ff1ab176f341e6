/*
 * Backs a profile screen with a single autoplay flag, seeded in the constructor from
 * ZoneDao.isAutoPlayEnabled and exposed as LiveData. The toggle callback does nothing, and onDone
 * sends the PlainEvent1 navigation event.
 */
package app.profile.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.callbacks.ToggleCallback;
import app.data.dao.PodcastDao;
import app.data.dao.ZoneDao;
import app.media.session.MediaServiceClient;
import app.state.UiEvent;

public final class ProfileViewModel extends BaseMediaViewModel implements ToggleCallback {

  public final ZoneDao userRepository;
  public MutableLiveData<Boolean> autoplayState;

  @Override
  public void onStateChanged(boolean isChecked) {
    // The autoplay switch is in the page; the toolbar itself shows none.
  }

  public ProfileViewModel(Application application,
      PairProvider schedulerProvider,
      MediaServiceClient musicServiceConnection,
      ZoneDao userRepository,
      PodcastDao podcastRepository) {
    super(application, schedulerProvider, musicServiceConnection, podcastRepository);

    this.userRepository = userRepository;
    // The DAO is read only here, so the flag reflects the stored setting as of construction.
    this.autoplayState = new MutableLiveData<>(userRepository.isAutoPlayEnabled());
  }

  @Override
  public void onDone() {
    navigate(UiEvent.PlainEvent1.instance);
  }
}
