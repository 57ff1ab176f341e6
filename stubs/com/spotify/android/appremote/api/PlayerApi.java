/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the player API plays the stand-in's library in
 * memory, in place of the Spotify app's player. Its position runs with the clock while it plays; at the end of a track
 * it goes on to the next one of the playlist, and after the last one it pauses at the end. Every change reaches the
 * subscribers of the player state (and of the context when the playlist changes).
 */
package com.spotify.android.appremote.api;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerContext;
import com.spotify.protocol.types.PlayerRestrictions;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

/** Controls the player and reports its state. */
public class PlayerApi {
    private final SpotifyAppRemote remote;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable trackEnd = this::onTrackEnd;
    private final List<Subscription<?>> subscriptions = new ArrayList<>();
    /** The playlist played from and the index of its track; the player starts paused on the library's first track. */
    private ContentApi.Entry playlist = ContentApi.ROOTS.get(0).children.get(0);
    private int index;
    private boolean paused = true;
    /** The position in ms at startedAt (uptime ms), when the last change was made. */
    private long position;
    private long startedAt;
    private final MutableLiveData<PlayerState> state = new MutableLiveData<>(snapshot());
    private final MutableLiveData<PlayerContext> context = new MutableLiveData<>(new PlayerContext(playlist.uri, playlist.title));

    PlayerApi(SpotifyAppRemote remote) {
        this.remote = remote;
    }

    private ContentApi.Entry track() {
        return playlist.children.get(index);
    }

    private long currentPosition() {
        return paused ? position : Math.min(position + SystemClock.uptimeMillis() - startedAt, track().duration);
    }

    private PlayerState snapshot() {
        ContentApi.Entry track = track();
        return new PlayerState(new Track(track.title, track.uri, track.duration, new ImageUri(track.imageUri)), paused,
            currentPosition(), new PlayerRestrictions(index + 1 < playlist.children.size(), index > 0, true));
    }

    /** Moves the player to the track at newIndex, at newPosition, paused or playing, and tells the subscribers. */
    private Empty change(int newIndex, long newPosition, boolean newPaused) {
        main.removeCallbacks(trackEnd);
        index = newIndex;
        position = newPosition;
        paused = newPaused;
        startedAt = SystemClock.uptimeMillis();
        if (!paused) {
            main.postDelayed(trackEnd, track().duration - position);
        }
        state.setValue(snapshot());
        return new Empty();
    }

    private void onTrackEnd() {
        if (index + 1 < playlist.children.size()) {
            change(index + 1, 0, false);
        } else {
            change(index, track().duration, true);
        }
    }

    /** Plays a playlist from its first track, or a track within its playlist. */
    public CallResult<Empty> play(String uri) {
        return remote.call(() -> {
            ContentApi.Entry entry = ContentApi.find(ContentApi.ROOTS, item -> item.uri.equals(uri));
            ContentApi.Entry track = entry == null || entry.duration > 0 || entry.children.isEmpty() ? entry : entry.children.get(0);
            if (track == null || track.duration == 0) {
                throw new IllegalArgumentException("Nothing to play at " + uri);
            }
            if (track.parent != playlist) {
                playlist = track.parent;
                context.setValue(new PlayerContext(playlist.uri, playlist.title));
            }
            return change(playlist.children.indexOf(track), 0, false);
        });
    }

    public CallResult<Empty> pause() {
        return remote.call(() -> change(index, currentPosition(), true));
    }

    /** Plays on from the position; a playlist that has played to its end starts its last track again. */
    public CallResult<Empty> resume() {
        return remote.call(() -> change(index, currentPosition() < track().duration ? currentPosition() : 0, false));
    }

    public CallResult<Empty> skipNext() {
        return remote.call(() -> {
            if (index + 1 >= playlist.children.size()) {
                throw new IllegalStateException("No next track");
            }
            return change(index + 1, 0, false);
        });
    }

    public CallResult<Empty> skipPrevious() {
        return remote.call(() -> {
            if (index == 0) {
                throw new IllegalStateException("No previous track");
            }
            return change(index - 1, 0, false);
        });
    }

    /** Moves within the track, kept between its start and its end. */
    public CallResult<Empty> seekTo(long positionMs) {
        return remote.call(() -> change(index, Math.max(0, Math.min(positionMs, track().duration)), paused));
    }

    public CallResult<PlayerState> getPlayerState() {
        return remote.call(this::snapshot);
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        return subscribe(state);
    }

    public Subscription<PlayerContext> subscribeToPlayerContext() {
        return subscribe(context);
    }

    private <T> Subscription<T> subscribe(LiveData<T> source) {
        Subscription<T> subscription = new Subscription<>(source);
        if (remote.isConnected()) {
            subscriptions.add(subscription);
        } else {
            subscription.cancel();
        }
        return subscription;
    }

    /** At disconnect: the subscriptions end and the player stops moving on. */
    void stop() {
        main.removeCallbacks(trackEnd);
        for (Subscription<?> subscription : subscriptions) {
            subscription.cancel();
        }
        subscriptions.clear();
    }
}
