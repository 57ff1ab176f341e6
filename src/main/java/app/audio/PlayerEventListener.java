package app.audio;

import b.f.a.b.a0;
import b.f.a.b.m0;
import b.f.a.b.o0;
import b.f.a.b.p0;
import b.f.a.b.w0;

import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Handle playback events.
 */
public final class PlayerEventListener implements p0.a {
    /**
     * Like the other overrides except g, this forwards its arguments unchanged to o0.
     */
    @Override
    public void L(boolean flag) {
        o0.a(this, flag);
    }

    @Override
    public void H(m0 parameters) {
        o0.c(this, parameters);
    }

    @Override
    public void i(int value) {
        o0.f(this, value);
    }

    /**
     * Audio focus is released only for playback states 1 and 4; every other state leaves focus as
     * it is.
     */
    @Override
    public void g(boolean playWhenReady, int playbackState) {
        if (playbackState == 1 || playbackState == 4) {
            AudioFocusPlayer player = AudioFocusPlayer.INSTANCE;
            // Set before abandonFocus runs, so that call sees focus as held whatever the earlier
            // state.
            AudioFocusPlayer.hasFocus = true;
            player.abandonFocus();
        }

    }

    @Override
    public void d() {
        o0.h(this);
    }

    @Override
    public void C(TrackGroupArray trackGroups, b.f.a.b.j1.g selections) {
        o0.l(this, trackGroups, selections);
    }

    @Override
    public void F(boolean flag) {
        o0.i(this, flag);
    }

    @Override
    public void p(w0 timeline, Object manifest, int reason) {
        o0.k(this, timeline, manifest, reason);
    }

    @Override
    public void q(a0 error) {
        o0.e(this, error);
    }

    @Override
    public void f(int value) {
        o0.d(this, value);
    }

    @Override
    public void h(boolean flag) {
        o0.b(this, flag);
    }

    @Override
    public void u(w0 timeline, int reason) {
        o0.j(this, timeline, reason);
    }

    @Override
    public void b(int value) {
        o0.g(this, value);
    }
}
