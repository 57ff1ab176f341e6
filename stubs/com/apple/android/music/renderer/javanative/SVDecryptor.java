/*
 * STAND-IN for the SVDecryptor binding of Apple's FairPlay library, which no registry serves. FairPlay is a device
 * here, and the content it meets is in the clear: a sample keeps its bytes, and its decrypted size is its size.
 */
package com.apple.android.music.renderer.javanative;

import org.bytedeco.javacpp.IntPointer;

import java.nio.ByteBuffer;

/** Decrypts samples of one format. */
public final class SVDecryptor {
    public final int sampleFormat;
    public final int uniqueId;
    public final boolean requiresKey;

    public SVDecryptor(int sampleFormat, int uniqueId, boolean requiresKey) {
        this.sampleFormat = sampleFormat;
        this.uniqueId = uniqueId;
        this.requiresKey = requiresKey;
    }

    /** Decrypts length bytes from the start of the sample in place, and puts their decrypted size. */
    public void decryptSample(ByteBuffer sample, int length, IntPointer decryptedSize) {
        decryptedSize.put(Math.min(length, sample.capacity()));
    }

    /** A shared reference to a decryptor. */
    public static final class SVDecryptorPtr {
        private SVDecryptor decryptor;

        public SVDecryptorPtr(SVDecryptor decryptor) {
            this.decryptor = decryptor;
        }

        public SVDecryptor get() {
            return decryptor;
        }

        public void deallocate() {
            decryptor = null;
        }
    }
}
