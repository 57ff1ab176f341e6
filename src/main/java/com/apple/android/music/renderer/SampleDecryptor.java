/*
 * Wraps a native sample decryptor, created from a sample format, opaque data, a sample description
 * and an id, and decrypts sample buffers in place. decryptSample2 treats the buffer's position as
 * the sample length. A single-int native holder carries the decrypted size back from native code.
 * deallocate frees the native decryptor, after which decryptSample2 returns -1.
 */
package com.apple.android.music.renderer;

import com.apple.android.music.playback.render.decryption.Decryptor;
import com.apple.android.music.renderer.javanative.SVDecryptor;
import com.apple.android.music.renderer.javanative.SVDecryptorFactory;

import java.nio.ByteBuffer;

import org.bytedeco.javacpp.IntPointer;

public class SampleDecryptor implements Decryptor {
    public SVDecryptor.SVDecryptorPtr decryptorPtr;
    public IntPointer decryptedSizeHolder;

    /**
     * Same as the full constructor with requiresKey set to true.
     */
    public SampleDecryptor(int sampleFormat,
                           byte[] opaqueData,
                           byte[] sampleDescription,
                           int uniqueId) {
        this(sampleFormat,
                opaqueData,
                sampleDescription,
                uniqueId,
                true);
    }

    public SampleDecryptor(int sampleFormat,
                           byte[] opaqueData,
                           byte[] sampleDescription,
                           int uniqueId,
                           boolean requiresKey) {
            // Null arrays are passed as null with length 0.
            decryptorPtr = SVDecryptorFactory.create(sampleFormat,
                    opaqueData != null ? opaqueData : null,
                    opaqueData != null ? opaqueData.length : 0,
                    sampleDescription != null ? sampleDescription : null,
                    sampleDescription != null ? sampleDescription.length : 0,
                    uniqueId,
                    requiresKey);
        // A one-int native buffer that receives the decrypted size, starting at 0.
        decryptedSizeHolder = new IntPointer(1L);
        decryptedSizeHolder.put(0);
    }

    @Override
    public int decryptSample2(ByteBuffer sample) {

        // Returns -1 if the decryptor was freed or the buffer position is 0, meaning there is no
        // sample data.
        if (decryptorPtr != null) {
            // Check if the buffer position is not zero.
            if (sample.position() > 0) {
                // Save the buffer position; it is the length of the sample data.
                int positionBeforeRewind = sample.position();

                // Rewind the buffer.
                sample.position(0);

                // Decrypt the sample.
                decryptorPtr.get().decryptSample(sample, positionBeforeRewind, decryptedSizeHolder);

                // Check if the holder has the modified/decrypted buffer size.
                int modifiedSize = decryptedSizeHolder.get();
                // A reported size is accepted only if it is above 0 and below the original length.
                // For a 1000-byte sample, 984 moves the position to 984, while 0 or 1000 leaves it
                // at 1000.
                if (modifiedSize < positionBeforeRewind && modifiedSize > 0) {
                    // Modified buffer size is valid.
                    sample.position(modifiedSize);
                } else {
                    // Modified buffer size is invalid. Restore the original position.
                    sample.position(positionBeforeRewind);
                }

                // Reset the holder.
                decryptedSizeHolder.put(0);
                // The holder is reset to 0 after every call. A later decryption that reports no
                // size therefore falls into the restore branch instead of reusing an old size.
                return 0;
            }
        }

        return -1;
    }

    @Override
    public void deallocate() {
        // Nulling the pointer makes repeat calls a no-op.
        if (decryptorPtr != null) {
            decryptorPtr.deallocate();
            decryptorPtr = null;
        }
    }
}
