/*
 * STAND-IN for the SVAudioDecoderConfig binding of Apple's native renderer library: a copy of a codec configuration
 * (the format's initialization data), handed to a native decoder or renderer.
 */
package com.apple.android.music.renderer.javanative;

import java.nio.ByteBuffer;

/** A codec configuration. */
public final class SVAudioDecoderConfig {
    public final byte[] config;
    public final int type;
    public final int subtype;

    public SVAudioDecoderConfig(byte[] config, int type, int subtype) {
        this.config = config;
        this.type = type;
        this.subtype = subtype;
    }

    /** The sampling rate that an AAC AudioSpecificConfig names (bits 5-8), or 0. */
    public int sampleRate() {
        final int[] rates = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
        if (config.length < 2) {
            return 0;
        }
        int index = ((config[0] & 0x07) << 1) | ((config[1] & 0x80) >> 7);
        return index < rates.length ? rates[index] : 0;
    }

    /** The channel count that an AAC AudioSpecificConfig names (bits 9-12), or 0. */
    public int channelCount() {
        return config.length < 2 ? 0 : (config[1] & 0x78) >> 3;
    }

    /** A shared reference to a configuration, released with deallocate(). */
    public static final class SVAudioDecoderConfigSRef {
        private SVAudioDecoderConfig config;

        private SVAudioDecoderConfigSRef(SVAudioDecoderConfig config) {
            this.config = config;
        }

        /** Copies the bytes up to the buffer's position. */
        public static SVAudioDecoderConfigSRef create(ByteBuffer buffer, int type, int subtype) {
            byte[] bytes = new byte[buffer.position()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = buffer.get(i);
            }
            return new SVAudioDecoderConfigSRef(new SVAudioDecoderConfig(bytes, type, subtype));
        }

        /** A configuration change of the given type. */
        public static SVAudioDecoderConfigSRef create(int type, ByteBuffer buffer) {
            return create(buffer, type, 0);
        }

        public SVAudioDecoderConfig get() {
            return config;
        }

        public void deallocate() {
            config = null;
        }
    }
}
