/*
 * STAND-IN for ExoPlayer 2.6's SampleStream (Apple's SDK copy), as BaseRenderer reads it.
 */
package app.media.player;

/** The samples of one track. readData results: -5 format read, -4 buffer read, -3 nothing read. */
public interface SampleStream {
    boolean isReady();

    int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, boolean formatRequired);

    int skipData(long positionUs);

    void maybeThrowError();
}
