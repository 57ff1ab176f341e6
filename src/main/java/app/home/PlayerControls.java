package app.home;

/**
 * Tab commands of the main screen. Each one takes no arguments and returns nothing.
 */
public interface PlayerControls {
  void openTraffic();

  void openPodcast();

  void openHome();

  void openMusic();

  void openAudioPlayer();
}
