/*
 * STAND-IN for ExoPlayer 2.6's Format (Apple's SDK copy). The served ExoPlayer 2.19.1 Format has no
 * copyWithSubsampleOffsetUs, so the SDK's renderers read this one.
 */
package app.media.player;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/** The format of a track. -1 and Long.MAX_VALUE mean "not set". */
public final class Format {
    /**
     * Only these fields are kept. ExoPlayer's Format also holds bitrate, video size, sample rate,
     * channel count and more, so equals and hashCode here compare just this subset.
     */
    public final String id;
    public final String containerMimeType;
    public final String sampleMimeType;
    public final String codecs;
    public final int maxInputSize;
    public final List<byte[]> initializationData;
    public final int encoderDelay;
    public final int encoderPadding;
    public final long subsampleOffsetUs;
    public final String language;

    public Format(String id, String containerMimeType, String sampleMimeType, String codecs, int maxInputSize,
            List<byte[]> initializationData, int encoderDelay, int encoderPadding, long subsampleOffsetUs,
            String language) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.sampleMimeType = sampleMimeType;
        this.codecs = codecs;
        this.maxInputSize = maxInputSize;
        this.initializationData = initializationData == null ? Collections.<byte[]>emptyList() : initializationData;
        this.encoderDelay = encoderDelay;
        this.encoderPadding = encoderPadding;
        this.subsampleOffsetUs = subsampleOffsetUs;
        this.language = language;
    }

    public Format copyWithSubsampleOffsetUs(long subsampleOffsetUs) {
        return new Format(id, containerMimeType, sampleMimeType, codecs, maxInputSize, initializationData,
                encoderDelay, encoderPadding, subsampleOffsetUs, language);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Format other = (Format) obj;
        if (maxInputSize != other.maxInputSize || encoderDelay != other.encoderDelay
                || encoderPadding != other.encoderPadding || subsampleOffsetUs != other.subsampleOffsetUs
                || !Objects.equals(id, other.id) || !Objects.equals(containerMimeType, other.containerMimeType)
                || !Objects.equals(sampleMimeType, other.sampleMimeType) || !Objects.equals(codecs, other.codecs)
                || !Objects.equals(language, other.language)
                || initializationData.size() != other.initializationData.size()) {
            return false;
        }
        for (int i = 0; i < initializationData.size(); i++) {
            if (!Arrays.equals(initializationData.get(i), other.initializationData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, containerMimeType, sampleMimeType, codecs, maxInputSize, encoderDelay,
                encoderPadding, subsampleOffsetUs, language);
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + codecs + ", "
                + language + ")";
    }
}
