/*
 * STAND-IN for the sample decryptor type of Apple's MusicKit playback SDK, which SampleDecryptor implements.
 */
package com.apple.android.music.playback.render.decryption;

import java.nio.ByteBuffer;

/** Decrypts samples in place. */
public interface Decryptor {
    /** Decrypts the bytes before the sample's position; 0 on success, -1 when nothing was decrypted. */
    int decryptSample2(ByteBuffer sample);

    void deallocate();
}
