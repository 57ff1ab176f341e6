/*
 * Observes track changes for AppleMusicService and hands each emitted MusicTrack to a
 * TrackObserverAction coroutine launched on the service's scope. Unlike the playback-state
 * observer there is no null check, so a null track is launched as well.
 */
package app.location.zone;

import com.lanrilor.data.model.music.MusicTrack;
import com.lanrilor.service.AppleMusicService;

import androidx.lifecycle.Observer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TrackChangeListener implements Observer {
    public final AppleMusicService service;

    public TrackChangeListener(AppleMusicService appleMusicService) {
        this.service = appleMusicService;
    }

    @Override
    public final void onChanged(Object obj) {
        AppleMusicService appleMusicService = this.service;
        MusicTrack musicTrack = (MusicTrack) obj;
        Intrinsics.checkNotNullParameter(appleMusicService, "this$0");
        // serviceScope must be set before the first emission; otherwise the uninitialized-property
        // exception is thrown and nothing runs.
        CoroutineScope coroutineScope = appleMusicService.serviceScope;
        if (coroutineScope != null) {
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackObserverAction(appleMusicService, musicTrack));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceScope");
            throw null;
        }
    }
}
