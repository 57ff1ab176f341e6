package app.home

import app.home.HomeViewModel as MainViewModel
import com.lanrilor.data.model.home.live.LiveContent
import kotlinx.coroutines.delay

internal suspend fun MainViewModel.playMediaLiveCoroutine(content: LiveContent) {
    delay(3000L)
    // Playback starts only after delay(3000L) returns and is always flagged as live.
    playMedia(content.toMediaInfo(), autoPlay = true)
}
