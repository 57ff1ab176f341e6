/*
 * Decodes AAC audio through a native decoder and plays the result through an audio sink, acting as
 * a player renderer and as its own media clock. The render method does three things in turn: it
 * rebuilds the decoder and sink after a format change has drained, it moves decoded buffers into
 * the sink, and it feeds compressed samples to the decoder through a five-slot ring. Native
 * callbacks (buffer done, error) are posted to a Handler bound to the enabling thread, so slot
 * release and error creation happen on that looper. Errors are stored in pendingError and thrown
 * later by maybeThrowPendingError from lifecycle calls, message handling and the render input
 * loop.
 */
package com.apple.android.music.playback.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.util.DebugLog;
import app.media.player.BaseRenderer;
import app.media.player.FormatHolder;
import com.google.android.exoplayer2.PlaybackParameters;
import app.media.player.PlaybackException;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import app.media.player.AudioSink;
import com.google.android.exoplayer2.audio.AudioProcessor;
import app.media.player.AudioRendererEventListener;
import app.media.player.DefaultAudioSink;
import app.media.player.MediaClock;
import app.media.player.CryptoInfo;
import app.media.player.DecoderInputBuffer;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;

import com.apple.android.music.playback.model.ErrorCodeException;
import com.apple.android.music.playback.model.MessageException;
import com.apple.android.music.playback.model.RenderException;
import com.apple.android.music.playback.util.FormatUtil;
import com.apple.android.music.renderer.AudioDecoderWrapper;
import com.apple.android.music.renderer.javanative.SVBuffer;
import com.apple.android.music.renderer.javanative.SVError;
import app.media.player.Format;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A renderer for audio.
 */
public class AudioRenderer extends BaseRenderer implements Handler.Callback, AudioSink.Listener, MediaClock, PlaybackListener {

    /**
     * Message ids sent to renderHandler by onBufferQueued and onError and dispatched in
     * handleMessage(Message).
     */
    private static final int MSG_CODEC_BUFFER_DONE = 1;

    private static final int MSG_ERROR = 3;

    /**
     * Values compared against CryptoInfo.mode to pick which key material goes to the decoder and
     * how errors describe the encryption.
     */
    private static final int PROTECTION_TYPE_PURCHASE_DP_INFO = 2;
    private static final int PROTECTION_TYPE_SUBSCRIPTION = 3;
    private static final int PROTECTION_TYPE_PASTIS_TS = 5;
    private static final int PROTECTION_TYPE_PURCHASE_SINF = 6;
    private static final int PROTECTION_TYPE_PASTIS_FMP4 = 7;

    /**
     * Shared with readSource; setInputFormat also points its format at the current input format.
     */
    public final FormatHolder formatHolder;

    /**
     * Holds the concatenated codec initialization data; fillCodecConfig leaves its position at the
     * end of the data rather than flipping it.
     */
    public ByteBuffer codecConfigBuffer;

    /**
     * Each slot's busy flag is set when its buffer goes to the decoder and cleared when
     * MSG_CODEC_BUFFER_DONE arrives for its index.
     */
    public ArrayList<BufferSlot> slots;
    /**
     * Next ring slot to fill; advances modulo 5 after every submitted sample.
     */
    public int slotIndex;
    public final DecoderInputBuffer inputBuffer;

    public AudioDecoder nativeRenderer;
    public DecoderCounters sampleCounter;
    /**
     * inputEnded marks that the end-of-stream sample was read; outputEnded marks that the decoder
     * returned an end-of-stream output buffer.
     */
    public boolean inputEnded;
    public boolean outputEnded;
    /**
     * Set when a new input format is seen; it stops input feeding until render rebuilds the
     * decoder.
     */
    public boolean formatChanged;
    /**
     * Set once the old format's output is drained (end-of-stream output or underrun) while
     * formatChanged is set; both flags are needed before render rebuilds.
     */
    public boolean outputPending;

    public int volume;
    /**
     * Last volume applied to the sink; onEnabled and onStreamChanged reapply it, and
     * MSG_SET_VOLUME updates it without changing the int volume field.
     */
    private float sinkVolume;
    private int audioSessionId;
    public AudioRendererEventListener.EventDispatcher eventDispatcher;

    public Handler renderHandler;
    public AudioSink audioSink;
    public AudioCapabilities decoderInfo;

    /**
     * pendingErrorThrown latches after the first throw so the same or a later error is not thrown
     * again until onDisabled resets both fields.
     */
    public PlaybackException pendingError;
    public boolean pendingErrorThrown;
    /**
     * Direct buffers handed to the decoder; an SVBuffer id from the decoder is an index into this
     * list.
     */
    public ArrayList<ByteBuffer> outputByteBuffers;
    /**
     * -1 means no output buffer is partly written to the sink; otherwise render keeps writing that
     * buffer before fetching another.
     */
    public int outputBufferIndex;
    public long outputTimestampUs;
    /**
     * streamOffsetUs2 is the clock position returned by getPositionUs; positionDirty lets the next
     * sink position replace it even if smaller.
     */
    public boolean positionDirty;
    public long streamOffsetUs2;
    public Format inputFormat;
    public CryptoInfo drmInfo;

    /**
     * Decoder output parameters cached by createOutputBuffers; needsReconfiguration compares the
     * decoder's current values against them.
     */
    public int sampleRate;
    public int channelCount;
    public int outputFormat;
    public int framesPerPacket;

    /**
     * Builds the decoder wrapper and the default sink up front and registers this object as the
     * listener of both, so the decoder's buffer and error callbacks and the sink's events arrive
     * here.
     */
    public AudioRenderer(AudioCapabilities config, int volume, Handler eventHandler,
                         AudioRendererEventListener eventListener) {
        super(1);
        this.eventDispatcher = new AudioRendererEventListener.EventDispatcher(eventHandler, eventListener);
        this.streamOffsetUs2 = 0;
        this.formatHolder = new FormatHolder();

        // 64 bytes is the whole capacity for initialization data; fillCodecConfig would overflow
        // on a format whose data is larger.
        this.codecConfigBuffer = ByteBuffer.allocateDirect(64);
        // Buffer replacement disabled.
        this.inputBuffer = new DecoderInputBuffer(0);
        this.sampleCounter = new DecoderCounters();
        this.inputEnded = false;
        this.outputEnded = false;
        this.formatChanged = false;
        this.outputPending = false;

        // Five input slots of 5760 bytes each, used as a ring by render.
        this.slots = new ArrayList<>(5);
        for (int i = 0; i < 5; i++) {
            BufferSlot slot = new BufferSlot(5760);
            slots.add(i, slot);
        }
        this.slotIndex = 0;

        this.nativeRenderer = new AudioDecoderWrapper();
        this.nativeRenderer.setListener(this);
        this.drmInfo = null;

        this.volume = volume;
        // The int volume is widened to the float kept for later reapplication.
        this.sinkVolume = volume;
        DefaultAudioSink sink = new DefaultAudioSink(config, new AudioProcessor[0]);
        this.audioSink = sink;
        sink.listener = this;
        sink.setVolume(this.volume);
        this.decoderInfo = config;

        this.pendingError = null;
        this.pendingErrorThrown = false;
        this.outputByteBuffers = new ArrayList<>(8);
        // Starts with no partly written output buffer, matching the reset in onDisabled and
        // resetPosition.
        this.outputBufferIndex = -1;
        this.outputTimestampUs = 0;
        this.positionDirty = false;

        this.sampleRate = 0;
        this.channelCount = 0;
        this.outputFormat = 0;
        this.framesPerPacket = 0;
    }

    @Override
    public void onPositionDiscontinuity() {
        boolean changed = formatChanged;
    }

    /**
     * Player messages: only id 2 is acted on, where data must be a Float gain.
     */
    @Override
    public void handleMessage(int id, Object data) {
        // 2: set volume
        if (id == 2) {
            StringBuilder builder = DebugLog.builder("handleMessage() MSG_SET_VOLUME: ");
            Float volume = (Float) data;
            builder.append(volume).toString();
            DefaultAudioSink sink = (DefaultAudioSink) audioSink;
            float gain = volume;
            // Stored before the comparison so the gain is kept even when the sink already has it,
            // and is reapplied after the sink is recreated.
            sinkVolume = gain;
            if (sink.volume != gain) {
                sink.volume = gain;
                sink.setVolumeInternal();
            }
        }

        // Any message delivery also surfaces an error stored earlier by the handler thread.
        maybeThrowPendingError();
    }

    /**
     * Runs on renderHandler's looper; returning false leaves message ids other than the two known
     * ones unhandled.
     */
    @Override
    public boolean handleMessage(Message message) {
        // arg1 is the slot index from onBufferQueued; freeing the slot lets the input loop in
        // render reuse it.
        if (message.what == MSG_CODEC_BUFFER_DONE) {
            BufferSlot slot = slots.get(message.arg1);
            slot.busy.set(false);
            slot.buffer.clear();
            return true;
        }

        // The error message from onError carries its first int in arg1, read here as the code, and
        // the second in arg2, read as extra.
        if (message.what != MSG_ERROR) {
            return false;
        }

        String description = (String) message.obj;
        int code = message.arg1;
        int extra = message.arg2;
        Exception error;
        // For these two codes the message is extended with the input format, the cached decoder
        // output parameters and a summary of the current encryption.
        if (code == -41 || code == -40) {
            String inputLog = "inputFormat: ";
            if (inputFormat != null) {
                inputLog = DebugLog.builder("inputFormat: ").append(inputFormat.toString()).toString();
            }
            String outputLog = DebugLog.builder(" outputFormat: sampleRate[ ").append(sampleRate)
                    .append(" ] numOfChannels[ ").append(channelCount)
                    .append(" ] framesPerPacket[ ").append(framesPerPacket)
                    .append(" ] outputFormat[ ").append(outputFormat).toString();

            String encryptionLog = " encryption: ";
            CryptoInfo drmInfo = this.drmInfo;
            if (drmInfo != null) {
                int drmType = drmInfo.mode;
                byte[] info = drmInfo.iv;
                // Only array lengths and identity hash codes of the arrays are logged, never their
                // contents.
                int infoLength = info != null ? info.length : 0;
                int infoHash = info != null ? info.hashCode() : 0;
                if (drmType == PROTECTION_TYPE_SUBSCRIPTION) {
                    byte[] extraInfo = this.drmInfo.key;
                    encryptionLog = " encryption: PROTECTION_TYPE_SUBSCRIPTION sinf1 len: " + infoLength + " hash: " + infoHash
                            + " sinf2 len: " + (extraInfo != null ? extraInfo.length : 0) + " hash: "
                            + (extraInfo != null ? extraInfo.hashCode() : 0);
                } else if (drmType == PROTECTION_TYPE_PURCHASE_DP_INFO) {
                    encryptionLog = " encryption: PROTECTION_TYPE_PURCHASE_DP_INFO dpInfo len: " + infoLength + " hash: " + infoHash;
                } else if (drmType == PROTECTION_TYPE_PURCHASE_SINF) {
                    encryptionLog = " encryption: PROTECTION_TYPE_PURCHASE_SINF dpInfo len: " + infoLength + " hash: " + infoHash;
                } else if (drmType == PROTECTION_TYPE_PASTIS_TS) {
                    encryptionLog = " encryption: PROTECTION_TYPE_PASTIS_TS keyLen: " + infoLength + " keyHash: " + infoHash;
                } else if (drmType == PROTECTION_TYPE_PASTIS_FMP4) {
                    encryptionLog = " encryption: PROTECTION_TYPE_PASTIS_FMP4 keyLen: " + infoLength + " keyHash: " + infoHash;
                }
            } else {
                encryptionLog = " encryption: NONE";
            }

            // Final text is the description followed by the input, output and encryption parts.
            String text = DebugLog.appendAndBuild(description, DebugLog.concat(inputLog, outputLog, encryptionLog));
            error = new RenderException(text);
        } else {
            // Codes -20 through -28 become ErrorCodeException; any other code becomes
            // MessageException with the description.
            switch (code) {
                case -28:
                case -27:
                case -26:
                case -25:
                case -24:
                case -23:
                case -22:
                case -21:
                case -20:
                    error = new ErrorCodeException(extra, code);
                    break;
                default:
                    error = new MessageException(description, code, extra);
                    break;
            }
        }

        // The error is only stored here; it is thrown by the next maybeThrowPendingError call on
        // the player's side.
        pendingError = PlaybackException.createForUnexpected(error, getIndex());
        return true;
    }

    /**
     * Recreates only what is missing; onDisabled nulls just the handler, so each enable binds a
     * new handler to the calling thread's looper and native callbacks post there.
     */
    @Override
    public void onEnabled(boolean sync) {
        maybeThrowPendingError();

        if (this.renderHandler == null) {
            this.renderHandler = new Handler(Looper.myLooper(), this);
        }

        if (this.nativeRenderer == null) {
            this.nativeRenderer = new AudioDecoderWrapper();
            this.nativeRenderer.setListener(this);
        }

        if (this.audioSink == null) {
            this.audioSink = new DefaultAudioSink(this.decoderInfo, new AudioProcessor[0]);
            ((DefaultAudioSink) this.audioSink).listener = this;
        }

        ((DefaultAudioSink) this.audioSink).setVolume(sinkVolume);
    }

    /**
     * Returns the renderer to its constructed state apart from the decoder and sink objects, which
     * are flushed and released but kept.
     */
    @Override
    public void onDisabled() {
        this.sampleCounter.queuedInputBufferCount = 0;
        this.drmInfo = null;

        this.pendingError = null;
        this.pendingErrorThrown = false;

        // The decoder is flushed before slots are freed, so slots marked not busy here are not
        // still held by it.
        nativeRenderer.flush();
        ((DefaultAudioSink) audioSink).release();

        // Every slot is made free and its crypto info cleared, so the next enable starts filling
        // from slot 0 with new codec config.
        for (int i = 0; i < slots.size(); i++) {
            BufferSlot slot = slots.get(i);
            slot.busy.set(false);
            slot.buffer.cryptoInfo.reset();
            slot.buffer.clear();
        }

        for (int i = 0; i < outputByteBuffers.size(); i++) {
            outputByteBuffers.get(i).clear();
        }

        formatChanged = false;
        inputEnded = false;
        outputEnded = false;
        slotIndex = 0;

        // Drops queued buffer-done and error messages from this session before the handler is
        // discarded.
        if (renderHandler != null) {
            renderHandler.removeCallbacksAndMessages(null);
        }
        renderHandler = null;
        streamOffsetUs2 = 0;

        positionDirty = false;
        outputBufferIndex = -1;
        outputTimestampUs = 0;
        inputFormat = null;

        sampleRate = 0;
        channelCount = 0;
        outputFormat = 0;
        framesPerPacket = 0;
    }

    /**
     * The sink is paused before checkSinkError can throw, so a failed decoder stop still leaves
     * playback paused.
     */
    @Override
    public void onStopped() {
        maybeThrowPendingError();

        SVError error = nativeRenderer.stop();

        ((DefaultAudioSink) audioSink).pause();
        checkSinkError(error);
    }

    /**
     * Clearing the end flags lets render feed and drain again after a stop.
     */
    @Override
    public void onStarted() {
        maybeThrowPendingError();

        inputEnded = false;
        outputEnded = false;

        // The decoder is started before the sink resumes playback.
        SVError error = nativeRenderer.start();

        ((DefaultAudioSink) audioSink).play();
        // Checked after play, so the sink is started even when the decoder start reported an
        // error.
        checkSinkError(error);
    }

    /**
     * Only formats[0] is used; the call order matters because each step reads state the previous
     * one sets.
     */
    @Override
    public void onStreamChanged(Format[] formats, long startPositionUs) {
        String log = String.format("onStreamChanged() format: %s", (Object) formats[0]);
        maybeThrowPendingError();

        inputEnded = false;
        outputEnded = false;
        drmInfo = null;

        // initializeAudioCodec2 sends codecConfigBuffer to the decoder, so it must hold the new
        // format's data first.
        fillCodecConfig(formats[0]);

        if (nativeRenderer != null) {
            // Must run before setInputFormat, because it compares the new format with the previous
            // inputFormat to decide whether a format change is pending.
            initializeAudioCodec2(formats[0]);
        }

        if( audioSink != null ) {
            // Uses sampleRate and channelCount cached by createOutputBuffers during
            // initializeAudioCodec2.
            configureSinkFormat(formats[0]);
            ((DefaultAudioSink) audioSink).setVolume(sinkVolume);
        }

        setInputFormat(formats[0]);
    }

    @Override
    public void onAudioSessionId(int mode) {
        this.audioSessionId = mode;
    }

    /**
     * Handles a seek: the clock jumps to positionUs and the next valid sink position replaces it
     * unconditionally.
     */
    @Override
    public void resetPosition(long positionUs, boolean joining) {
        maybeThrowPendingError();

        streamOffsetUs2 = positionUs;
        positionDirty = true;
        outputBufferIndex = -1;
        outputTimestampUs = 0;

        ((DefaultAudioSink) audioSink).reset();
        // The decoder is released after the sink reset; a release error goes through
        // checkSinkError.
        checkSinkError(nativeRenderer.release());
    }

    /**
     * Three phases run in order on every call: rebuild after a drained format change, write
     * decoded output to the sink, then feed input slots until the source is empty or a slot is
     * busy.
     */
    @Override
    public void render(long positionUs, long elapsedUs) {
        // Normally onStreamChanged has already set inputFormat; this path only reads with
        // formatRequired true until a format or end of stream arrives.
        if (inputFormat == null) {
            inputBuffer.clear();
            int result = readSource(formatHolder, inputBuffer, true);

            // -5: format read, -4: buffer read
            if (result == -5) {
                // On a format read the method goes on; inputFormat is set later when the input
                // loop sees a format that differs from it.
                DebugLog.builder("render() RESULT_FORMAT_READ new inputFormat: ").append(formatHolder.format).toString();
            } else if (result == -4) {
                // A buffer read before any format can only be end of stream, which ends input.
                Assertions.checkState(inputBuffer.isEndOfStream());
                inputEnded = true;
                return;
            } else {
                return;	// Wait until we get the format.
            }
        }

        // Rebuilds only after the old format's output has been drained by the decoder and fully
        // played by the sink, so no old audio is lost.
        if( formatChanged && outputPending && !((DefaultAudioSink) audioSink).hasPendingData() ) {
            nativeRenderer.pause();
            nativeRenderer.reset();

            ((DefaultAudioSink) audioSink).reset();

            // inputFormat already holds the new format, set when the change was detected.
            initializeAudioCodec2(inputFormat);
            // New output buffers are made only when the decoder's rate, channels or sample format
            // differ from the cached values, or the decoder reports ended.
            if (needsReconfiguration()) {
                ByteBuffer[] buffers = createOutputBuffers();
                if (buffers.length > 0) {
                    nativeRenderer.queueBuffers(buffers);
                }
                // The list is replaced so later SVBuffer ids index the buffers just queued.
                outputByteBuffers.clear();
                outputByteBuffers.addAll(Arrays.asList(buffers));
            }

            // Runs after createOutputBuffers so the sink gets the decoder's new rate and channel
            // count.
            configureSinkFormat(inputFormat);

            SVError error = this.nativeRenderer.start();
            checkSinkError(error);

            ((DefaultAudioSink) audioSink).play();

            formatChanged = false;
            outputPending = false;
        }

        // Output is written unless a change is both pending and drained, which can only be true
        // here if the rebuild above waited on sink data.
        if (!formatChanged || !outputPending) {
            ByteBuffer data = null;
            // A buffer with bytes left was only partly accepted by the sink; it is written again
            // before any new decoder output.
            if (outputBufferIndex != -1 && outputByteBuffers.get(outputBufferIndex).hasRemaining()) {
                data = outputByteBuffers.get(outputBufferIndex);
            } else {
                // A null result means the decoder has nothing ready, and the output step is
                // skipped.
                SVBuffer buffer = nativeRenderer.getOutputBuffer();
                if (buffer != null) {
                    // The id selects the matching direct buffer, and its timestamp is used for the
                    // sink write.
                    outputBufferIndex = buffer.id();
                    outputTimestampUs = buffer.ts();
                    outputEnded = buffer.isEOS();

                    data = outputByteBuffers.get(outputBufferIndex);

                    if (data != null) {
                        // The decoder reports how many bytes it wrote, e.g. occupancy 4096 makes
                        // bytes 0 to 4095 visible to the sink.
                        data.limit(buffer.occupancy());
                    }
                }
            }

            if (data != null) {
                try {
                    boolean consumed = false;
                    // An empty buffer is only consumed when it carries end of stream; otherwise it
                    // stays selected until the next call fetches a new one.
                    if (data.limit() > 0) {
                        // handleBuffer returning false leaves the buffer and its index in place
                        // for the next call.
                        if (((DefaultAudioSink) audioSink).handleBuffer(data, outputTimestampUs)) {
                            data.position();
                            nativeRenderer.setIndex(outputBufferIndex);
                            data.clear();
                            consumed = true;
                        } else {
                            data.position();
                        }
                    } else if (outputEnded) {
                        // An empty end-of-stream buffer still has to be returned to the decoder
                        // through setIndex.
                        data.position();
                        nativeRenderer.setIndex(outputBufferIndex);
                        data.clear();
                        consumed = true;
                    }

                    // flush ends playback at the true end of the stream; flushSink ends only the
                    // old format's audio.
                    boolean flush = inputEnded && outputEnded;
                    // End of output while a format change is pending marks the old format as
                    // drained, which enables the rebuild at the top of render.
                    boolean flushSink = formatChanged && outputEnded;

                    // playToEndOfStream is called only after the buffer carrying the end is handed
                    // back.
                    if (consumed && (flush || flushSink)) {
                        ((DefaultAudioSink) audioSink).playToEndOfStream();

                        if (flushSink) {
                            outputPending = true;
                        }
                    }

                    // Clearing the index makes the next call fetch fresh decoder output.
                    if (consumed) {
                        outputBufferIndex = -1;
                    }
                } catch (AudioSink.WriteException | AudioSink.InitializationException e) {
                    // Write failures are logged and the next render call continues.
                    e.printStackTrace();
                }
            }
        }

        // Loops over ring slots, submitting one sample each, until a stop condition returns or the
        // source has nothing to read.
        boolean feedInput = true;
        while (feedInput) {
            maybeThrowPendingError();
            // Input stops at end of stream and while a format change waits to be rebuilt.
            if (inputEnded || formatChanged) {
                return;
            }

            BufferSlot slot = slots.get(slotIndex);
            // Slots are used strictly in ring order, so a busy next slot means all feeding waits
            // for MSG_CODEC_BUFFER_DONE.
            if (slot.busy.get()) {
                return;
            }

            // Reads directly into the slot's buffer with formatRequired false.
            int result = readSource(formatHolder, slot.buffer, false);

            // -5: format read, -4: buffer read, -3: nothing read
            if (result == -5) {
                DebugLog.builder("render() RESULT_FORMAT_READ format: ").append(formatHolder.format).toString();

                // A repeated equal format is ignored; a different one is adopted, announced, and
                // its config data queued to the decoder.
                if (!FormatUtil.areFormatsEqual(inputFormat, formatHolder.format)) {
                    DebugLog.builder("render() BSS oldFormat: ").append(inputFormat).append(" newFormat: ").append(formatHolder.format).toString();

                    setInputFormat(formatHolder.format);
                    eventDispatcher.inputFormatChanged(inputFormat);
                    // 1: audio config buffer
                    nativeRenderer.queueBuffer(1, codecConfigBuffer);

                    // Setting this makes the next loop pass return, so no sample of the new format
                    // is sent before the rebuild.
                    formatChanged = true;
                }
            } else if (result == -4) {
                // The end-of-stream sample is still submitted below, with endOfStream true.
                if (slot.buffer.isEndOfStream()) {
                    slot.buffer.data.position();
                    inputEnded = true;
                } else if (slot.buffer.isDecodeOnly()) {
                    // Decode-only samples are dropped and the slot reused at once, without
                    // advancing slotIndex.
                    slot.buffer.data.position();
                    slot.busy.set(false);
                    slot.buffer.clear();

                    continue;
                }

                // Key material is sent only when a sample's crypto info is not equal to the last
                // one sent, or none was sent yet.
                CryptoInfo drmInfo = this.drmInfo;

                if (drmInfo == null || !drmInfo.equals(slot.buffer.cryptoInfo)) {
                    // A new CryptoInfo built from the slot's becomes the current one and is
                    // compared with later samples.
                    CryptoInfo codecConfig = new CryptoInfo(slot.buffer.cryptoInfo);
                    this.drmInfo = codecConfig;

                    int drmType = codecConfig.mode;
                    // The subscription type sends iv and key; the two purchase types send iv with
                    // an empty second array.
                    if (drmType == PROTECTION_TYPE_SUBSCRIPTION) {
                        nativeRenderer.setCodecConfig(drmType, codecConfig.iv, codecConfig.key);
                    } else if (drmType == PROTECTION_TYPE_PURCHASE_DP_INFO ||
                            drmType == PROTECTION_TYPE_PURCHASE_SINF
                            ) {
                        nativeRenderer.setCodecConfig(drmType, codecConfig.iv, new byte[0]);
                    } else if( drmType == PROTECTION_TYPE_PASTIS_TS ||
                            drmType == PROTECTION_TYPE_PASTIS_FMP4 ) {
                        // The two PASTIS types send the iv array as the key and null as the second
                        // array.
                        byte[] key = codecConfig.iv;
                        nativeRenderer.setCodecConfig(drmType, key, null);
                    } else {
                        // Any other mode, including no encryption, sends nulls.
                        nativeRenderer.setCodecConfig(drmType, null, null);
                    }
                }

                // Pre-increment gives the first submitted sample the count 1.
                int count = ++sampleCounter.queuedInputBufferCount;

                // Marked busy before submission, because the decoder's buffer-done callback may be
                // posted while renderBuffer runs.
                slot.busy.set(true);
                slot.buffer.data.position();

                boolean endOfStream = inputEnded;
                nativeRenderer.renderBuffer(slotIndex, slot.buffer.timeUs, count,
                        slot.buffer.data, endOfStream);
                slot.buffer.data.position();

                // Example: after slot 4 the index wraps to 0.
                this.slotIndex = (this.slotIndex + 1) % 5;
            } else if (result == -3) {
                // Any result other than -5, -4 or -3 leaves the loop running and reads again.
                feedInput = false;
            }
        }
    }

    /**
     * If the decoder status is 0 it gets the config data as input and output buffers; otherwise a
     * differing format only flags a change for render to rebuild.
     */
    public final void initializeAudioCodec2(Format inputFormat) {
        // 0: decoder not yet configured
        if (nativeRenderer.getStatus() == 0) {
            // Sends codecConfigBuffer, which the caller must have filled for inputFormat.
            SVError error = nativeRenderer.queueInput(codecConfigBuffer);

            // A nonzero error code is stored and thrown at once.
            if (error != null && error.errorCode() != 0) {
                pendingError = PlaybackException.createForUnexpected(new RuntimeException(error.errorDescription()), getIndex());
                maybeThrowPendingError();
            }

            // On the first configuration the cached values are all 0, so any nonzero decoder rate
            // makes this true and buffers are created.
            if (needsReconfiguration()) {
                ByteBuffer[] buffers = createOutputBuffers();
                if (buffers.length > 0)
                    nativeRenderer.queueBuffers(buffers);

                // outputByteBuffers must match what the decoder holds, because its output ids
                // index into this list.
                this.outputByteBuffers.clear();
                this.outputByteBuffers.addAll(Arrays.asList(buffers));

            }
        } else if (!FormatUtil.areFormatsEqual(this.inputFormat, inputFormat)){
            // A change while the decoder runs is not applied here; formatChanged makes render
            // drain and rebuild.
            DebugLog.builder("initializeAudioCodec() BSS oldFormat: ").append(this.inputFormat)
                    .append(" newFormat: ").append(inputFormat).toString();

            // The format event is posted only when a listener exists.
            AudioRendererEventListener.EventDispatcher dispatcher = this.eventDispatcher;
            if (dispatcher.listener != null) {
                dispatcher.handler.post(new AudioRendererEventListener.EventDispatcher.InputFormatTask(dispatcher, inputFormat));
            }

            formatChanged = true;
            // 1: audio config buffer
            nativeRenderer.queueBuffer(1, codecConfigBuffer);
        } else {
            DebugLog.builder("initializeAudioCodec() SAME oldFormat: ").append(this.inputFormat)
                    .append(" newFormat: ").append(inputFormat).toString();
        }
    }

    /**
     * Only formats whose sample MIME type is audio and equal to audio/mp4a-latm report support;
     * all others get 0.
     */
    @Override
    public int supportsFormat(Format format) {
        String mimeType = format.sampleMimeType;

        maybeThrowPendingError();

        boolean supportedMimeType = MimeTypes.isAudio(mimeType);
        boolean isAac = "audio/mp4a-latm".equals( format.sampleMimeType );
        // 4: handled, 0: unsupported
        int formatSupport = supportedMimeType && isAac ? 4 : 0;
        Integer.toBinaryString( formatSupport );

        return formatSupport;
    }

    /**
     * Called by the decoder; the message moves error creation onto renderHandler's looper.
     */
    @Override
    public void onError(int index, String message, int code) {
        Message msg = this.renderHandler.obtainMessage(MSG_ERROR, index, code, message);
        this.renderHandler.sendMessage(msg);
    }

    /**
     * The slot index goes in arg1 so handleMessage can free that slot.
     */
    @Override
    public void onBufferQueued(int index) {
        Message msg = this.renderHandler.obtainMessage(MSG_CODEC_BUFFER_DONE, index, 0);
        this.renderHandler.sendMessage(msg);
    }

    @Override
    public void onUnderrun(int index, long size, long ts) {
        // Together with a drained sink, this lets render rebuild the decoder.
        if( formatChanged ) {
            outputPending = true;
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onPositionUpdate(long positionUs) {
    }

    /**
     * Ends only when input and output have both reached end of stream and the sink has played all
     * written data.
     */
    @Override
    public boolean isEnded() {
        boolean isEnded = inputEnded && outputEnded && !((DefaultAudioSink) audioSink).hasPendingData();
        return isEnded;
    }

    /**
     * Any one of decoder readiness, pending sink data, or a known format with a ready source is
     * enough.
     */
    @Override
    public boolean isReady() {
        boolean decoderReady = nativeRenderer.isReady();
        boolean pendingData = ((DefaultAudioSink) audioSink).hasPendingData();
        boolean hasFormat = inputFormat != null;
        boolean sourceReady = isSourceReady();
        return decoderReady || pendingData
                || ( hasFormat && sourceReady );
    }

    /**
     * The renderer supplies the player's clock through getPositionUs.
     */
    @Override
    public MediaClock getMediaClock() {
        return this;
    }

    @Override
    public long getPositionUs() {
        // isEnded lets the sink report its final position once everything has played.
        long newPositionUs = ((DefaultAudioSink) audioSink).getCurrentPositionUs(isEnded());

        // Long.MIN_VALUE: position not set
        if (newPositionUs != Long.MIN_VALUE) {
            // Example: clock 5000, sink reports 4900; normally the clock stays 5000, but right
            // after resetPosition it becomes 4900.
            streamOffsetUs2 = positionDirty ? newPositionUs : Math.max(streamOffsetUs2, newPositionUs);
            positionDirty = false;
        }

        return streamOffsetUs2;
    }

    /**
     * Both parameter calls go straight to the default sink.
     */
    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters parameters) {
        PlaybackParameters newTweak = ((DefaultAudioSink) audioSink).setPlaybackParameters(parameters);
        return newTweak;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return ((DefaultAudioSink) audioSink).playbackParameters;
    }

    /**
     * Makes format the current input format, rebuilds codecConfigBuffer from its initialization
     * data and stores it in formatHolder for readSource.
     */
    public final void setInputFormat(Format format) {
        inputFormat = format;

        String codecName = format.id;
        String lang = format.containerMimeType;
        String mimeType = format.sampleMimeType;
        String id = format.codecs;
        int maxInput = format.maxInputSize;
        int delay = format.encoderDelay;
        int padding = format.encoderPadding;
        fillCodecConfig(format);

        ByteBuffer config = codecConfigBuffer;
        int configSize = config.position();
        for (int i = 0; i < configSize; i++) {
            String.format("%02x", config.get(i));
        }

        this.formatHolder.format = inputFormat;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * The sink gets the decoder's cached channel count and sample rate, not the format's, as
     * 16-bit PCM.
     */
    public final void configureSinkFormat(Format inputFormat) {
        try {
            // Negative delay or padding values are replaced by 0.
            int delay = 0;
            if( inputFormat.encoderDelay > 0 ) {
                delay = inputFormat.encoderDelay;
            }

            int padding = 0;
            if( inputFormat.encoderPadding > 0 ) {
                padding = inputFormat.encoderPadding;
            }

            // 2: 16-bit PCM
            ((DefaultAudioSink) audioSink).configure("audio/raw", channelCount, sampleRate,
                    2, 0, null, delay, padding);
        } catch(AudioSink.ConfigurationException e) {
            e.printStackTrace();
            // A configuration failure is stored and thrown right away unless an error was already
            // thrown.
            pendingError = PlaybackException.createForUnexpected(new RuntimeException(e.getMessage()), getIndex());
            maybeThrowPendingError();
        }
    }

    /**
     * Clears the buffer, then appends each initialization array in order; e.g. arrays of 2 and 5
     * bytes leave position at 7.
     */
    public final void fillCodecConfig(Format inputFormat) {
        this.codecConfigBuffer.clear();

        for (byte[] b : inputFormat.initializationData) {
            codecConfigBuffer.put(b);
        }

        ByteBuffer buffer = codecConfigBuffer;

        int size = buffer.position();
        for (int i = 0; i < size; i++) {
            String.format("%02x", buffer.get(i));
        }
    }

    /**
     * Caches the decoder's output parameters, which needsReconfiguration compares against, then
     * sizes 8 equal direct buffers from them.
     */
    public final ByteBuffer[] createOutputBuffers() {
        this.framesPerPacket = nativeRenderer.getFramesPerPacket();
        this.sampleRate = nativeRenderer.getSampleRate();
        this.channelCount = nativeRenderer.getChannelCount();
        this.outputFormat = nativeRenderer.getOutputFormat();

        int frames = this.framesPerPacket;
        // Integer milliseconds per packet, e.g. 1024 frames at 44100 Hz gives 1024000 / 44100 =
        // 23.
        int packetDurationMs = frames * 1000 / this.sampleRate;
        int bufferSizeMs = 50;
        // With 23 ms packets, 50 / 23 gives 2.
        int packetCount = bufferSizeMs / packetDurationMs;
        // Continuing the example: (50 % 23 + 2) = 6, times 2 channels, 1024 frames and 2 bytes
        // gives 24576 bytes per buffer.
        int outputBuffersSize = (bufferSizeMs % packetDurationMs + packetCount) * this.channelCount * frames * 2;

        ByteBuffer[] buffers = new ByteBuffer[8];
        for (int i = 0; i < 8; i++) {
            buffers[i] = ByteBuffer.allocateDirect(outputBuffersSize);
        }

        return buffers;
    }

    /**
     * True when the decoder reports ended or its rate, channel count or output format differs from
     * the cached values.
     */
    public final boolean needsReconfiguration() {
        int sRate = nativeRenderer.getSampleRate();
        int cCount = nativeRenderer.getChannelCount();
        int format = nativeRenderer.getOutputFormat();
        boolean isEnded = nativeRenderer.isEnded();

        boolean sampleFormatChanged = sRate != this.sampleRate || cCount != this.channelCount
                || (format != this.outputFormat);

        return isEnded || sampleFormatChanged;
    }

    /**
     * A null error or codes 0 and -2 pass; any other code is thrown only when no error is pending
     * and none has been thrown.
     */
    public final void checkSinkError(SVError error) {
        if ( error == null ) {
            return;
        }

        // -2 is not treated as an error.
        if ( error.errorCode() != 0
                && error.errorCode() != -2 ) {
            if ( !pendingErrorThrown && pendingError == null) {
                pendingErrorThrown = true;
                pendingError = PlaybackException.createForUnexpected(
                        new RuntimeException(error.errorDescription()), getIndex());

                // sneakyThrow always throws; writing throw here tells the compiler the method ends
                // at this point.
                throw sneakyThrow(pendingError);
            }
        }
    }

    /**
     * Throws a stored error once; later calls do nothing until onDisabled clears the latch.
     */
    public final void maybeThrowPendingError() {
        if (!pendingErrorThrown && pendingError != null) {
            pendingErrorThrown = true;
            throw sneakyThrow(pendingError);
        }
    }

    // Throws the stored error without declaring it on the calling method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(...), though the method never
        // returns.
        throw (T) thrown;
    }
}
