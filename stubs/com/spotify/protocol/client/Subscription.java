/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: a subscription to a value of the player. Its
 * event callback receives the current value on subscribe and every change after, on the main looper, until cancelled.
 */
package com.spotify.protocol.client;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/** A stream of events from the remote; as a call, its result is the value at the time of the call. */
public class Subscription<T> extends CallResult<T> {
    /** Receives each event of a subscription. */
    public interface EventCallback<T> {
        void onEvent(T data);
    }

    private final LiveData<T> source;
    private Observer<T> observer;
    private boolean cancelled;

    public Subscription(LiveData<T> source) {
        super(source::getValue);
        this.source = source;
    }

    public Subscription<T> setEventCallback(EventCallback<T> callback) {
        main.post(() -> {
            if (cancelled) {
                return;
            }
            if (observer != null) {
                source.removeObserver(observer);
            }
            observer = callback::onEvent;
            source.observeForever(observer);
        });
        return this;
    }

    /** Stops the events; a cancelled subscription delivers nothing more. */
    public void cancel() {
        main.post(() -> {
            cancelled = true;
            if (observer != null) {
                source.removeObserver(observer);
                observer = null;
            }
        });
    }
}
