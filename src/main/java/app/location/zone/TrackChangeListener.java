package app.location.zone;

import com.lanrilor.data.model.music.MusicTrack;
import com.lanrilor.service.AppleMusicService;

import m.p.s;

import p.a.a0;

/**
 * Observer that launches a coroutine for every track change; unlike the playback-state listener it
 * also forwards a null track.
 */
public final class TrackChangeListener implements s {
    public final AppleMusicService service;

    public TrackChangeListener(AppleMusicService appleMusicService) {
        this.service = appleMusicService;
    }

    @Override
    public final void d(Object obj) {
        AppleMusicService appleMusicService = this.service;
        MusicTrack musicTrack = (MusicTrack) obj;
        int i = AppleMusicService.initialValue;
        d.w.c.i.e(appleMusicService, "this$0");
        a0 coroutineScope = appleMusicService.serviceScope;
        // If the service scope was never set, this always throws instead of launching.
        if (coroutineScope != null) {
            d.a.a.a.v0.m.n1.c.Y(coroutineScope, null, null, new TrackObserverAction(appleMusicService, musicTrack, null), 3, null);
        } else {
            d.w.c.i.l("serviceScope");
            throw null;
        }
    }
}
