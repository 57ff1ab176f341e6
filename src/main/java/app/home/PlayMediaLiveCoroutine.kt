package app.home

import com.lanrilor.data.model.home.live.LiveContent
import d.a.a.a.v0.m.n1.c

internal suspend fun MainViewModel.playMediaLiveCoroutine(content: LiveContent) {
    c.y(3000L)
    // Playback starts only after c.y(3000L) returns and is always flagged as live.
    playMedia(content.toMediaInfo(), isLivePlay = true)
}
