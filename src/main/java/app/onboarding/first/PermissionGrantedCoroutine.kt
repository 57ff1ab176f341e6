package app.onboarding.first

class PermissionGrantedCoroutine(viewModel : FirstOnBoardingViewModel) {
	private val viewModel = viewModel
	suspend operator fun invoke(){
        // Stores zone type 1 (GPS) through the DAO; nothing in the view model changes.
        viewModel.userRepository.saveZoneType(1)
    }

}
