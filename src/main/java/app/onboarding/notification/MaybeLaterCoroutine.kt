/*
 * Records through the ZoneDao that notifications are turned off.
 */
package app.onboarding.notification

class MaybeLaterCoroutine(viewModel :OnBoardingNotificationViewModel) {
	private val viewModel = viewModel
	suspend operator fun invoke(){
        viewModel.userRepository.setNotification(false)
    }

}
