/*
 * Hands the checked value straight to userRepository.updateNewTraffic, with no checks.
 */
package app.home.settings.notification

suspend fun SettingsViewModel.NewTrafficUpdate(checked: Boolean) {
    userRepository.updateNewTraffic(checked)
}
