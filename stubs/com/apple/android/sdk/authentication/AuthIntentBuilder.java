/*
 * STAND-IN for the sign-in intent builder of Apple's MusicKit authentication SDK: the intent starts
 * StartAuthenticationActivity with the developer token and the start screen's settings.
 */
package com.apple.android.sdk.authentication;

import android.content.Context;
import android.content.Intent;

/** Builds the intent that starts a sign-in. */
public final class AuthIntentBuilder {
    private final Context context;
    private final String developerToken;
    private boolean hideStartScreen;
    private String startScreenMessage;

    public AuthIntentBuilder(Context context, String developerToken) {
        this.context = context;
        this.developerToken = developerToken;
    }

    public AuthIntentBuilder setHideStartScreen(boolean hideStartScreen) {
        this.hideStartScreen = hideStartScreen;
        return this;
    }

    public AuthIntentBuilder setStartScreenMessage(String startScreenMessage) {
        this.startScreenMessage = startScreenMessage;
        return this;
    }

    public Intent build() {
        return new Intent(context, StartAuthenticationActivity.class)
                .putExtra(StartAuthenticationActivity.EXTRA_DEVELOPER_TOKEN, developerToken)
                .putExtra(StartAuthenticationActivity.EXTRA_HIDE_START_SCREEN, hideStartScreen)
                .putExtra(StartAuthenticationActivity.EXTRA_START_SCREEN_MESSAGE, startScreenMessage);
    }
}
