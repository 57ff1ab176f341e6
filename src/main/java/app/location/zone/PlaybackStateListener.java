/*
 * Observes playback-state changes for AppleMusicService. For each new state it launches a
 * PlayStateObserverAction coroutine on the service's scope. Null emissions are ignored. A non-null
 * state that arrives before serviceScope is set throws an uninitialized-property exception instead
 * of launching.
 */
package app.location.zone;

import app.media.PlaybackState;
import com.lanrilor.service.AppleMusicService;

import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class PlaybackStateListener implements Observer {
    public final AppleMusicService service;

    public PlaybackStateListener(AppleMusicService appleMusicService) {
        this.service = appleMusicService;
    }

    @Override
    public final void onChanged(Object obj) {
        AppleMusicService appleMusicService = this.service;
        PlaybackState playbackState = (PlaybackState) obj;
        Intrinsics.checkNotNullParameter(appleMusicService, "this$0");
        // Because null emissions launch nothing, the action only ever receives a non-null state.
        if (playbackState != null) {
            CoroutineScope coroutineScope = appleMusicService.serviceScope;
            if (coroutineScope != null) {
                // The launch uses the scope's own context and starts at once, so the observer
                // callback returns without waiting for the action.
                BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayStateObserverAction(appleMusicService, playbackState));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceScope");
                throw null;
            }
        }
    }
}
