package app.splash

import app.state.UiEvent
import kotlinx.coroutines.CoroutineScope

internal class ChooseNavigationCoroutine(
    private val viewModel: SplashViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the main screen receives the pending index and link; onboarding is opened without
        // them.
        if (viewModel.userRepository.hasUser()) {
            viewModel.navigate(
                UiEvent.MainActivity2(
                    pendingIndex = viewModel.pendingIndex,
                    pendingLink = viewModel.pendingLink,
                )
            )
        } else {
            viewModel.navigate(UiEvent.OnboardingActivity)
        }
    }
}
