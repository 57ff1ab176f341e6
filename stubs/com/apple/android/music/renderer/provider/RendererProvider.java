/*
 * STAND-IN for the renderer provider of Apple's MusicKit playback SDK, which no registry serves. A session owns an
 * output engine made from the renderer configuration; its renderers are the SDK's PlaybackRenderer, playing through
 * the native renderer on that engine.
 */
package com.apple.android.music.renderer.provider;

import android.content.Context;
import android.os.Handler;

import app.media.player.AudioRendererEventListener;
import app.media.player.Renderer;

import com.apple.android.music.playback.render.PlaybackRenderer;
import com.apple.android.music.playback.render.config.RendererConfig;
import com.apple.android.music.renderer.javanative.SVOpenSLESEngine;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/** Renderer sessions, by id. */
public final class RendererProvider {
    private static final RendererProvider INSTANCE = new RendererProvider();

    private final Map<UUID, Session> sessions = new ConcurrentHashMap<>();

    private RendererProvider() {
    }

    public static RendererProvider getInstance() {
        return INSTANCE;
    }

    public Session createSession(RendererConfig config, Context context) {
        Session session = new Session(UUID.randomUUID(), new SVOpenSLESEngine.SVOpenSLESEnginePtr(
                new SVOpenSLESEngine(config.sampleRate, config.framesPerBuffer)));
        sessions.put(session.sessionId, session);
        return session;
    }

    /** The session of that id, or null. */
    public Session forSession(UUID sessionId) {
        return sessions.get(sessionId);
    }

    /** A renderer session and its output engine. */
    public static final class Session {
        public final UUID sessionId;
        public final SVOpenSLESEngine.SVOpenSLESEnginePtr engine;

        Session(UUID sessionId, SVOpenSLESEngine.SVOpenSLESEnginePtr engine) {
            this.sessionId = sessionId;
            this.engine = engine;
        }

        public UUID getSessionId() {
            return sessionId;
        }

        /** An audio renderer on the session's engine; its events go to the listener on the handler. */
        public Renderer createRenderer(Handler eventHandler, AudioRendererEventListener listener, Context context) {
            return new PlaybackRenderer(eventHandler, listener, engine);
        }
    }
}
