package app.terms.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.BaseMediaViewModel;
import app.callbacks.PairProvider;
import app.callbacks.ToggleCallback;
import app.data.dao.PodcastDao;
import app.media.session.MediaServiceClient;
import app.state.UiEvent;

public final class TermsViewModel extends BaseMediaViewModel implements ToggleCallback {
  /**
   * This initializer runs after super() and before the constructor body, so loading is already
   * true when the load event is sent.
   */
  public MutableLiveData<Boolean> isLoadingState = new MutableLiveData<>(true);

  public void onStateChanged(boolean isChecked) {
    // This screen's toolbar shows no switch, so there is no toggle state to follow.
  }

  public TermsViewModel(Application application,
      PairProvider schedulerProvider,
      MediaServiceClient musicServiceConnection,
      PodcastDao podcastRepository) {
    super(application, schedulerProvider, musicServiceConnection, podcastRepository);

    // Sent during construction, before the factory assigns glideLazy.
    this.navigate(new UiEvent.LegalNoticeLoadUrl("https://app.example/application/cgu"));
  }

  public void onDone() {
    this.navigate(UiEvent.PlainEvent1.instance);
  }
}
