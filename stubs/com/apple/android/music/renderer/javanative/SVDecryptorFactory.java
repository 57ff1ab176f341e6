/*
 * STAND-IN for the SVDecryptorFactory binding of Apple's FairPlay library: makes the decryptor of a sample format
 * from the key's opaque data and the sample description.
 */
package com.apple.android.music.renderer.javanative;

/** Makes decryptors. */
public final class SVDecryptorFactory {
    private SVDecryptorFactory() {
    }

    /** Null when the key is required and no opaque key data is given. */
    public static SVDecryptor.SVDecryptorPtr create(int sampleFormat, byte[] opaqueData, int opaqueDataLength,
            byte[] sampleDescription, int sampleDescriptionLength, int uniqueId, boolean requiresKey) {
        if (requiresKey && (opaqueData == null || opaqueDataLength == 0)) {
            return null;
        }
        return new SVDecryptor.SVDecryptorPtr(new SVDecryptor(sampleFormat, uniqueId, requiresKey));
    }
}
