/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves. It connects only when the PackageManager knows
 * the Spotify app; its player, content and images APIs then work on an in-memory player and library held by the
 * remote, in place of the app. Results arrive on the main looper, as on a device.
 */
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

import com.spotify.protocol.client.CallResult;

/** A connection to the Spotify app and its APIs. */
public class SpotifyAppRemote {
    private static final String SPOTIFY_PACKAGE = "com.spotify.music";

    private final PlayerApi playerApi = new PlayerApi(this);
    private final ContentApi contentApi = new ContentApi(this);
    private final ImagesApi imagesApi = new ImagesApi(this);
    private volatile boolean connected = true;

    private SpotifyAppRemote() {
    }

    /**
     * Connects to the Spotify app. The listener gets the remote on the main looper, or the error when the app is not
     * installed or the parameters lack the client id or the redirect uri.
     */
    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            main.post(() -> listener.onFailure(e));
            return;
        }
        if (params.clientId == null || params.clientId.isEmpty() || params.redirectUri == null) {
            main.post(() -> listener.onFailure(new IllegalArgumentException("A client id and a redirect uri are needed")));
            return;
        }
        main.post(() -> listener.onConnected(new SpotifyAppRemote()));
    }

    /** Ends the connection: its subscriptions stop, and its APIs answer every call with an error. */
    public static void disconnect(SpotifyAppRemote remote) {
        if (remote != null) {
            remote.connected = false;
            remote.playerApi.stop();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }

    public ContentApi getContentApi() {
        return contentApi;
    }

    public ImagesApi getImagesApi() {
        return imagesApi;
    }

    /** A call to the remote: it fails once the remote is disconnected. */
    <T> CallResult<T> call(Callable<T> action) {
        return new CallResult<>(() -> {
            if (!connected) {
                throw new IllegalStateException("The remote is disconnected");
            }
            return action.call();
        });
    }
}
