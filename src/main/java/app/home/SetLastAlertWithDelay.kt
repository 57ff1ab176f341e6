/*
 * After a 300 ms pause, takes the first alert item and plays its notification sound through
 * AudioFocusPlayer when one resolves for its iconRes. It then publishes that item to alertLiveData
 * and dispatches its iconRes. An empty list does nothing.
 */
package app.home

import app.audio.AudioFocusPlayer
import app.home.HomeViewModel as MainViewModel
import app.util.notificationSoundUri
import kotlinx.coroutines.delay

class SetLastAlertWithDelay(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        delay(300)
        val lastAlert = viewModel.alertItems.firstOrNull()
        if (lastAlert != null) {
            viewModel.run {
                if (notificationSoundUri(lastAlert.iconRes) != null) {
                    AudioFocusPlayer.requestFocusAndPlay(lastAlert.iconRes)
                }
                alertLiveData.value = alertItems.firstOrNull()
                dispatchAction(alertLiveData.value!!.iconRes)
            }
        }
    }

}
