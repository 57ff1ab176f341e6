package app.audio.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal suspend fun PlayerAudioViewModel.updateShowIcon(enabled: Boolean) {
    musicRepository.setSetupComplete(enabled)
    // Disabling drops selection and adapter; the list refresh is not awaited.
    if (!enabled) {
        musicRepository.saveSelectedMusicApp(null)
        currentMusicAdapter?.disconnect()
        currentMusicAdapter = null
        viewModelScope.launch {
            refreshAudioAppsList()
        }
    }
}
