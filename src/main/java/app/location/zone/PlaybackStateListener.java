package app.location.zone;

import app.media.PlaybackState;
import com.lanrilor.service.AppleMusicService;

import m.p.s;

import p.a.a0;

/**
 * Observer that turns each non-null playback state into a coroutine launched on the service's
 * scope.
 */
public final class PlaybackStateListener implements s {
    public final AppleMusicService service;

    public PlaybackStateListener(AppleMusicService appleMusicService) {
        this.service = appleMusicService;
    }

    @Override
    public final void d(Object obj) {
        AppleMusicService appleMusicService = this.service;
        PlaybackState playbackState = (PlaybackState) obj;
        int i = AppleMusicService.initialValue;
        d.w.c.i.e(appleMusicService, "this$0");
        // A null state is dropped; nothing is launched for it.
        if (playbackState != null) {
            a0 coroutineScope = appleMusicService.serviceScope;
            // An unset scope ends in a throw, so it surfaces as an exception rather than a lost
            // update.
            if (coroutineScope != null) {
                d.a.a.a.v0.m.n1.c.Y(coroutineScope, null, null, new PlayStateObserverAction(appleMusicService, playbackState, null), 3, null);
            } else {
                d.w.c.i.l("serviceScope");
                throw null;
            }
        }
    }
}
