/*
 * STAND-IN for an exception of Apple's MusicKit playback SDK: an asset request or the queue needs the network and
 * has none.
 */
package com.apple.android.music.playback.model;

import java.io.IOException;

/** The network cannot be used with the current settings. */
public final class NetworkUnavailableException extends IOException {
    public NetworkUnavailableException(String message) {
        super(message);
    }
}
