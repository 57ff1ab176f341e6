/*
 * Stores the super alert switch state in the user repository.
 */
package app.home.settings.notification

internal suspend fun SettingsViewModel.updateSuperAlert(enabled: Boolean) {
    userRepository.setSuperAlertEnabled(enabled)
}
