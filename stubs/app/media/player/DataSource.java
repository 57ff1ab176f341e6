/*
 * STAND-IN for ExoPlayer 2.6's DataSource (Apple's SDK copy): a type only, the key of NetworkBandwidthMeter's samples.
 */
package app.media.player;

/** A source of bytes. */
public interface DataSource {
}
