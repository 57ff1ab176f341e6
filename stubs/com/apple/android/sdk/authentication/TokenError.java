/*
 * STAND-IN for the sign-in errors of Apple's MusicKit authentication SDK, carried as an int in the result extra
 * "music_user_token_error".
 */
package com.apple.android.sdk.authentication;

/** Why no user token came back. */
public enum TokenError {
    UNKNOWN(-1),
    USER_CANCELLED(1),
    TOKEN_FETCH_ERROR(2);

    private final int errorCode;

    TokenError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** UNKNOWN for a code no error has. */
    public static TokenError getErrorFromValue(int errorCode) {
        for (TokenError error : values()) {
            if (error.errorCode == errorCode) {
                return error;
            }
        }
        return UNKNOWN;
    }
}
