package app.onboarding.first

class PermissionGrantedCoroutine(viewModel : FirstOnBoardingViewModel) {
	private val viewModel = viewModel
	suspend operator fun invoke(){
        // Stores status 1 through the DAO; nothing in the view model changes.
        viewModel.userRepository.setPermissionStatus(1)
    }

}
