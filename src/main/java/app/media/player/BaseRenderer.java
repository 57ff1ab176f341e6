/*
 * Shared base for renderers. It owns the lifecycle state and the current SampleStream, and
 * subclasses fill in the onEnabled, onStarted, onStopped, onStreamChanged, onDisabled and
 * resetPosition hooks. The state is 0 after construction or reset, 1 after enable or stop, and 2
 * after start. Each transition asserts the expected prior state, so calls must go enable, any
 * start/stop pairs, then reset. readSource and skipSource convert between stream time and renderer
 * time using streamOffsetUs.
 */
package app.media.player;

import app.media.player.DecoderInputBuffer;
import app.media.player.DrmSessionManager;
import app.media.player.MediaClock;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.util.Assertions;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {
    public RendererConfiguration configuration;
    public int index;
    /**
     * Starts true, so isSourceReady answers from streamIsFinal until replaceStream installs a
     * stream and clears the flag.
     */
    public boolean readingPositionReset = true;
    public int state;
    public SampleStream stream;
    /**
     * Added to every buffer time read from the stream and subtracted from skip positions;
     * replaceStream sets it for each stream.
     */
    public long streamOffsetUs;
    public boolean streamIsFinal;
    public final int trackType;

    public BaseRenderer(int trackType2) {
        this.trackType = trackType2;
    }

    /**
     * Content without DRM init data is always compatible; content with it needs a session manager
     * that can acquire a session for it.
     */
    public static boolean isDrmInitCompatible(DrmSessionManager<?> drmSession, DrmInitData drmInitData) {
        if (drmInitData == null) {
            return true;
        }
        if (drmSession == null) {
            return false;
        }
        return drmSession.canAcquireSession(drmInitData);
    }

    public final int getIndex() {
        return this.index;
    }

    public final boolean isSourceReady() {
        // Once end of input has been read, readiness is whether the stream was marked final;
        // otherwise the stream itself must be non-null and is asked.
        return this.readingPositionReset ? this.streamIsFinal : this.stream.isReady();
    }

    public abstract void onDisabled();

    public void onEnabled(boolean joining) throws PlaybackException {
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onStreamChanged(Format[] formats, long offsetUs) {
    }

    public abstract void resetPosition(long positionUs, boolean resetting);

    @Override
    public void handleMessage(int messageType, Object message) {
    }

    /**
     * Result -4 carries a buffer and -5 a format. At end of input, -4 becomes -3 unless the stream
     * was marked final, and readingPositionReset is set. Example: an offset of 1000000 and a
     * sample at 500000 give a timeUs of 1500000.
     */
    public final int readSource(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired) {
        int result = this.stream.readData(formatHolder, buffer, formatRequired);
        if (result == -4) {
            if (buffer.isEndOfStream()) {
                this.readingPositionReset = true;
                return this.streamIsFinal ? -4 : -3;
            }
            buffer.timeUs += this.streamOffsetUs;
        } else if (result == -5) {
            Format format = formatHolder.format;
            long subsampleOffsetUs = format.subsampleOffsetUs;
            // Long.MAX_VALUE is left alone; any other subsample offset is shifted by the stream
            // offset, so 0 becomes streamOffsetUs.
            if (subsampleOffsetUs != Long.MAX_VALUE) {
                formatHolder.format = format.copyWithSubsampleOffsetUs(subsampleOffsetUs + this.streamOffsetUs);
            }
        }
        return result;
    }

    @Override
    public final void setIndex(int index2) {
        this.index = index2;
    }

    public int skipSource(long positionUs) {
        // Converts back to stream time before skipping: position 3000000 with an offset of 1000000
        // skips to 2000000.
        return this.stream.skipData(positionUs - this.streamOffsetUs);
    }

    @Override
    public final void enable(RendererConfiguration configuration2, Format[] formats, SampleStream stream2, long positionUs, boolean joining, long offsetUs) throws PlaybackException {
        Assertions.checkState(this.state == 0);
        this.configuration = configuration2;
        this.state = 1;
        // Subclasses can rely on the hook order: onEnabled, then onStreamChanged via
        // replaceStream, then resetPosition with the joining flag.
        onEnabled(joining);
        replaceStream(formats, stream2, offsetUs);
        resetPosition(positionUs, joining);
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final int getTrackType() {
        return this.trackType;
    }

    @Override
    public int getAdaptiveSupport() {
        return 0;
    }

    @Override
    public final SampleStream getStream() {
        return this.stream;
    }

    @Override
    public final boolean isReadingPositionReset() {
        return this.readingPositionReset;
    }

    @Override
    public final boolean isStreamEnded() {
        return this.streamIsFinal;
    }

    @Override
    public final void maybeThrowStreamError() {
        this.stream.maybeThrowError();
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream2, long offsetUs) {
        // A stream cannot be replaced after setStreamIsFinal until reset or resetPosition clears
        // that flag.
        Assertions.checkState(!this.streamIsFinal);
        this.stream = stream2;
        this.readingPositionReset = false;
        this.streamOffsetUs = offsetUs;
        onStreamChanged(formats, offsetUs);
    }

    @Override
    public final void reset() {
        // Only valid from state 1, so a started renderer must be stopped first; the stream is
        // dropped before onDisabled runs.
        Assertions.checkState(this.state == 1);
        this.state = 0;
        this.stream = null;
        this.streamIsFinal = false;
        onDisabled();
    }

    @Override
    public final void resetPosition(long positionUs) {
        // A seek clears both end-of-input flags so reading resumes from the stream, and always
        // passes resetting=false to the subclass.
        this.streamIsFinal = false;
        this.readingPositionReset = false;
        resetPosition(positionUs, false);
    }

    @Override
    public final void setStreamIsFinal() {
        this.streamIsFinal = true;
    }

    @Override
    public final void start() {
        Assertions.checkState(this.state == 1);
        this.state = 2;
        onStarted();
    }

    @Override
    public final void stop() {
        Assertions.checkState(this.state == 2);
        this.state = 1;
        onStopped();
    }

    public final RendererConfiguration getConfiguration() {
        return this.configuration;
    }
}
