/*
 * Turns the result Intent of the authentication flow into a TokenResult and creates intent
 * builders bound to the stored Context. A user token extra is checked before an error extra. A
 * null intent, or one with neither extra, yields a TokenResult carrying TokenError.UNKNOWN.
 */
package com.apple.android.sdk.authentication;

import android.content.Context;
import android.content.Intent;

/**
 * Implementation class of {@link AuthenticationManager} interface.
 */
public final class b_2 implements AuthenticationManager{

    public final Context a;

    public b_2(Context context) {
        this.a = context;
    }

    @Override
    public AuthIntentBuilder createIntentBuilder(String developerToken) {
        return new AuthIntentBuilder(this.a, developerToken);
    }

    @Override
    public TokenResult handleTokenResult(Intent authResponse) {
        if (authResponse != null) {
            if (authResponse.hasExtra("music_user_token")) {
                String userToken = authResponse.getStringExtra("music_user_token");
                return new TokenResult(userToken);
            } else if (authResponse.hasExtra("music_user_token_error")) {
                // The UNKNOWN code is the default that getIntExtra returns when the error extra is
                // not an int.
                int errorCode = authResponse.getIntExtra("music_user_token_error",TokenError.UNKNOWN.getErrorCode());
                return new TokenResult(TokenError.getErrorFromValue(errorCode));
            }
        }
        return new TokenResult(TokenError.UNKNOWN);
    }
}
