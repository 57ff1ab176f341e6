/*
 * STAND-IN for the authentication manager type of Apple's MusicKit authentication SDK; the SDK's b_2 implements it.
 */
package com.apple.android.sdk.authentication;

import android.content.Intent;

/** Starts a sign-in and reads its result. */
public interface AuthenticationManager {
    AuthIntentBuilder createIntentBuilder(String developerToken);

    TokenResult handleTokenResult(Intent authResponse);
}
