package app.home;

import android.view.MenuItem;

import app.state.UiEvent;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrilor.ui.home.MainActivity;
import com.vinci.radio.R;

/**
 * Holds the activity it was created for and turns each selected bottom tab into its navigation
 * event.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  public BottomNavListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == R.id.navigation_home) {
      activity.handleNavigation(UiEvent.OpenHome.INSTANCE);
    } else if (id == R.id.navigation_traffic) {
      activity.handleNavigation(UiEvent.OpenTraffic.INSTANCE);
    } else if (id == R.id.navigation_podcast) {
      activity.handleNavigation(UiEvent.OpenPodcast.INSTANCE);
    } else if (id == R.id.navigation_music) {
      activity.handleNavigation(UiEvent.OpenMusic.INSTANCE);
    } else if (id == R.id.navigation_settings) {
      // openAudioPlayer tags the bar before selecting settings: the audio player page opens
      // under the settings tab instead of the settings list.
      Object tag = activity.binding.navigationViewMain.getTag();
      activity.binding.navigationViewMain.setTag(null);
      if (Integer.valueOf(R.id.navigation_player_audio).equals(tag)) {
        activity.handleNavigation(new UiEvent.SettingsItems(6));
      } else {
        activity.handleNavigation(UiEvent.OpenSettings.INSTANCE);
      }
    } else {
      return false;
    }
    return true;
  }
}
