/*
 * STAND-IN for the sign-in step of Apple's MusicKit authentication SDK, where the Apple Music app signs the user in
 * and hands back a user token. Here the token is the value of the setting (system property) "applemusic.user.token":
 * with it, the result is RESULT_OK with the extra "music_user_token"; without it, or without a developer token, the
 * result is RESULT_CANCELED with the extra "music_user_token_error" = TOKEN_FETCH_ERROR. No token is made here.
 */
package com.apple.android.sdk.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Returns the user token of the setting, at once. */
public class SDKUriHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String developerToken = getIntent().getStringExtra("developer_token");
        String userToken = System.getProperty("applemusic.user.token");
        Intent result = new Intent();
        if (developerToken != null && !developerToken.isEmpty() && userToken != null && !userToken.isEmpty()) {
            result.putExtra("music_user_token", userToken);
            setResult(RESULT_OK, result);
        } else {
            result.putExtra("music_user_token_error", TokenError.TOKEN_FETCH_ERROR.getErrorCode());
            setResult(RESULT_CANCELED, result);
        }
        finish();
    }
}
