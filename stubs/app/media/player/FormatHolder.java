/*
 * STAND-IN for ExoPlayer 2.6's FormatHolder (Apple's SDK copy).
 */
package app.media.player;

/** Receives the format that SampleStream.readData reads. */
public final class FormatHolder {
    public Format format;
}
