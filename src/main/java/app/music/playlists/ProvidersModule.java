/*
 * Has no members; the factories here take an instance and only null-check it.
 */
package app.music.playlists;

public final class ProvidersModule {
}
