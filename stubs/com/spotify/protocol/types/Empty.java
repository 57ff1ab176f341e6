/*
 * STAND-IN for the Spotify App Remote SDK, which no registry serves: the result of a player command, which carries
 * no data.
 */
package com.spotify.protocol.types;

/** The result of a command that answers with no data. */
public class Empty {
}
