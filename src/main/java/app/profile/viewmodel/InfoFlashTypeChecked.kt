/*
 * Stores the checked value as the repository's auto-play setting, with no checks.
 */
package app.profile.viewmodel

suspend fun ProfileViewModel.InfoFlashTypeChecked(checked: Boolean) {
    userRepository.setAutoPlay(checked)
}
