/*
 * Backs the notification onboarding step. Accepting saves the notification flag and also reads the
 * stored zone type. Any type other than 1 makes handleNotificationState show an action dialog
 * whose click finishes the flow. Otherwise it finishes at once by navigating to the main screen.
 */
package app.onboarding.notification

import android.app.Application
import app.base.BaseMediaViewModel
import app.callbacks.PairProvider
import app.data.dao.PodcastDao
import app.data.dao.ZoneDao
import app.media.session.MediaServiceClient
import app.state.UiEvent
import app.util.CoroutineUtils
import com.vinci.radio.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnBoardingNotificationViewModel(
    application: Application,
    schedulerProvider: PairProvider,
    musicServiceConnection: MediaServiceClient,
    val userRepository: ZoneDao,
    podcastRepository: PodcastDao
) : BaseMediaViewModel(application, schedulerProvider, musicServiceConnection, podcastRepository) {

    companion object {
        /**
         * Used when no zone type is stored. Because -1 never equals 1, a missing type counts as
         * danger.
         */
        private const val DEFAULT_CODE = -1
    }

    fun onAcceptClick() {
        // This write runs in its own coroutine and is not awaited, so the dialog or navigation
        // launched below does not wait for it.
        viewModelScope.launch(schedulerProvider.primary) {
            userRepository.setNotification(true)
        }
        val onDone: () -> Unit = { navigate(UiEvent.MainActivity2(0, null)) }
        viewModelScope.launch {
            handleNotificationState(accepted = true, onDone = onDone)
        }
    }

    suspend fun handleNotificationState(accepted: Boolean, onDone: () -> Unit) {
        CoroutineUtils.runSafely(
            block = {
                val danger = withContext(schedulerProvider.primary) {
                    userRepository.getZoneType() ?: DEFAULT_CODE
                } != 1

                if (danger && accepted) {
                    // show about notification zone
                    showAction(
                        iconRes = R.drawable.ic_radio_logo_dark,
                        descriptionRes = R.string.dialog_notification_danger_zone_description,
                        onClick = onDone
                    )
                } else {
                    onDone()
                }
            },
            onError = ::handleError
        )
    }

}
