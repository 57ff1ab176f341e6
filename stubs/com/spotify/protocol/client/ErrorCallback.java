/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the callback that receives a call's error.
 */
package com.spotify.protocol.client;

/** Receives the error of a failed call. */
public interface ErrorCallback {
    void onError(Throwable error);
}
