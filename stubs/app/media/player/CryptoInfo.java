/*
 * STAND-IN for the sample protection data of Apple's SDK copy of ExoPlayer 2.6 (its CryptoInfo, extended by Apple
 * with the protection modes 2, 3, 5, 6 and 7 that the SDK's renderers pass to the decoder).
 */
package app.media.player;

import java.util.Arrays;

/** The protection of one sample: the mode and its two data blobs. */
public final class CryptoInfo {
    public byte[] iv;
    public byte[] key;
    public int mode;

    public CryptoInfo() {
    }

    public CryptoInfo(CryptoInfo other) {
        this.iv = other.iv == null ? null : other.iv.clone();
        this.key = other.key == null ? null : other.key.clone();
        this.mode = other.mode;
    }

    public void reset() {
        this.iv = null;
        this.key = null;
        this.mode = 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CryptoInfo)) {
            return false;
        }
        CryptoInfo other = (CryptoInfo) obj;
        return mode == other.mode && Arrays.equals(iv, other.iv) && Arrays.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return 31 * (31 * mode + Arrays.hashCode(iv)) + Arrays.hashCode(key);
    }
}
