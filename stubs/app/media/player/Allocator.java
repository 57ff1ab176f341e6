/*
 * STAND-IN for ExoPlayer 2.6's Allocator (Apple's SDK copy): a type only.
 */
package app.media.player;

/** Hands out the memory that loaded media is written to. */
public interface Allocator {
}
