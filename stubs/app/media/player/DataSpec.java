/*
 * STAND-IN for ExoPlayer 2.6's DataSpec (Apple's SDK copy): a type only.
 */
package app.media.player;

/** Describes the bytes that a DataSource reads. */
public final class DataSpec {
}
