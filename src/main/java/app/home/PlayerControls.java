package app.home;

/**
 * Playback commands. Each one takes no arguments and returns nothing.
 */
public interface PlayerControls {
  void onPlay();

  void onPause();

  void onNext();

  void onPrevious();

  void onStop();
}
