/*
 * Empty type that the adapter and view model providers require as a non-null argument.
 */
package app.audio.settings;

public final class AudioAppsModule {
}
