/*
 * Empty class; the settings providers only require a non-null instance.
 */
package app.settings;

public final class SettingsPlaceholder {
}
