package app.audio.settings

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun PlayerAudioViewModel.updateShowIcon(enabled: Boolean) {
    musicRepository.setSetupComplete(enabled)
    // Disabling drops selection and adapter; the list refresh is not awaited.
    if (!enabled) {
        musicRepository.saveSelectedMusicApp(null)
        // The adapters post their state on the main thread; this runs on the io dispatcher.
        withContext(dispatcherProvider.main()) { currentMusicAdapter?.disconnect() }
        currentMusicAdapter = null
        viewModelScope.launch {
            refreshAudioAppsList()
        }
    }
}
