/*
 * STAND-IN for ExoPlayer 2.6's DefaultTrackSelector (Apple's SDK copy): the mapping track selector that the SDK's
 * PlaybackController builds.
 */
package app.media.player;

/** The player's track selector. */
public class DefaultTrackSelector extends MappingTrackSelector {
}
