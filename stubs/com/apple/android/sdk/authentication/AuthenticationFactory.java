/*
 * STAND-IN for the authentication factory of Apple's MusicKit authentication SDK: the manager is the SDK's b_2.
 */
package com.apple.android.sdk.authentication;

import android.content.Context;

/** Makes authentication managers. */
public final class AuthenticationFactory {
    private AuthenticationFactory() {
    }

    public static AuthenticationManager createAuthenticationManager(Context context) {
        return new b_2(context);
    }
}
