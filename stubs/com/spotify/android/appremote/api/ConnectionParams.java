/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: what SpotifyAppRemote.connect is given, the
 * app's client id and redirect uri.
 */
package com.spotify.android.appremote.api;

/** The parameters of a connection, built with a Builder. */
public class ConnectionParams {
    final String clientId;
    final String redirectUri;

    ConnectionParams(String clientId, String redirectUri) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }

    /** Builds the parameters from the client id and the redirect uri. */
    public static class Builder {
        private final String clientId;
        private String redirectUri;

        public Builder(String clientId) {
            this.clientId = clientId;
        }

        public Builder setRedirectUri(String redirectUri) {
            this.redirectUri = redirectUri;
            return this;
        }

        public ConnectionParams build() {
            return new ConnectionParams(clientId, redirectUri);
        }
    }
}
