/*
 * Receives the AudioAppsSettingsItem that was selected from the settings list.
 */
package app.callbacks;

import com.lanrilor.data.model.AudioAppsSettingsItem;

public interface AudioAppsSettingsCallback {

    void onSettingsItemSelected(AudioAppsSettingsItem item);

}
