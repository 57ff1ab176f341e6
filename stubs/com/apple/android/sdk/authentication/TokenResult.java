/*
 * STAND-IN for the sign-in result of Apple's MusicKit authentication SDK: a user token, or an error.
 */
package com.apple.android.sdk.authentication;

/** The outcome of a sign-in. */
public final class TokenResult {
    private final String musicUserToken;
    private final TokenError error;

    public TokenResult(String musicUserToken) {
        this.musicUserToken = musicUserToken;
        this.error = null;
    }

    public TokenResult(TokenError error) {
        this.musicUserToken = null;
        this.error = error;
    }

    public boolean isError() {
        return error != null;
    }

    public String getMusicUserToken() {
        return musicUserToken;
    }

    public TokenError getError() {
        return error;
    }
}
