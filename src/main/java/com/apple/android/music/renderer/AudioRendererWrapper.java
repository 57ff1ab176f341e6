/*
 * Adapts a native audio renderer, built on an OpenSL ES engine, to the AudioOutput interface.
 * Calls go to one renderer, and the methods return null, 0, -1 or false when it is null. The
 * constructor builds one native observer from four callbacks. setListener binds those callbacks to
 * a PlaybackListener before registering the observer, so renderer events reach the listener only
 * after that call. Stream setup goes through setInput, later format changes through queueBuffer at
 * a given position, and samples through renderBuffer.
 */
package com.apple.android.music.renderer;

import com.apple.android.music.playback.render.AudioOutput;
import com.apple.android.music.playback.render.PlaybackListener;
import com.apple.android.music.renderer.javanative.SVAudioDecoderConfig;
import com.apple.android.music.renderer.javanative.SVBufferToBeFilledCallback;
import com.apple.android.music.renderer.javanative.SVEndOfStreamCallback;
import com.apple.android.music.renderer.javanative.SVError;
import com.apple.android.music.renderer.javanative.SVErrorCallback;
import com.apple.android.music.renderer.javanative.SVFuseAudioRendererJNI;
import com.apple.android.music.renderer.javanative.SVFuseAudioRendererObserver;
import com.apple.android.music.renderer.javanative.SVOpenSLESEngine;
import com.apple.android.music.renderer.javanative.SVPlaybackPositionCallback;

import java.nio.ByteBuffer;

public class AudioRendererWrapper implements AudioOutput {
    public SVFuseAudioRendererJNI.SVFuseAudioRenderer renderer;
    public SVFuseAudioRendererObserver.SVAudioRendererObserverPtr rendererObserverPtr;
    public SVBufferToBeFilledCallback bufferFilledCallback;
    public SVPlaybackPositionCallback playbackPositionCallback;
    public SVErrorCallback errorCallback;
    public SVEndOfStreamCallback endOfStreamCallback;

    /**
     * The observer is created once here from the four callbacks and reused for the renderer's
     * lifetime.
     */
    public AudioRendererWrapper(SVOpenSLESEngine.SVOpenSLESEnginePtr audioEngine) {
        renderer = new SVFuseAudioRendererJNI.SVFuseAudioRendererImpl(audioEngine);
        bufferFilledCallback = new SVBufferToBeFilledCallback();
        playbackPositionCallback = new SVPlaybackPositionCallback();
        errorCallback = new SVErrorCallback();
        endOfStreamCallback = new SVEndOfStreamCallback();
        rendererObserverPtr = SVFuseAudioRendererObserver.SVAudioRendererObserver.create((SVBufferToBeFilledCallback) bufferFilledCallback,
                playbackPositionCallback,
                endOfStreamCallback,
                errorCallback);
    }


    @Override
    public int renderBuffer(int index, long pts, long duration, ByteBuffer data, boolean endOfStream) {
        // The buffer's current position is passed as is, without the rewind that
        // AudioDecoderWrapper.renderBuffer performs before enqueueing.
        return renderer != null ? renderer.enqueueSample(index, pts, duration, data, data.position(), endOfStream) : -1;
    }

    @Override
    public int queueBuffer(ByteBuffer config, int type, int subtype, long positionUs) {
        if (renderer != null) {
            // Schedules a config change at positionUs. The native config reference is deallocated
            // right after the call, and the method reports 0 whether or not a renderer exists.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef sref = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(config, type, subtype);
            renderer.enqueueAudioConfigChange(positionUs, sref);
            sref.deallocate();
        }

        return 0;
    }

    @Override
    public SVError seek(long pts) {
        // Seeking is carried out by discarding the renderer's queued data with pts as the target.
        return renderer != null ? renderer.discardData(pts) : null;
    }

    @Override
    public SVError setInput(ByteBuffer config, int type, int subtype) {
        SVError error = null;
        if (renderer != null) {
            // Initialises the renderer with the stream config; the temporary native reference is
            // freed once init returns.
            SVAudioDecoderConfig.SVAudioDecoderConfigSRef sref = SVAudioDecoderConfig.SVAudioDecoderConfigSRef.create(config, type, subtype);
            error = renderer.init(sref);
            sref.deallocate();
        }
        return error;
    }

    @Override
    public void setVolume(float value) {
        if (renderer != null) {
            renderer.setVolume(value);
        }
    }

    @Override
    public void setCodecConfig(int sampleFormat, byte[] iv, byte[] key) {
        if (renderer != null) {
            // A null iv or key is sent with length 0.
            renderer.enqueueDecryptionData(sampleFormat,
                    iv, iv != null ? iv.length : 0,
                    key, key != null ? key.length : 0);
        }
    }

    @Override
    public void setListener(PlaybackListener listener) {
        ((SVBufferToBeFilledCallback) bufferFilledCallback).setObserverJNI(listener);
        playbackPositionCallback.setObserverJNI(listener);
        errorCallback.setObserverJNI(listener);
        endOfStreamCallback.setObserverJNI(listener);
        renderer.setRendererObserver(rendererObserverPtr);
    }

    @Override
    public boolean isReady() {
        return renderer != null ? renderer.hasPendingData() : false;
    }

    @Override
    public int getStatus() {
        return renderer != null ? renderer.state() : 0;
    }

    @Override
    public SVError start() {
        return renderer != null ? renderer.start() : null;
    }

    @Override
    public SVError pause() {
        return renderer != null ? renderer.pause() : null;
    }

    @Override
    public SVError stop() {
        // Stopping is carried out by resetting the renderer.
        return renderer != null ? renderer.reset() : null;
    }
}
