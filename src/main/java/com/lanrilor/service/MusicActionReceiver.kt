/*
 * Turns broadcast intents into playback commands on the shared AppleMusicAdapter instance. An
 * intent acts only when its music_service_type extra equals 2 and it carries a music_action long,
 * and each known action code maps to previous, next, resume or pause. Unknown codes are ignored,
 * and when no adapter instance exists every call is a no-op.
 */
package com.lanrilor.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.media.PlaybackState
import com.lanrilor.ui.home.ui.music.AppleMusicAdapter

class MusicActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (intent.hasExtra("music_service_type")) {
                intent.extras?.getInt("music_service_type")?.let { type ->
                    if (type == 2) {
                        if (intent.hasExtra("music_action")) {
                            // Bundle.getLong returns 0 when the value is not a long, and 0 matches
                            // no branch.
                            intent.extras?.getLong("music_action")?.let { action ->
                                when (action) {
                                    98207L -> AppleMusicAdapter.instance
                                        ?.skipToPrevious()

                                    98204L -> AppleMusicAdapter.instance
                                        ?.skipToNext()

                                    // Here PAUSED resumes and STOPPED or ENDED restarts the track.
                                    // A PLAYING or missing state does nothing, so this code never
                                    // pauses.
                                    98206L -> {
                                        val appleAdapter = AppleMusicAdapter.instance
                                        when (appleAdapter?.currentPlaybackState?.value) {
                                            PlaybackState.PAUSED -> appleAdapter?.play()
                                            PlaybackState.STOPPED, PlaybackState.ENDED -> appleAdapter?.replay()
                                            else -> {}
                                        }
                                    }

                                    // Both of these codes pause playback.
                                    98205L,
                                    98203L -> AppleMusicAdapter.instance
                                        ?.pause()

                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
