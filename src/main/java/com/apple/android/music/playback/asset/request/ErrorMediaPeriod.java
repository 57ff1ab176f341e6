package com.apple.android.music.playback.asset.request;

import b.b.a.a.k$j;
import b.b.a.a.k$n;
import b.b.a.a.k$r;

import com.apple.android.music.playback.model.PlaybackErrorException;

/**
 * Empty placeholder period that throws its error code from {@link #a()}.
 */
public final class ErrorMediaPeriod implements k$j {
    public final int errorCode;

    /**
     * The same code is thrown on every call to a().
     */
    public ErrorMediaPeriod(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void a(k$j.a callback, long positionUs) {
        callback.b(this);
    }

    @Override
    public void a() throws PlaybackErrorException {
        // Every call throws, so this period never becomes usable.
        throw new PlaybackErrorException(errorCode);
    }

    @Override
    public k$r b() {
        return k$r.a;
    }

    @Override
    public long a(b.b.a.a.m.e[] selections, boolean[] mayRetainStreamFlags, k$n[] streams,
                  boolean[] streamResetFlags, long positionUs) {
        return -9223372036854775807L;
    }

    @Override
    public void a(long positionUs) {

    }

    @Override
    public long b(long positionUs) {
        return -9223372036854775807L;
    }

    @Override
    public long d() {
        return -1L;
    }

    @Override
    public long c() {
        return -9223372036854775807L;
    }

    @Override
    public boolean c(long positionUs) {
        return false;
    }

    @Override
    public long e() {
        return -1L;
    }

    @Override
    public boolean f() {
        return false;
    }
}
