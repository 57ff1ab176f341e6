/*
 * STAND-IN for the token provider type of Apple's MusicKit authentication SDK, which the app's AppleMusicTokenProvider
 * implements for the playback SDK.
 */
package com.apple.android.sdk.authentication;

/** Supplies the tokens of the web API and of the signed-in user. */
public interface TokenProvider {
    String getDeveloperToken();

    String getUserToken();
}
