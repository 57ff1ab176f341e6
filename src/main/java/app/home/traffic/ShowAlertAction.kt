/*
 * Compares the loading flag with the stored traffic state and, when they differ, saves the flag as
 * the alert state and shows a matching dialog.
 */
package app.home.traffic

import androidx.lifecycle.viewModelScope
import app.home.traffic.InfoViewModel as TrafficInfoViewModel
import com.vinci.radio.R
import kotlinx.coroutines.launch

internal suspend fun TrafficInfoViewModel.showAlert() {
    if (userRepository.getTrafficState() != loadingFlag.value) {
        // The save is launched without waiting for it, so the dialog may show before it completes.
        viewModelScope.launch(schedulerProvider.io()) {
            userRepository.updateAlertState(loadingFlag.value ?: false)
        }

        // A null flag goes to the deactivate branch, like true, even though it was saved as false.
        if (loadingFlag.value == false) {
            showDialog(
                title = applicationContext.getString(R.string.alert_info_activate_traffic_info_title),
                icon = R.drawable.ic_notification_activated

            )
        } else {
            showDialog(
                title = applicationContext.getString(R.string.alert_info_deactivate_traffic_info_title),
                icon = R.drawable.ic_notification_desactivated
            )
        }
    }
}

/** The notification switch changed (FlagRefreshObserver): the new state is stored and announced. */
fun TrafficInfoViewModel.onTrafficFlagChanged() {
    viewModelScope.launch { showAlert() }
}
