package app.home;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrilor.ui.home.MainActivity;

/**
 * Holds the activity it was created for and defines no methods of its own.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {
  public final MainActivity activity;

  public BottomNavListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
