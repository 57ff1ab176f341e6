package app.splash

import app.state.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class ChooseNavigationCoroutine(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the main screen receives the pending notification type and replay; onboarding is
        // opened without them. The pending link was already played from the splash itself.
        if (viewModel.userRepository.hasUser()) {
            viewModel.navigate(
                UiEvent.MainActivity(
                    notificationType = viewModel.pendingIndex,
                    replayContent = viewModel.replayContent,
                )
            )
        } else {
            viewModel.navigate(UiEvent.OnboardingActivity)
        }
    }
}
