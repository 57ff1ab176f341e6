/*
 * Renders an audio stream by pulling encoded samples from the source into a ring of five
 * BufferSlots and handing each to an AudioOutput, while also serving as the player's media clock.
 * The lifecycle calls onEnabled, onStreamChanged, onStarted, onStopped and onDisabled set up and
 * tear down the output, an AudioTrack and a Handler on the enabling thread. The output callbacks
 * onBufferQueued and onError only post messages to that Handler, so slot release and error
 * recording run on its looper. Errors are parked in pendingError and rethrown unchecked at the
 * next render or lifecycle call.
 */
package com.apple.android.music.playback.render;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.media.player.AudioRendererEventListener;
import app.media.player.BaseRenderer;
import app.media.player.CryptoInfo;
import app.media.player.DecoderInputBuffer;
import app.media.player.FormatHolder;
import app.media.player.MediaClock;
import app.media.player.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.MimeTypes;

import app.media.player.Format;
import com.apple.android.music.playback.model.ErrorCodeException;
import com.apple.android.music.playback.model.MessageException;
import com.apple.android.music.renderer.javanative.SVError;
import com.apple.android.music.renderer.javanative.SVOpenSLESEngine;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class PlaybackRenderer extends BaseRenderer implements Handler.Callback, MediaClock, PlaybackListener {
    private static final int MSG_BUFFER_QUEUED = 1;
    private static final int MSG_ERROR = 3;
    private static final int MSG_SET_VOLUME = 2;
    /**
     * Return codes of readSource that render switches on.
     */
    private static final int RESULT_NOTHING_READ = -3;
    private static final int RESULT_BUFFER_READ = -4;
    private static final int RESULT_FORMAT_READ = -5;
    public static final int MIN_BUFFER_SIZE = AudioTrack.getMinBufferSize(44100, 12, 2);
    /**
     * Set by onFinished only once endOfStream is true; isEnded needs both flags.
     */
    public AtomicBoolean ended;
    public Handler handler;
    public AudioRendererEventListener.EventDispatcher eventDispatcher;
    public AudioTrack audioTrack;
    public ByteBuffer configBuffer;
    public Format inputFormat;
    public AudioOutput output;
    /**
     * Value returned by getPositionUs; written by onPositionUpdate and resetPosition.
     */
    public AtomicLong playbackPosition;
    /**
     * True once render reads an end-of-stream buffer; from then on render stops reading.
     */
    public boolean endOfStream;

    /**
     * Marks that an error has already been thrown, so neither throwPendingError nor checkError
     * throws again until onDisabled clears it.
     */
    public boolean errorRaised;
    /**
     * Held weakly so onEnabled can rebuild a missing output; a cleared reference there makes
     * enabling fail.
     */
    public WeakReference<SVOpenSLESEngine.SVOpenSLESEnginePtr> enginePtr;
    /**
     * Copy of the last CryptoInfo seen; setCodecConfig is called again only when a slot's
     * cryptoInfo differs from it.
     */
    public CryptoInfo lastCodecConfig;
    public boolean positionErrorLogged;
    public PlaybackException pendingError;

    public final FormatHolder formatHolder;
    public final DecoderInputBuffer inputBuffer;

    public ArrayList<BufferSlot> slots;
    /**
     * Index of the slot render fills next; it advances modulo 5 after each rendered buffer, so
     * slots are used in fixed order.
     */
    public int nextSlot;
    /**
     * Only queuedInputBufferCount is used, as the running count passed to renderBuffer.
     */
    public DecoderCounters syncState;

    public static class PositionException extends Exception {

        public PositionException(final String s) {
            super(s);
        }

    }

    /**
     * Allocates five 5760-byte slots and a 64-byte direct config buffer and creates the output at
     * once; the Handler and AudioTrack wait for onEnabled.
     */
    public PlaybackRenderer(final Handler eventHandler, final AudioRendererEventListener eventListener,
                            final SVOpenSLESEngine.SVOpenSLESEnginePtr pEngine) {
        super(1);
        this.eventDispatcher = new AudioRendererEventListener.EventDispatcher(eventHandler, eventListener);
        this.playbackPosition = new AtomicLong();
        this.formatHolder = new FormatHolder();
        this.configBuffer = ByteBuffer.allocateDirect(64);
        this.slots = new ArrayList<>(5);
        for (int i = 0; i < 5; ++i) {
            BufferSlot slot = new BufferSlot(5760);
            this.slots.add(i, slot);
        }
        this.nextSlot = 0;
        this.inputBuffer = new DecoderInputBuffer(0);
        this.syncState = new DecoderCounters();
        this.endOfStream = false;
        this.ended = new AtomicBoolean();
        this.enginePtr = new WeakReference<>(pEngine);
        this.output = OutputFactory.createOutput(pEngine);
        this.output.setListener(this);
        this.lastCodecConfig = null;
        this.pendingError = null;
        this.errorRaised = false;
        this.positionErrorLogged = false;
    }

    @Override
    public void onEnabled(final boolean joining) throws PlaybackException {
        throwPendingError();
        // The Handler binds to the calling thread's Looper, so onEnabled must run on a thread that
        // has one, and all posted callbacks are handled there.
        if (this.handler == null) {
            this.handler = new Handler(Looper.myLooper(), this);
        }

        if (this.audioTrack == null) {
            this.audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, 12, 2, PlaybackRenderer.MIN_BUFFER_SIZE, AudioTrack.MODE_STREAM);
        }

        // Recreates the output from the weakly held engine; a cleared reference or a null native
        // pointer fails enabling.
        if (this.output == null) {
            SVOpenSLESEngine.SVOpenSLESEnginePtr pEngine = this.enginePtr.get();
            if (pEngine == null || (pEngine.get() == null)) {
                throw PlaybackException.createForUnexpected(new RuntimeException(
                                "invalid openSLESEngine"),
                        getIndex());
            }
            this.output = OutputFactory.createOutput(pEngine);
            this.output.setListener(this);
        }
    }

    @Override
    public void onStarted() {
        throwPendingError();

        // Clearing the end flags lets a restarted stream be read and finish again.
        this.endOfStream = false;
        this.ended.set(false);
        this.positionErrorLogged = false;

        // checkError throws on any code other than 0 or -2, before the AudioTrack is started.
        checkError(this.output.start());

        if (this.audioTrack != null) {
            try {
                // An IllegalStateException from play() is swallowed, so a track that cannot play
                // does not stop startup.
                this.audioTrack.play();
            } catch (IllegalStateException e) {

            }
        }
    }

    @Override
    public void onStopped() {
        this.positionErrorLogged = false;

        throwPendingError();

        // A failing pause throws before the AudioTrack is paused.
        checkError(this.output.pause());

        if (this.audioTrack != null) {
            try {
                this.audioTrack.pause();
            } catch (IllegalStateException e) {

            }
        }

    }

    @Override
    public void onDisabled() {
        // Resets all state set up since enabling so the renderer can be enabled again, starting
        // with the buffer counter, codec config cache and error state.
        this.syncState.queuedInputBufferCount = 0;
        this.lastCodecConfig = null;
        this.pendingError = null;
        this.errorRaised = false;

        // The SVError from stop() is not passed to checkError, so disabling does not throw here.
        this.output.stop();

        // Every slot is marked free and emptied so the next stream starts from slot 0 with clean
        // buffers.
        for (int i = 0; i < this.slots.size(); i++) {
            BufferSlot slot = this.slots.get(i);
            slot.busy.set(false);
            slot.buffer.cryptoInfo.reset();
            slot.buffer.clear();
        }

        if (this.audioTrack != null) {
            this.audioTrack.release();
            this.audioTrack = null;
        }

        this.inputFormat = null;
        this.endOfStream = false;
        this.ended.set(false);
        this.nextSlot = 0;

        // Drops queued buffer and error messages; handler stays null until the next onEnabled.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;

        this.playbackPosition.set(0L);
    }

    @Override
    public void onStreamChanged(Format[] formats, long offsetUs) {
        throwPendingError();

        // Only the first format of the array is used.
        Format format = formats[0];

        // applyFormat rebuilds configBuffer from the format's initialization data before it is
        // sent below.
        applyFormat(format);

        this.formatHolder.format = this.inputFormat;
        this.endOfStream = false;
        this.ended.set(false);
        this.positionErrorLogged = false;
        // Forgetting the last codec config makes the first buffer of the new stream send it again.
        this.lastCodecConfig = null;
        if (this.output != null) {
            // With status 0 the config goes through setInput; otherwise it is queued in-stream at
            // offsetUs. Negative encoderDelay or encoderPadding are sent as 0.
            if (this.output.getStatus() == 0) {
                SVError err = this.output.setInput(this.configBuffer, format.encoderDelay > 0 ? format.encoderDelay : 0,
                        format.encoderPadding > 0 ? format.encoderPadding : 0);
                // A null result counts as failure too; the error is stored and then thrown at
                // once.
                if (err == null || err.errorCode() != 0) {
                    this.pendingError = PlaybackException.createForUnexpected(new RuntimeException(
                            err != null ? err.errorDescription() : "setInput returned no status"), getIndex());
                    throwPendingError();
                }

            } else {
                this.output.queueBuffer(this.configBuffer, format.encoderDelay > 0 ? format.encoderDelay : 0,
                        format.encoderPadding > 0 ? format.encoderPadding : 0, offsetUs);
            }
        }
    }

    @Override
    public void render(long positionUs, long elapsedRealTimeUs) {
        long timeUs = positionUs / 1000L;
        long realTimeUs = elapsedRealTimeUs / 1000L;

        // Loops until the source has nothing, the next slot is still held by the output, or end of
        // stream is reached, so one call can fill up to all five slots.
        while (true) {
            throwPendingError();

            if (this.endOfStream) {
                break;
            }

            if (this.inputFormat != null) {
                // Slots are filled strictly in ring order; if the next one has not come back from
                // the output, render stops rather than skipping ahead.
                BufferSlot slot = this.slots.get(this.nextSlot);
                if (slot.busy.get()) {
                    break;
                }

                int count;
                switch (readSource(this.formatHolder, slot.buffer, false)) {
                    case RESULT_FORMAT_READ:
                        // A changed format rebuilds configBuffer and queues it with timestamp
                        // Long.MAX_VALUE; an equal format leaves everything as is and the loop
                        // reads again.
                        if (!this.inputFormat.equals(this.formatHolder.format)) {
                            applyFormat(this.formatHolder.format);
                            this.eventDispatcher.inputFormatChanged(this.inputFormat);
                            this.output.queueBuffer(this.configBuffer, this.inputFormat.encoderDelay > 0 ?
                                    this.inputFormat.encoderDelay : 0, this.inputFormat.encoderPadding > 0 ? this.inputFormat.encoderPadding : 0, Long.MAX_VALUE);
                            break;
                        }
                        break;
                    case RESULT_NOTHING_READ:
                        return;
                    case RESULT_BUFFER_READ:
                        // When isEndOfStream() holds, endOfStream is set and this buffer is still rendered
                        // with the flag true.
                        if (slot.buffer.isEndOfStream()) {
                            this.endOfStream = true;
                        } else if (slot.buffer.isDecodeOnly()) {
                            // Decode-only buffers are dropped in place without advancing nextSlot,
                            // so the same slot is refilled on the next pass.
                            slot.busy.set(false);
                            slot.buffer.clear();
                            break;
                        }

                        // Mode 3 sends iv and key, modes 5 and 7 the iv with a null key, modes 2
                        // and 6 the iv with an empty key; any other mode is cached but not sent.
                        // Two buffers with equal cryptoInfo cause only one call.
                        if (this.lastCodecConfig == null ||
                                !this.lastCodecConfig.equals(slot.buffer.cryptoInfo)) {
                            this.lastCodecConfig = new CryptoInfo(slot.buffer.cryptoInfo);
                            if (this.lastCodecConfig.mode == 3) {
                                this.output.setCodecConfig(this.lastCodecConfig.mode,
                                        this.lastCodecConfig.iv, this.lastCodecConfig.key);
                            } else if (this.lastCodecConfig.mode == 5 ||
                                    this.lastCodecConfig.mode == 7) {
                                this.output.setCodecConfig(this.lastCodecConfig.mode, this.lastCodecConfig.iv,
                                        null);
                            } else if (this.lastCodecConfig.mode == 2 ||
                                    this.lastCodecConfig.mode == 6) {
                                this.output.setCodecConfig(this.lastCodecConfig.mode, this.lastCodecConfig.iv, new byte[0]);
                            }
                        }

                        // Incremented before use, so the first buffer after onDisabled is sent
                        // with count 1.
                        count = this.syncState.queuedInputBufferCount + 1;
                        this.syncState.queuedInputBufferCount = count;

                        // Set before renderBuffer so the slot stays locked until onBufferQueued
                        // posts its index back; with five slots nextSlot runs 0, 1, 2, 3, 4, 0.
                        slot.busy.set(true);
                        this.output.renderBuffer(this.nextSlot, slot.buffer.timeUs,
                                count, slot.buffer.data, this.endOfStream);
                        this.nextSlot = (this.nextSlot + 1) % 5;
                        break;
                }
            }
            else {
                // Without a format only a format or an end-of-stream marker is accepted; the
                // assertion fails on any other buffer.
                this.inputBuffer.clear();

                int result = readSource(this.formatHolder, this.inputBuffer, true);
                switch (result) {

                    case RESULT_FORMAT_READ:
                        applyFormat(this.formatHolder.format);
                        this.eventDispatcher.inputFormatChanged(this.inputFormat);
                        break;
                    case RESULT_NOTHING_READ:
                        return;
                    case RESULT_BUFFER_READ:
                        Assertions.checkState(this.inputBuffer.isEndOfStream());

                        this.endOfStream = true;
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public int supportsFormat(Format format) {
        boolean mime = MimeTypes.isAudio(format.sampleMimeType);
        boolean aac = "audio/mp4a-latm".equals(format.sampleMimeType);
        // Returns 4 only for audio/mp4a-latm that also passes MimeTypes.isAudio; otherwise 0.
        int res = ((aac) && (mime)) ? 4 : 0;

        // A pending error is thrown even from this format query, after the result is computed.
        throwPendingError();
        return res;
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters parameters) {
        // The given parameters are ignored; getPlaybackParameters always reports the default.
        return null;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public void onBufferQueued(int index) {
        // Only posts the slot index; the slot is freed in handleMessage on the Handler's looper.
        Message message = this.handler.obtainMessage(MSG_BUFFER_QUEUED, index, 0);
        this.handler.sendMessage(message);
    }

    @Override
    public void onFinished() {
        // Completion counts only after render has read end of stream; an earlier onFinished is
        // ignored.
        if (this.endOfStream) {
            this.ended.set(true);
        }
    }

    @Override
    public void onPositionUpdate(final long position) {
        // Once the stream has ended, later positions are ignored.
        if (this.endOfStream && this.ended.get()) {
            return;
        }

        long previous = this.playbackPosition.get();
        // A backwards move is flagged once until the next start, stop, seek or stream change, and
        // the new value is still stored: previous 5000, new 4000 sets the flag and stores 4000.
        if (position < previous && !this.positionErrorLogged) {
            StringBuilder sb = new StringBuilder();
            sb.append("updatePlaybackPosition() ERROR oldPlaybackPos: ");
            sb.append(previous);
            sb.append(" newPlaybackPos: ");
            sb.append(position);

            new PositionException(sb.toString());
            this.positionErrorLogged = true;
        }

        this.playbackPosition.set(position);
    }

    @Override
    public void handleMessage(int messageType, Object message) {
        // Only MSG_SET_VOLUME is acted on, with a Float payload; every message type then rethrows
        // a pending error.
        if (messageType == MSG_SET_VOLUME) {
            this.output.setVolume(((Float) message).floatValue());
        }
        throwPendingError();
    }

    @Override
    public void onError(int what, String msg, int arg) {
        // The error code and arg travel as arg1 and arg2, the text as obj.
        Message message = this.handler.obtainMessage(MSG_ERROR, what, arg, msg);
        this.handler.sendMessage(message);
    }

    @Override  // android.os.Handler.Callback
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case MSG_ERROR:
                Exception exception;
                String msgString = (String) msg.obj;
                int what = msg.arg1;
                int arg = msg.arg2;

                // Codes -20 through -28 become an ErrorCodeException built from arg and code; all
                // other codes keep the text in a MessageException.
                switch (what) {
                    case -28:
                    case -27:
                    case -26:
                    case -25:
                    case -24:
                    case -23:
                    case -22:
                    case -21:
                    case -20:
                        exception = new ErrorCodeException(arg, what);
                        break;
                    default:
                        exception = new MessageException(msgString, what, arg);
                        break;
                }
                // The error is only stored; it surfaces at the next throwPendingError, from render
                // or a lifecycle call.
                this.pendingError = PlaybackException.createForUnexpected(exception, getIndex());
                return true;
            case MSG_BUFFER_QUEUED:
                int index = msg.arg1;

                // Freeing the slot lets render fill it again when nextSlot comes back round to it.
                BufferSlot slot = this.slots.get(index);
                slot.busy.set(false);
                slot.buffer.clear();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void resetPosition(long positionUs, boolean joining) {
        long timeUs = positionUs / 1000L;

        throwPendingError();

        // The position is stored before the seek, so getPositionUs shows the target even if
        // checkError then throws.
        this.playbackPosition.set(positionUs);
        this.positionErrorLogged = false;

        checkError(this.output.seek(positionUs));
    }

    @Override
    public boolean isReady() {
        // Ready when the output says so, or when a format is known and the source has data.
        return this.output.isReady() || ((this.inputFormat != null) && isSourceReady());
    }

    @Override
    public boolean isEnded() {
        // Needs both render reaching end of stream and the output calling onFinished.
        return this.endOfStream && this.ended.get();
    }

    @Override
    public MediaClock getMediaClock() {
        // The renderer is its own clock; its position comes from output updates and seeks.
        return this;
    }

    @Override
    public long getPositionUs() {
        return this.playbackPosition.get();
    }

    public final void applyFormat(Format format) {
        this.inputFormat = format;

        String mime = format.id;
        String lang = format.containerMimeType;
        String codec = format.sampleMimeType;
        String label = format.codecs;
        int id = format.maxInputSize;
        int selFlags = format.encoderDelay;
        int roFlags = format.encoderPadding;

        ((Buffer) this.configBuffer).clear();
        // configBuffer holds 64 bytes and initialization data is concatenated in order, so more
        // than 64 bytes in total makes put throw BufferOverflowException; the position is left
        // after the last byte.
        for (byte[] b : this.inputFormat.initializationData) {
            this.configBuffer.put(b);
        }

        String hex = "";
        int size = this.configBuffer.position();
        for (int i = 0; i < size; ++i) {
            byte b2 = this.configBuffer.get(i);
            hex += String.format("%02x", Byte.valueOf(b2));
        }
    }

    public final void checkError(SVError err) {
        // -2 is tolerated alongside success
        if ((err != null) && (err.errorCode() != 0 &&
                err.errorCode() != -2)) {
            // Only the first error is thrown; while one is pending or already raised, later
            // failures are dropped.
            if (!this.errorRaised && this.pendingError == null) {
                this.errorRaised = true;
                this.pendingError = PlaybackException.createForUnexpected(new RuntimeException(err.errorDescription()),
                        getIndex());
                // sneakyThrow throws by itself, so this throw is never reached; it only lets the
                // call stand as a statement.
                throw sneakyThrow(this.pendingError);
            }
        }
    }

    public final void throwPendingError() {
        // Each pending error is thrown only once; onDisabled() clears errorRaised and pendingError.
        if (!this.errorRaised &&
                this.pendingError != null) {
            this.errorRaised = true;
            throw sneakyThrow(this.pendingError);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged even when it is
        // checked.
        throw (T) thrown;
    }
}
