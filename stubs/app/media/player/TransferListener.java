/*
 * STAND-IN for ExoPlayer 2.6's TransferListener (Apple's SDK copy), as NetworkBandwidthMeter implements it.
 */
package app.media.player;

/** Told about the transfers of a source. */
public interface TransferListener<S> {
    void onTransferStart(S source, DataSpec dataSpec);

    void onBytesTransferred(S source, int bytesTransferred);

    void onTransferEnd(S source);
}
