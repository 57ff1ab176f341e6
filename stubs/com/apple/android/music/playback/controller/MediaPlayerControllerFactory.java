/*
 * STAND-IN for the controller factory of Apple's MusicKit playback SDK: a local controller plays in this process,
 * through the SDK's PlaybackController, with its events on the context's main looper.
 */
package com.apple.android.music.playback.controller;

import android.content.Context;
import android.os.Handler;

import com.apple.android.music.playback.engine.ApiSession;
import com.apple.android.music.playback.engine.PlaybackController;
import com.apple.android.sdk.authentication.TokenProvider;

/** Makes controllers. */
public final class MediaPlayerControllerFactory {
    private MediaPlayerControllerFactory() {
    }

    public static MediaPlayerController createLocalController(Context context, TokenProvider tokenProvider) {
        ApiSession session = new ApiSession(context, tokenProvider);
        return new MediaPlayerController(session, new PlaybackController(session, new Handler(context.getMainLooper())));
    }
}
