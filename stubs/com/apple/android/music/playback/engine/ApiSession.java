/*
 * STAND-IN for the session of Apple's MusicKit playback SDK: what the SDK's engine, queue, asset requests and FairPlay
 * client ask of the device and the signed-in user. Tokens come from the app's TokenProvider; network facts from the
 * ConnectivityManager; directories from the Context. A connectivity change is an environment change.
 */
package com.apple.android.music.playback.engine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.sdk.authentication.TokenProvider;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The playback session of one controller. */
public final class ApiSession {
    private static final int HOST_TIMEOUT_MS = 5000;

    public final Context context;
    public final TokenProvider tokenProvider;
    public final ConnectivityManager connectivityManager;
    private final Set<EnvironmentListener> environmentListeners = new CopyOnWriteArraySet<>();
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (EnvironmentListener listener : environmentListeners) {
                listener.onEnvironmentChanged();
            }
        }
    };
    private String userToken;

    public ApiSession(Context context, TokenProvider tokenProvider) {
        this.context = context.getApplicationContext();
        this.tokenProvider = tokenProvider;
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.context.registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public Context getContext() {
        return context;
    }

    public String getDeveloperToken() {
        return tokenProvider.getDeveloperToken();
    }

    /** Read once from the token provider, and again after clearSession. */
    public synchronized String getUserToken() {
        if (userToken == null) {
            userToken = tokenProvider.getUserToken();
        }
        return userToken;
    }

    public synchronized void clearSession() {
        userToken = null;
    }

    /** A session without a user token plays as a guest. */
    public boolean isGuestMode() {
        String token = getUserToken();
        return token == null || token.isEmpty();
    }

    public boolean canAcquireLease() {
        return !isGuestMode();
    }

    public boolean isNetworkReachable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 1 on an unmetered network, where the best flavors are tried first; 0 otherwise. */
    public int getNetworkMode() {
        return isNetworkReachable() && !connectivityManager.isActiveNetworkMetered() ? 1 : 0;
    }

    /** High quality on a cellular network only when that network is not metered. */
    public boolean isCellularHighQualityAllowed() {
        return !connectivityManager.isActiveNetworkMetered();
    }

    /** The system validates networks itself: when it has validated the active one, no portal check is needed. */
    public boolean isCaptivePortalCheckDisabled() {
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /** Whether the host answers the URL with a status below 400. */
    public boolean isHostReachable(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(HOST_TIMEOUT_MS);
            connection.setReadTimeout(HOST_TIMEOUT_MS);
            return connection.getResponseCode() < 400;
        } catch (IOException e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The session knows no age restriction: -1, which never restricts. */
    public long getRestrictedSongExpiryTime() {
        return -1L;
    }

    /** A video flavor is supported when the device has an H.264 decoder for its size (720 or 480 lines). */
    public boolean isFlavorSupported(String flavor) {
        int height = "720p".equals(flavor) || "hdmv".equals(flavor) ? 720
                : "480p".equals(flavor) || "sdmv".equals(flavor) ? 480 : 0;
        if (height == 0) {
            return false;
        }
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if ("video/avc".equalsIgnoreCase(type)) {
                    MediaCodecInfo.VideoCapabilities video = info.getCapabilitiesForType(type).getVideoCapabilities();
                    if (video != null && video.isSizeSupported(height * 16 / 9, height)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Items are playable when their endpoint is one that the asset requests serve: 1, 2 or 3. */
    public boolean canPlay(PlayerMediaItem item) {
        int endpointType = item.getEndpointType();
        return endpointType >= 1 && endpointType <= 3;
    }

    /** Holds the saved playback position. */
    public File getDataDirectory() {
        return directory(new File(context.getFilesDir(), "playback"));
    }

    /** Holds the saved playback queue. */
    public File getStorageDirectory() {
        return directory(new File(context.getFilesDir(), "playback/queue"));
    }

    public File getCacheDirectory() {
        return directory(new File(context.getCacheDir(), "playback"));
    }

    public String getDatabaseName() {
        return "playback_queue.db";
    }

    public String getAcceptLanguage() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    /** The storefront of the device's country. */
    public String getStoreFront() {
        return Locale.getDefault().getCountry().toLowerCase(Locale.ROOT);
    }

    public void addEnvironmentListener(EnvironmentListener listener) {
        environmentListeners.add(listener);
    }

    public void removeEnvironmentListener(EnvironmentListener listener) {
        environmentListeners.remove(listener);
    }

    /** Ends the session: listeners hear that the environment is released. */
    public void release() {
        context.unregisterReceiver(connectivityReceiver);
        for (EnvironmentListener listener : environmentListeners) {
            listener.onEnvironmentReleased();
        }
        environmentListeners.clear();
    }

    private static File directory(File directory) {
        directory.mkdirs();
        return directory;
    }

    /** Told when the device's environment (its network) changes, and when the session ends. */
    public interface EnvironmentListener {
        void onEnvironmentChanged();

        void onEnvironmentReleased();
    }
}
