/*
 * Hands the checked value straight to userRepository.updateRvaOut, with no checks.
 */
package app.home.settings.notification

suspend fun SettingsViewModel.RvaOutUpdate(checked: Boolean) {
    userRepository.updateRvaOut(checked)
}
