package app.home.settings.notification

import app.util.tryCatch as runCatchingSuspend
import com.vinci.radio.R
import kotlinx.coroutines.withContext

suspend fun SettingsViewModel.DangerZoneUpdate(checked: Boolean) {
    runCatchingSuspend({
        // the repository calls run on the view model's dispatcher
        val value = withContext(dispatchers.io()) {
            userRepository.setZoneEnabled(checked)
            // The zone type: enabling shows the prompt unless the zone follows the GPS (type 1).
            userRepository.getZoneType()
        }
        if (value != 1 && checked)
            showAction(R.drawable.ic_radio_logo_dark, R.string.dialog_notification_danger_zone_description, null)
    }, {
        handleError(it)
    })
}
