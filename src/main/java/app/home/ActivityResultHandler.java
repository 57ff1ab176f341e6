package app.home;

import android.content.Intent;

/** Handler for permission and activity results */
public interface ActivityResultHandler {
  /**
   * grantResults lines up with permissions by index.
   */
  void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

  void onActivityResult(int requestCode, int resultCode, Intent data);
}
