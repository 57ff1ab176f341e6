package app.onboarding.notification

/**
 * The notification step's answer, launched by its binding: [onDone] runs once the answer is
 * handled (after the danger-zone prompt when one is shown).
 */
class NotificationStateCoroutine(
    private val viewModel: OnBoardingNotificationViewModel,
    private val accepted: Boolean,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        viewModel.handleNotificationState(accepted, onDone)
    }
}
