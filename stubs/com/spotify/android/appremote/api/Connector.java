/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the listener of SpotifyAppRemote.connect.
 */
package com.spotify.android.appremote.api;

/** Connects to the Spotify app. */
public interface Connector {
    /** Told whether the connection came up (with the remote) or failed (with the error). */
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote remote);

        void onFailure(Throwable error);
    }
}
