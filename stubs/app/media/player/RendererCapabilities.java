/*
 * STAND-IN for ExoPlayer 2.6's RendererCapabilities (Apple's SDK copy), as BaseRenderer implements it.
 */
package app.media.player;

/** What a renderer can play. */
public interface RendererCapabilities {
    /** 4 handled, 0 unsupported. */
    int supportsFormat(Format format) throws PlaybackException;

    int getAdaptiveSupport();
}
